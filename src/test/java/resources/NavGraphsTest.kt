/*
 * Checks that the navigation graphs resolve the ids the app navigates by. The NavController gets a
 * replacement "fragment" navigator, so inflating a graph and navigating only moves the current
 * destination; no FragmentManager or fragment is created. Each block builds a fresh controller for
 * one graph, asserts its start page, then calls go repeatedly. Each go navigates from the page the
 * previous call reached, so the order of calls matters. popBackStack steps back when the next
 * action belongs to an earlier page.
 */
package resources

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import fr.airweb.alrimex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Inflates each navigation graph of res/xml and follows, from its start page, the destination and
 * action ids that the code navigates by: each must lead to the page (fragment class) it names.
 */
@RunWith(RobolectricTestRunner::class)
class NavGraphsTest {

    /** Takes the fragment navigator's place so that graphs inflate and navigate without a FragmentManager. */
    @Navigator.Name("fragment")
    class Fragments : Navigator<FragmentNavigator.Destination>() {
        /**
         * Destinations made here keep the class name read from the graph XML, which go reads back.
         */
        override fun createDestination() = FragmentNavigator.Destination(this)
        /**
         * Returning the destination unchanged tells the controller it was reached, so
         * currentDestination moves to it while no fragment is instantiated.
         */
        override fun navigate(
            destination: FragmentNavigator.Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?
        ): NavDestination = destination
        /**
         * Reporting success lets the test's popBackStack calls return to the previous page.
         */
        override fun popBackStack() = true
    }

    /**
     * The navigator is added under the same "fragment" name before setGraph, so inflation uses it.
     * setGraph also navigates to the start destination.
     */
    private fun controller(graph: Int) = NavController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(Fragments())
        setGraph(graph)
    }

    /** Navigates by [id] from the current page and returns the class of the page reached. */
    private fun NavController.go(id: Int, args: Bundle? = null): String {
        // An action id is looked up from the current page, so an action that belongs to another
        // page fails here.
        navigate(id, args)
        return (currentDestination as FragmentNavigator.Destination).className
    }

    /**
     * Package prefix shared by the login pages; each expected name is this prefix plus a class
     * name.
     */
    private val login = "fr.alrimex.edito.ui.login."

    @Test
    fun codeNavigationIdsReachTheirPages() {
        with(controller(R.xml.main_nav_graph)) {
            assertEquals(R.id.homeFragment, currentDestination!!.id)
            assertEquals("fr.alrimex.edito.ui.menu.MenuFragment", go(R.id.menuFragment))
            assertEquals("fr.alrimex.edito.ui.favorites.FavoritesFragment", go(R.id.favoritesFragment))
            assertEquals("fr.alrimex.edito.ui.account.AccountFragment", go(R.id.accountFragment))
            // The custom-topic destination is expected to show the same HomeFragment class as the
            // home page.
            assertEquals("fr.alrimex.edito.ui.home.HomeFragment", go(R.id.customTopicFragment))
        }
        with(controller(R.xml.login_nav_graph)) {
            assertEquals(login + "LoginDispatcherFragment", (currentDestination as FragmentNavigator.Destination).className)
            assertEquals(login + "RegisterFragment", go(R.id.toRegisterFragment))
            assertEquals(login + "LoginFragment", go(R.id.toLoginFragment))
            // The two arguments LoginFragmentDirections passes, both nullable.
            assertEquals(setOf("email", "password"), currentDestination!!.arguments.filterValues { it.isNullable }.keys)
            assertEquals(login + "ForgottenPasswordFragment", go(R.id.toForgottenPasswordFragment))
            assertEquals(login + "ResetPasswordSuccessFragment", go(R.id.toResetPasswordSuccessFragment))
        }
        with(controller(R.xml.parameters_nav_graph)) {
            assertEquals(R.id.parametersFragment, currentDestination!!.id)
            assertEquals(
                "fr.alrimex.edito.ui.account.parameters.ParametersModifyProfileFragment",
                go(R.id.action_parametersFragment_to_parametersModifyProfileFragment)
            )
            // Back to the parameters page, which owns the change-password action used next.
            popBackStack()
            // The change-password action is expected to land on the login package's
            // ForgottenPasswordFragment class.
            assertEquals(login + "ForgottenPasswordFragment", go(R.id.action_parametersFragment_to_parametersChangePasswordFragment))
            assertEquals(login + "ResetPasswordSuccessFragment", go(R.id.toResetPasswordSuccessFragment_Params))
        }
        val preferences = "fr.alrimex.edito.ui.account.preferences."
        with(controller(R.xml.preferences_nav_graph)) {
            assertEquals(R.id.preferencesFragment, currentDestination!!.id)
            assertEquals(preferences + "PreferencesTopicsFragment", go(R.id.action_preferencesFragment_to_preferencesTopicsFragment))
            // Popping returns to preferencesFragment, the page that owns the cities action.
            popBackStack()
            assertEquals(preferences + "PreferencesCitiesFragment", go(R.id.action_preferencesFragment_to_preferencesCitiesFragment))
            // These global actions are followed from the cities page, not from the page that
            // starts the graph.
            assertEquals(preferences + "PreferencesTopicsFragment", go(R.id.globalToPreferencesTopicsFragment))
            assertEquals(preferences + "PreferencesCitiesFragment", go(R.id.globalToPreferencesCitiesFragment))
        }
    }
}
