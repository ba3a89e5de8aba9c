/*
 * Builds the preferences screen: buttons open the topic and city sub-screens, a slider sets the
 * text scale, and a three-button group picks the theme. onViewCreated calls setClickListeners and
 * then initThemeToggle. That order matters, because initThemeToggle pushes the stored theme and
 * text scale into widgets whose listeners must already be attached. The cities button follows the
 * view model's selectedCities flow. onDestroyView drops the binding and cancels both stores.
 */
package fr.alrimex.edito.ui.account.preferences

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import app.binding.PreferencesFragmentBinding
import app.base.BaseFragment
import app.startup.PresenterLocator
import app.preferences.PreferencesViewModel
import theme.ThemeMode
import preferences.TextScale
import kotlinx.coroutines.launch

class PreferencesFragment : BaseFragment() {

    private var _binding: PreferencesFragmentBinding? = null
    /**
     * Throws if read after onDestroyView and before the next onCreateView, since _binding is null
     * then.
     */
    private val binding get() = _binding!!

    private val citiesStore by lazy { PresenterLocator.configurationPresenter }
    private val themeStore by lazy { PresenterLocator.userCustomizationPresenter }
    private val viewModel: PreferencesViewModel by activityViewModels()

    /**
     * Only the list in the pair decides visibility; the button is hidden while no cities are
     * available, and the first element is not read.
     */
    private fun onPreferredCitiesUpdate(cities: Pair<CustomizationCityEntity?, List<CustomizationCityEntity>>) {
        binding.citiesPreferenceButton.visibility =
            if (cities.second.isEmpty()) View.GONE else View.VISIBLE
    }


    private fun setClickListeners() {
        with(binding) {
            topicsPreferenceButton.setOnClickListener { view: View ->
                findNavController()
                    .navigate(R.id.action_preferencesFragment_to_preferencesTopicsFragment)
            }
            citiesPreferenceButton.setOnClickListener { view: View ->
                findNavController()
                    .navigate(R.id.action_preferencesFragment_to_preferencesCitiesFragment)
            }

            // The preview is redrawn on every change, programmatic or not, at text_medium times
            // the mapped scale; for example, slider 0.5 gives 0.75 + 0.5 * 0.65 = 1.075.
            textSizeSlider.addOnChangeListener { _, value, fromUser ->
                val scale = sliderToScale(value)
                // Only user drags are saved, so the slider value set in initThemeToggle does not
                // write the loaded scale back.
                if (fromUser) {
                    TextScale.instance.save(scale)
                }
                binding.textSizePreview.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_medium) * scale
                )
            }

            buttonToggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) {
                    when (checkedId) {
                        darkToggleButton.id -> {
                            themeStore.setThemeMode(ThemeMode.DARK)
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        }

                        lightToggleButton.id -> {
                            themeStore.setThemeMode(ThemeMode.LIGHT)
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        }

                        autoToggleButton.id -> {
                            themeStore.setThemeMode(ThemeMode.AUTO)
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                        }
                    }
                }
            }

            // Observe
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least started and is suspended
                // otherwise.
                viewLifecycleOwner.whenStarted {
                    viewModel.selectedCities.collect(::onPreferredCitiesUpdate)
                }
            }

            // Load data
            viewModel.reloadCities()
        }
    }

    private fun initThemeToggle() {
        // performClick goes through the toggle listener, so the stored mode is saved again and the
        // matching night mode is applied on every view creation.
        when (themeStore.getThemeMode()) {
            ThemeMode.AUTO -> binding.autoToggleButton.performClick()
            ThemeMode.LIGHT -> binding.lightToggleButton.performClick()
            ThemeMode.DARK -> binding.darkToggleButton.performClick()
        }
        // Setting the value fires the slider listener with fromUser false, which updates the
        // preview without saving.
        binding.textSizeSlider.value = scaleToSlider(TextScale.instance.load())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PreferencesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Both stores are cancelled with the view, not the fragment, so each new view uses them
        // after a cancel.
        citiesStore.cancel()
        themeStore.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickListeners()
        initThemeToggle()
    }

    companion object {

        private const val MIN_SCALE = 0.75f
        private const val MAX_SCALE = 1.40f

        /** Map slider [0, 1] to real scale [0.75, 1.40]. */
        private fun sliderToScale(sliderValue: Float): Float =
            if (sliderValue <= 0f) {
                MIN_SCALE
            } else if (sliderValue >= 1f) {
                MAX_SCALE
            } else {
                MIN_SCALE + sliderValue * (MAX_SCALE - MIN_SCALE)
            }

        /**
         * This is the inverse of sliderToScale, clamped to [0, 1]; for example, 1.075 gives (1.075
         * - 0.75) / 0.65 = 0.5.
         */
        private fun scaleToSlider(scale: Float): Float =
            if (scale <= MIN_SCALE) {
                0f
            } else if (scale >= MAX_SCALE) {
                1f
            } else {
                (scale - MIN_SCALE) / (MAX_SCALE - MIN_SCALE)
            }
    }
}
