/*
 * Lets the user build a list of preferred cities, either by typing a search query or by using the
 * device location, which is turned into a city name and written into the search field so it runs
 * the same search. The activity-scoped view model supplies the selected cities, shown in one list,
 * and search results through uiState, shown in a second list. Tapping a result selects it, reloads
 * the selection and clears the search. Setup order matters: onCreateView creates the binding, then
 * onViewCreated attaches adapters, creates the location client, starts the state collector and
 * only then installs the listeners.
 */
package fr.alrimex.edito.ui.account.preferences

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import app.binding.PreferencesCitiesFragmentBinding
import app.helpers.normalize
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.LocalityEntity
import app.helpers.ErrorSnackbar
import kotlinx.coroutines.launch
import java.io.IOException
import app.preferences.CityAdapter
import app.preferences.PreferencesViewModel
import app.preferences.SearchTopicAdapter
import state.ConfigState

class PreferencesCitiesFragment : Fragment() {

    /**
     * Assigned in onCreateView and dereferenced with !! everywhere, so each method that touches it
     * must run only while the view exists.
     */
    private var binding: PreferencesCitiesFragmentBinding? = null

    /**
     * Lazy, so it is built on first access in onViewCreated; the selection callback is a bound
     * reference resolved against the view model at that moment.
     */
    private val citiesAdapter: CityAdapter by lazy {
        CityAdapter(viewModel::updateCityOnSelection)
    }

    /**
     * Lazy because requireContext() throws unless the fragment is attached; first access happens
     * in onViewCreated.
     */
    private val localitiesAdapter: SearchTopicAdapter by lazy {
        SearchTopicAdapter(
            context = requireContext(),
            onCityClicked = this::onSearchedLocalityClicked,
        )
    }

    private fun onSearchedLocalityClicked(locality: LocalityEntity) {
        // Add the city to the selected cities
        viewModel.selectCity(locality)

        // Update UI
        viewModel.reloadCities()
        localitiesAdapter.showLocalities(listOf())
        // Submitting an empty query also fires onQueryTextChange with "", whose length of 0 takes
        // the branch that empties and hides the results list.
        binding!!.cityInput.setQuery("", true)
    }

    private val viewModel: PreferencesViewModel by activityViewModels()

    private lateinit var fusedLocationClient: FusedLocationProviderClient


    /**
     * Queries equal to one of these after lowercasing are searched even though they are below the
     * three-character minimum; for example "OO" becomes "oo" and triggers a search.
     */
    private val ignoredQueries = listOf("oô", "oo")

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; on denial nothing happens.
     */
    @SuppressLint("MissingPermission")
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted: Boolean ->
            if (granted)
                fetchLocation()
        }

    private fun setupSearchView() {
        binding!!.run {
            locationCitiesPreferencesButton.setOnClickListener {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fetchLocation()
                } else {
                    permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
            }
            cityInput.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String) = true
                override fun onQueryTextChange(query: String): Boolean {
                    // For example "Pa" (length 2) clears and hides the results, while "Par"
                    // (length 3) starts a search whose results arrive through uiState.
                    if (query.length > 2 || ignoredQueries.contains(query.lowercase())) {
                        viewModel.searchCities(query)
                    } else {
                        localitiesAdapter.showLocalities(listOf())
                        searchedCitiesListView.isVisible = false
                    }
                    return true
                }
            })
        }
    }

    /**
     * Default 0.0; fetchLocation overwrites both before each call to geocodeFromLocation.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    @SuppressLint("MissingPermission")
    private fun fetchLocation() {
        // Two stages: the last known location is tried first, and only if it is null is a fresh
        // high-accuracy fix requested, with no cancellation token.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location != null) {
                    latitude = location.latitude
                    longitude = location.longitude
                    geocodeFromLocation()
                } else {
                    // No last known location: request the current one
                    fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                        .addOnSuccessListener { currentLocation: Location? ->
                            if (currentLocation != null) {
                                latitude = currentLocation.latitude
                                longitude = currentLocation.longitude
                                geocodeFromLocation()
                            } else {
                                // The fragment may have been detached by the time the fix arrives,
                                // so the dialog is shown only if a context still exists.
                                context?.let {
                                    AlertDialog.Builder(it)
                                        .setMessage(R.string.preferences_search_around_me_location_inactive)
                                        .setPositiveButton(android.R.string.ok, null)
                                        .create()
                                        .show()
                                }
                            }
                        }
                }
            }
            .addOnFailureListener {
                // Returns silently when the fragment is no longer attached or its view is gone,
                // since the snackbar needs both.
                val hostActivity = activity ?: return@addOnFailureListener
                val hostView = view ?: return@addOnFailureListener
                ErrorSnackbar.showSnackbar(
                    hostActivity,
                    hostView,
                    getString(R.string.error_default)
                )
            }
    }


    /**
     * Reverse geocodes the stored coordinates into the first address's locality. It returns
     * without any message when no Geocoder exists, the context is gone, the lookup throws
     * IOException, or no address or locality is found.
     */
    private fun geocodeFromLocation() {
        // Obtenez l'objet Geocoder
        if (Geocoder.isPresent()) {
            val geocoder = Geocoder(context ?: return)

            // Exécutez le géocodage inversé pour obtenir l'adresse à partir des coordonnées
            val addresses: MutableList<Address>? = try {
                geocoder.getFromLocation(latitude, longitude, 1)
            } catch (e: IOException) {
                null
            }

            // Vérifiez si la liste d'adresses n'est pas vide
            if (!addresses.isNullOrEmpty()) {
                val address = addresses.first()

                // Obtenez le nom de la ville
                val locality: String? = address.locality

                if (locality != null) {
                    // Submitting the query fires onQueryTextChange, so the located city goes
                    // through the same length check and search as typed text.
                    binding!!.cityInput.setQuery(locality.normalize(), true)
                }
            }
        }
    }


    /**
     * Runs until the view is destroyed. Only a Success whose data is a List is shown and then
     * reset; other Success data is ignored without a reset.
     */
    private fun setStateCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { preferencesConfigState ->
                when (preferencesConfigState) {
                    is ConfigState.Success<*> -> {
                        // The cast is unchecked on the element type, so any List passes; a
                        // non-List value gives null and is skipped.
                        val data = preferencesConfigState.data as? List<LocalityEntity>
                        if (data != null) {
                            localitiesAdapter.showLocalities(data)
                            binding!!.searchedCitiesListView.isVisible = true
                            viewModel.resetUiState()
                        }
                    }
                    is ConfigState.Error -> {
                        // A generic Throwable is passed, so the snackbar has no cause details;
                        // this branch does not reset the state.
                        ErrorSnackbar.showErrorSnackbar(
                            requireActivity(),
                            requireView(),
                            Throwable()
                        )

                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PreferencesCitiesFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the cities preferences adapter
        binding!!.preferencesCitiesRecyclerView.adapter = citiesAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is suspended while the view lifecycle is below STARTED, and each emitted
            // selection replaces the whole adapter content.
            whenStarted {
                viewModel.selectedCities.collect(citiesAdapter::replaceAll)
            }
        }

        // Initialize the search view adapter
        binding!!.searchedCitiesListView.adapter = localitiesAdapter
        // Runs before setupSearchView installs the query listener, so this reset triggers no
        // search.
        binding!!.cityInput.setQuery("", true)

        // Must be assigned before fetchLocation can run; the location button that calls it is only
        // wired in setupSearchView afterwards.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        setStateCollector()
        setupSearchView()
    }
}
