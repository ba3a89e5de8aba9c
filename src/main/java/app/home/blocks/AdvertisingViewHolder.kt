/*
 * Binds advertising blocks in the topic list to an ad view that is loaded once per adapter
 * position and then kept in the TopicAdapter cache. On bind, a cached view for the position is
 * moved into this holder's root. Otherwise a new ad is requested through AdManager with the DFP
 * data and stored in the cache, so scrolling back reuses it.
 */
package app.home.blocks

import app.home.blocks.TopicAdapter.Item
import app.home.blocks.TopicAdapter.ItemViewHolder
import android.content.Context
import android.view.ViewGroup
import app.binding.AdvertisingGoogleItemBinding
import app.helpers.AdManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.alrimex.edito.logic.article.entity.TopicEntity
import fr.alrimex.edito.logic.home.entity.BlockItem

class AdvertisingViewHolder(
    private val binding: AdvertisingGoogleItemBinding,
    private val context: Context,
    private val adapter: TopicAdapter,
    private val dfpData: TopicEntity.DfpData?
) : ItemViewHolder(
    binding.root
) {
    /**
     * Items that are not advertising block models are ignored, and the root keeps whatever it
     * showed before.
     */
    override fun bind(item: Item?) {
        (item as? Item.BlockModel)?.blockItem?.let { blockItem ->
            if (blockItem is BlockItem.Advertising) {
                // The cached ad view is first taken from the holder that showed it. An
                // IllegalStateException from adding it is recorded and the slot stays empty instead
                // of crashing the list.
                try {
                    // Reuse the ad view already loaded for this position
                    if (adapter.getCachedView(absoluteAdapterPosition) != null) {
                        binding.root.removeAllViews()

                        val cachedView = adapter.getCachedView(absoluteAdapterPosition)
                        (cachedView?.parent as? ViewGroup)?.removeView(cachedView)

                        binding.root.addView(cachedView)
                    } else {
                        binding.root.removeAllViews()
                        // With no DFP data, or when ads should not be shown, the root stays empty
                        // and nothing is cached, so the next bind for this position tries again.
                        dfpData?.let {
                            if (AdManager.shouldShowAds(true)) {
                                val view = AdManager.loadTopicAdView(this.context, binding.root, it, null)
                                adapter.cacheView(absoluteAdapterPosition, view)
                            }
                        }
                    }
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("ILLEGAL STATE EXCEPTION"))
                }
            }
        }
    }
}
