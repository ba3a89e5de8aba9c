/*
 * Binds one city row in a preferences list. The label shows the city name, coloured primary when
 * it matches the selected city by name and dark2 otherwise. Taps are reported to the owner through
 * onCityClicked. When the adapter holds a single item, the delete button is made invisible while
 * keeping its space, and that city is pushed to the preferences repository as selected.
 */
package ui.preferences

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CityItemBinding
import app.startup.PresenterLocator
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import presentation.user.PreferencesRepository

class CityViewHolder constructor(
    private val binding: CityItemBinding,
    private val onCityClicked: (CustomizationCityEntity, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The repository is looked up from PresenterLocator only on first use, which happens in the
     * single-item branch of bind.
     */
    private val lazyService =
        lazy { PresenterLocator.userCustomizationPresenter }
    private val service: PreferencesRepository by lazyService

    /**
     * The view argument is ignored, and only the city and the flag reach the callback.
     */
    private fun onCityChecked(city: CustomizationCityEntity, view: View){
        onCityClicked(city, true)
    }

    private fun onCityUnchecked(city: CustomizationCityEntity, view: View){
        onCityClicked(city, false)
    }

    fun bind(city: CustomizationCityEntity, selectedCity: CustomizationCityEntity?
    ) {
        val context = binding.root.context
        val labelView = binding.cityItemLabel
        val deleteBtn = binding.cityDeleteButton

        labelView.text = city.name

        // bindingAdapter is null when the holder is not attached to an adapter. In that case the
        // comparison fails and the delete button stays visible. selectCity runs on every bind of
        // the lone row.
        if (bindingAdapter?.itemCount == 1) {
            deleteBtn.visibility = View.INVISIBLE
            service.selectCity(city)
        } else {
            deleteBtn.visibility = View.VISIBLE
        }

        // Matching compares names only, not object identity.
        val itemColor =
            if (selectedCity?.name == city.name) R.color.primary else R.color.dark2
        labelView.setTextColor(ContextCompat.getColor(context, itemColor))

        // The delete button reports false (unselected: removed) to onCityClicked and the label reports true.
        binding.cityDeleteButton.setOnClickListener { view: View ->
            this.onCityUnchecked(
                city,
                view
            )
        }
        // Listeners are reassigned on each bind, so a recycled holder reports the city it
        // currently shows.
        labelView.setOnClickListener { view: View ->
            this.onCityChecked(
                city,
                view
            )
        }
    }
}
