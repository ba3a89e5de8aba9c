/*
 * Binds one related article as a clickable title. compact chooses a smaller size and a regular
 * font instead of the bold one, and a tap opens the article by its id and title.
 */
package app.home.blocks

import android.content.Context
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import app.binding.RelatedArticleItemBinding
import app.helpers.DeepLinkNavigator
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleEntity

class RelatedArticleItemViewHolder(
    private val context: Context,
    private val binding: RelatedArticleItemBinding
) : ArticleSummaryAdapter.RelatedArticleViewHolder(binding.root) {

    override fun bind(article: ArticleEntity.RelatedArticle?, compact: Boolean) {
        // A null article leaves the row as it was.
        article ?: return

        binding.apply {
            toReadTitle.text = article.title

            toReadTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(if (compact) R.dimen.text_small else R.dimen.text_medium)
            )
            // compact pairs text_small with alt_font_regular; otherwise text_medium goes with
            // main_font_bold.
            toReadTitle.typeface = ResourcesCompat.getFont(
                context, if (compact) R.font.alt_font_regular else R.font.main_font_bold
            )

            root.setOnClickListener {
                DeepLinkNavigator.openArticleById(context, article.articleId, article.title)
            }
        }
    }
}
