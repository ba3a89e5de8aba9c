/*
 * Hosts the preferences navigation graph and can open it straight on the topics or cities page,
 * depending on a boolean extra set by the companion's intent builders. onCreate loads preferences
 * and cities through the view model. It sends both system back and the toolbar's up button to
 * navigateBack, and makes the first jump only on a fresh start. navigateBack reads the same extras
 * to decide whether leaving the page that was jumped to closes the screen with RESULT_OK or steps
 * up the graph.
 */
package fr.alrimex.edito.ui.account.preferences

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.base.BaseActivity
import app.binding.PreferencesActivityBinding
import app.helpers.DeepLinkNavigator
import app.preferences.PreferencesViewModel
import app.startup.PreferencesNavDirections
import fr.airweb.alrimex.R

class PreferencesActivity : BaseActivity() {

    companion object {
        /**
         * @see createNavToTopicsIntent
         */

        private const val EXTRA_NAV_TO_TOPICS =
                "PreferencesActivity.EXTRA_NAV_TO_TOPICS"
        private const val EXTRA_NAV_TO_CITIES =
                "PreferencesActivity.EXTRA_NAV_TO_CITIES"


        /**
         * @return la page des préférences
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PreferencesActivity::class.java)
        }


        /**
         * @return [context] la page des préférences, l'onglet des sujets sera sélectionné
         */
        fun createNavToTopicsIntent(context: Context): Intent {
            return createIntent(context).putExtra(EXTRA_NAV_TO_TOPICS, true)
        }

        /**
         * @return [context] la page des préférences, l'onglet des villes sera sélectionné
         */
        fun createNavToCitiesIntent(context: Context): Intent {
            return createIntent(context).putExtra(EXTRA_NAV_TO_CITIES, true)
        }
    }

    private lateinit var binding: PreferencesActivityBinding
    private lateinit var navController: NavController
    private val viewModel: PreferencesViewModel by viewModels()


    /**
     * Lazy so the intent is read only after the activity is attached. It is false when the screen
     * was opened with plain createIntent.
     */
    private val navToTopicsExtra: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_NAV_TO_TOPICS, false)
    }

    private val navToCitiesExtra: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_NAV_TO_CITIES, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Replaces the default back handling, so back and toolbar up both run through
        // navigateBack.
        onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }

        binding = PreferencesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.publishPreferences()
        viewModel.reloadCities()

        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.preferences_nav_host
        ) as NavHostFragment


        navController = navHostFragment.navController

        val toolbar = binding.toolbar

        // With an empty top-level set, no destination counts as top-level, so the toolbar shows an
        // up arrow on every page, including the root preferences page.
        val appBarConfiguration = AppBarConfiguration(emptySet())

        toolbar.setupWithNavController(navController, appBarConfiguration)

        // Overrides the listener installed by setupWithNavController, so up clicks follow
        // navigateBack instead of a plain navigateUp.
        toolbar.setNavigationOnClickListener { navigateBack() }


        // Skipped on recreation, because the nav controller restores its own back stack. If both
        // extras are set, topics wins.
        if (savedInstanceState == null) when {
            navToTopicsExtra -> {
                val action = PreferencesNavDirections.Actions.toTopicsPreferences()
                navController.navigate(action)
            }
            navToCitiesExtra -> {
                // When the second component of the selected cities pair is empty, the cities page
                // is not shown. Login opens instead and this screen closes.
                if (viewModel.selectedCities.value.second.isNotEmpty()) {
                    val action = PreferencesNavDirections.Actions.toCitiesPreferences()
                    navController.navigate(action)
                } else {
                    DeepLinkNavigator.instance.openLogin(this)
                    finish()
                }
            }
        }
    }

    /**
     * Loading state changes are ignored on this screen.
     */
    override fun onLoadingChanged(loading: Boolean) {


    }


    /**
     * Closes the screen when it was opened directly on the page now shown,
     * otherwise goes up in the navigation graph.
     */
    private fun navigateBack() {
        val currentDestinationId = navController.currentDestination?.id


        when {
            // For example, after opening through createNavToTopicsIntent and staying on the topics
            // page, back finishes with RESULT_OK instead of showing the root page beneath.
            navToTopicsExtra && currentDestinationId == R.id.preferencesTopicsFragment -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            navToCitiesExtra && currentDestinationId == R.id.preferencesCitiesFragment -> {

                setResult(Activity.RESULT_OK)
                finish()
            }
            // The root page has nothing above it, so the screen closes without setting a result.
            currentDestinationId == R.id.preferencesFragment -> {
                finish()
            }
            else -> {
                navController.navigateUp()
            }
        }
    }


}
