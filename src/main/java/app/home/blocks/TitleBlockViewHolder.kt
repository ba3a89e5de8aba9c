/*
 * Binds a Title block: the title text, colored according to night mode, and an optional
 * call-to-action button. Only MY_CITY shows the button, with its label. A null action hides it,
 * and any other action hides it and logs a warning. A click passes the block's action to
 * onTitleCtaClick.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.HomeTitleItemBinding
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.home.entity.BlockItem
import app.helpers.isNightMode

class TitleBlockViewHolder(
    private val context: Context,
    private val binding: HomeTitleItemBinding,
    private val onTitleCtaClick: (BlockItem.Title.Action) -> Unit
) : TopicAdapter.ItemViewHolder(binding.root) {

    override fun bind(state: TopicAdapter.Item?) {
        bind((state as? TopicAdapter.Item.BlockModel)?.blockItem)
    }

    private fun bind(item: BlockItem?) {
        if (item is BlockItem.Title) {
            binding.tvTitle.apply {
                text = item.title
                // The holder's context is named explicitly because a plain context inside apply
                // would resolve to the TextView's own context.
                if (this@TitleBlockViewHolder.context.resources.isNightMode()) {
                    // The dark color wins, with titleColor as fallback. With neither color, the
                    // text keeps the color it had before.
                    item.titleDarkColor?.also {
                        setTextColor(Color.parseColor(it))
                    } ?: item.titleColor?.also {
                        setTextColor(Color.parseColor(it))
                    }
                } else {
                    item.titleColor?.also {
                        setTextColor(Color.parseColor(it))
                    }
                }
            }

            binding.btnAction.apply {
                setOnClickListener {
                    // The action is read when the click happens. When it is null, nothing is
                    // passed on.
                    item.action?.also(onTitleCtaClick)
                }
                when (item.action) {
                    BlockItem.Title.Action.MY_CITY -> {
                        isVisible = true
                        text = this@TitleBlockViewHolder.context.getString(R.string.home_title_cta_myCities)
                    }
                    null -> {
                        isGone = true
                    }
                    else -> {
                        isGone = true
                        // Logged with a null tag, so the button stays hidden for actions this
                        // holder has no label for.
                        Log.w(null, "Unsupported home title CTA: ${item.action}")
                    }
                }
            }
        }
    }
}
