/*
 * Shows whether a topic is a favorite by tinting the topic label primary or dark2 and by switching
 * the title between the bold and regular alternate fonts. The two views are styled independently
 * from the one flag.
 */
package article.favorite

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import fr.airweb.alrimex.R

object TopicTextStyler {
    fun applyTopicStyle(context: Context, topicTextView: TextView, titleTextView: TextView, isFavorite: Boolean) {
        val textColorResId = if (isFavorite) R.color.primary else R.color.dark2
        topicTextView.setTextColor(ContextCompat.getColor(context, textColorResId))

        val fontResId = if (isFavorite) R.font.alt_font_bold else R.font.alt_font_regular
        val newTypeface = ResourcesCompat.getFont(context, fontResId)
        titleTextView.setTypeface(newTypeface)
    }
}
