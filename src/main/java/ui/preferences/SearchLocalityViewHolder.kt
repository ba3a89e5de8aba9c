/*
 * Binds one locality result in the search list. The label shows the locality text and is coloured
 * primary when the repository's selected city has the same topicPath, and dark2 otherwise. A tap
 * anywhere on the row passes the locality entity to onSearchedLocalityClicked. The repository is
 * fetched lazily from PresenterLocator on the first bind that passes the type check.
 */
package ui.preferences

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.SearchedLocalityItemBinding
import app.preferences.SearchTopicAdapter.SearchItem
import app.preferences.SearchTopicAdapter.SearchViewHolder
import app.startup.PresenterLocator
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import presentation.user.PreferencesRepository

class SearchLocalityViewHolder(
    context: Context,
    private val binding: SearchedLocalityItemBinding,
    private val onSearchedLocalityClicked: (SearchTopicResultEntity.LocalityEntity) -> Unit
) : SearchViewHolder(binding.root) {
    /**
     * Kept for resolving colour resources in bind.
     */
    private val context = context
    private val lazyService =
        lazy { PresenterLocator.userCustomizationPresenter }
    private val service: PreferencesRepository by lazyService

    private fun onLocalityClick(
        item: SearchItem.LocalityItem,
        view: View
    ) {
        onSearchedLocalityClicked(item.locality)
    }

    override fun bind(item: SearchItem?) {
        // An item that is not a LocalityItem, including null, leaves the row untouched, so it
        // keeps whatever a previous bind set.
        val localityItem = item as? SearchItem.LocalityItem ?: return
        val localityLabel = localityItem.locality.text
        binding.cityItemLabel.text = localityLabel
        // The selected city is read on every bind, so rows rebound after a selection change pick
        // up the new highlight.
        val entity = service.getSelectedCity()
        val itemColor =
            if (entity?.topicPath == localityItem.locality.topicPath) R.color.primary else R.color.dark2
        binding.cityItemLabel.setTextColor(ContextCompat.getColor(context, itemColor))
        // The listener is replaced on each successful bind, so it reports the item now shown.
        binding.root.setOnClickListener { view: View ->
            this.onLocalityClick(
                localityItem,
                view
            )
        }
    }
}
