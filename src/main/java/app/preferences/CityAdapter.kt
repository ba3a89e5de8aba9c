/*
 * Shows customization cities in a RecyclerView, sorted by name, and passes one optional searched
 * city to every row when it is bound. replaceAll swaps the searched city and the whole list
 * together and then redraws every row, and row clicks go straight to the callback given to the
 * constructor.
 */
package app.preferences

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CityItemBinding
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import ui.preferences.CityViewHolder

class CityAdapter(
    private val onCityClicked: (city: CustomizationCityEntity, isChecked: Boolean) -> Unit,
) : RecyclerView.Adapter<CityViewHolder>() {

    companion object {
        class CityComparator : Comparator<CustomizationCityEntity> {
            override fun compare(a: CustomizationCityEntity, b: CustomizationCityEntity): Int {
                // Cities are ordered by name only, and sortedWith is a stable sort, so cities with
                // equal names keep their incoming order.
                return compareValues(a.name, b.name)
            }
        }
    }

    private var searchedCity: CustomizationCityEntity? = null

    private val cities = mutableListOf<CustomizationCityEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val cityBinding = CityItemBinding.inflate(inflater, parent, false)
        return CityViewHolder(cityBinding, onCityClicked)
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(cities[position], searchedCity)
    }

    override fun getItemCount() = cities.size

    fun replaceAll(pair: Pair<CustomizationCityEntity?, List<CustomizationCityEntity>>) {
        val (searchedCity, cities) = pair

        this.searchedCity = searchedCity

        this.cities.clear()
        this.cities.addAll(cities.sortedWith(CityComparator()))

        // Everything is redrawn at once, with no per-item change animations.
        notifyDataSetChanged()
    }
}
