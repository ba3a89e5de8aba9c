/*
 * Hosts the app's bottom tab navigation: HomeViewModel emits HomeNavState values, and their tab
 * list and selected tab are mirrored into the BottomNavigationView, which setupBottomNav wires to
 * the NavHostFragment's controller. Each destination change flows back through
 * onDestinationChanged, which sends a tab-bar analytics event, reports the tab index to the view
 * model and recolors the status bar. Launch intents may carry a menu item id or a topic path, and
 * the companion's factories act in place when the context is already this activity. The binding
 * must be inflated before setupBottomNav, selectTab or any state update touches the menu.
 */
package fr.alrimex.edito.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.size
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import analytics.AnalyticsDispatcher
import app.base.BaseActivity
import app.binding.MainActivityBinding
import app.helpers.DeepLinkNavigator
import app.helpers.toSlug
import com.batch.android.Batch
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.configuration.entity.TabBarEntity
import fr.alrimex.edito.ui.home.HomeViewModel
import fr.alrimex.edito.ui.home.state.HomeNavState
import io.didomi.sdk.Didomi
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import session.SessionManager
import topic.NavigationTag

class MainActivity : BaseActivity() {

    /**
     * Shared with the companion's onDestinationChanged through the activity reference, which calls
     * selectTab on it.
     */
    private val viewModel: HomeViewModel by viewModels()
    private lateinit var binding: MainActivityBinding

    /**
     * Callers of the factory methods must handle a null Intent, which means the request was
     * already handled in the running activity.
     */
    companion object Launcher {
        const val EXTRA_MENU_ITEM_ID = "MainActivity.EXTRA_MENU_ITEM_ID"
        const val EXTRA_TOPIC_PATH = "MainActivity.EXTRA_TOPIC_PATH"

        fun createIntent(context: Context) = Intent(context, MainActivity::class.java)

        /**
         * When called from inside MainActivity, the tab switches immediately and nothing needs to
         * be started; otherwise the id travels as EXTRA_MENU_ITEM_ID and is read in onCreate and
         * again on the first non-loading state.
         */
        fun createIntentForDestination(context: Context, menuItemId: Int): Intent? {
            return if (context is MainActivity) {
                context.selectTab(menuItemId)
                null
            } else {
                Intent(context, MainActivity::class.java).putExtra(EXTRA_MENU_ITEM_ID, menuItemId)
            }
        }

        /**
         * Same contract as createIntentForDestination: the topic opens in place and null is returned.
         */
        fun createIntentForUrl(context: Context, topicPath: String): Intent? {
            return if (context is MainActivity) {
                context.openTopic(topicPath)
                null
            } else {
                Intent(context, MainActivity::class.java).putExtra(EXTRA_TOPIC_PATH, topicPath)
            }
        }

        /**
         * Listener body kept static so that the only state shared between calls is the currentTab
         * holder passed in from setupBottomNav.
         */
        private fun onDestinationChanged(
            bottomNav: BottomNavigationView,
            currentTab: Ref.ObjectRef<NavDestination?>,
            activity: MainActivity,
            controller: NavController,
            destination: NavDestination,
            bundle: Bundle?,
        ) {

            // A destination with no matching menu item gets the title "----", so the analytics
            // values below are never null.
            val title = bottomNav.menu.children.firstOrNull { it.itemId == destination.id }?.title ?: "----"

            val category = title.toString().toSlug()

            // Only a slug equal to "favoris" is remapped, to "perso_favoris" when logged in or
            // "perso_favoris_non_connecte" otherwise; any other slug is sent as is.
            val click = title.toString().toSlug().let { if (it == "favoris") if(SessionManager.isLoggedIn()) "perso_favoris" else "perso_favoris_non_connecte" else it }

            // The holder is empty on the first change after setup, so the initial destination is
            // not reported as a tab click.
            if(currentTab.element != null) {
                AnalyticsDispatcher.trackEvent("click.navigation",
                    mapOf<String, String>(
                        "click_chapter1" to "transverse",
                        "click_chapter2" to "tab_bar",
                        "click_chapter3" to category,
                        "click" to click,
                    ))
            }

            currentTab.element = destination

            // A destination outside the menu stops here, leaving the view model's selection and
            // the status bar color unchanged.
            val index = bottomNav.menu.children.indexOfFirst { it.itemId == destination.id }
            if(index == -1) return
            activity.viewModel.selectTab(index)
            // The home and custom topic screens use the navbar background color behind the status
            // bar; every other tab uses the regular background.
            when(destination.id) {
                R.id.customTopicFragment,  R.id.homeFragment -> {
                    activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.navbarBackground)
                }
                else -> {
                    activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.background)
                }
            }
        }


        private fun onTabReselected(it: MenuItem) {
            // Reselecting the current tab is ignored
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        binding.mainLoader.visibility = if(isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Only the four fixed tab ids are accepted, so -1 (no extra) or the custom topic id does
     * nothing; setting selectedItemId lets the bottom nav drive the navigation controller.
     */
    private fun selectTab(menuItemId: Int) {
        if (menuItemId in listOf(R.id.homeFragment,
                R.id.favoritesFragment,
                R.id.accountFragment,
                R.id.menuFragment
            )) {
            binding.bottomNavView.selectedItemId = menuItemId

        }
    }

    private fun openTopic(topic: String) {
        if (!viewModel.selectTopic(topic, searchAllTabs = true)) {
            // Topic is not a navigation tab: open it through the deep link navigator
            DeepLinkNavigator.openWebViewDefault(this, topic, "")
        }
    }

    /**
     * Runs for each state emitted while the activity is at least created.
     */
    private fun onHomeNavStateUpdate(state: HomeNavState) {
        // Loading states carry no usable tabs, so the menu and any pending tab extra wait for the
        // next state.
        if (state is HomeNavState.Loading) return
        updateMenu(state.tabs, state.selectedTab)
        // The tab the intent asks for (e.g. a moncompte link) can only be selected once the menu exists.
        selectTab(intent.getIntExtra(EXTRA_MENU_ITEM_ID, -1)).also { intent.removeExtra(EXTRA_MENU_ITEM_ID) }
    }

    /**
     * Rebuilds the bottom navigation menu from the given tabs, checking the selected one.
     */
    private fun rebuildMenu(tabs: List<TabBarEntity>, selectedTab: TabBarEntity?) {
        val menu = binding.bottomNavView.menu
        menu.clear()

        // The menu order follows the list index, and each known navigation tag maps to a fixed
        // fragment id and icon; any other tag becomes a custom topic item, so several tabs can
        // share that id.
        tabs.forEachIndexed { index, tab ->
            when (tab.topicPath) {
                NavigationTag.HOME.tag -> {
                    val item = menu.add(Menu.NONE, R.id.homeFragment, index, tab.name)
                    item.setIcon(R.drawable.ic_home_logo)
                    if (tab == selectedTab) item.isChecked = true
                }
                NavigationTag.MENU.tag -> {
                    val item = menu.add(Menu.NONE, R.id.menuFragment, index, tab.name)
                    item.setIcon(R.drawable.ic_menu)
                    if (tab == selectedTab) item.isChecked = true
                }
                NavigationTag.ACCOUNT.tag -> {
                    val item = menu.add(Menu.NONE, R.id.accountFragment, index, tab.name)
                    item.setIcon(R.drawable.ic_account)
                    if (tab == selectedTab) item.isChecked = true
                }
                NavigationTag.BOOKMARKED.tag -> {
                    val item = menu.add(Menu.NONE, R.id.favoritesFragment, index, tab.name)
                    item.setIcon(R.drawable.ic_bookmark)
                    if (tab == selectedTab) item.isChecked = true
                }
                else -> {
                    val item = menu.add(Menu.NONE, R.id.customTopicFragment, index, tab.name)
                    // Custom topic items get an icon only for this one image name and otherwise
                    // show text only.
                    if (tab.image == "MidiOlympique") item.setIcon(R.drawable.ic_mdo)
                    if (tab == selectedTab) item.isChecked = true
                }
            }
        }
    }

    private fun setupBottomNav() {
        val host = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val nav = binding.bottomNavView
        // Must run before the listener is added, so that item clicks navigate and destinations
        // check the matching item.
        nav.setupWithNavController(host.navController)

        // Mutable holder captured by the listener below, remembering the last destination across
        // calls.
        val currentTab = Ref.ObjectRef<NavDestination?>()

        val activity = this

        host.navController.addOnDestinationChangedListener(
            (NavController.OnDestinationChangedListener { controller, destination, bundle ->
                onDestinationChanged(
                    nav,
                    currentTab,
                    activity,
                    controller,
                    destination,
                    bundle,
                )
            })
        )
        // Setting a reselect listener stops the bottom nav from treating a reselect as a new
        // selection.
        nav.setOnItemReselectedListener() {
            onTabReselected(it)

        }

    }

    private fun updateMenu(menuItems: List<TabBarEntity>, destination: TabBarEntity?) {
        // With no selected tab or no tabs, the current menu is left untouched.
        if (destination == null || menuItems.isEmpty()) return

        val currentTabId = menuItems.indexOf(destination)
        if(currentTabId == -1) return

        val menu = binding.bottomNavView.menu
        // Example: a 4-item menu receiving 5 tabs is rebuilt with the new selection checked; equal
        // sizes fall through to the title comparison.
        if(menu.size != menuItems.size) {
            rebuildMenu(menuItems, destination)
            return
        }

        // Any title that differs at the same position forces a full rebuild, because items are
        // matched to tabs by index.
        var hasChanged = false
        for(i in 0 until menu.size) {
            if(menu.getItem(i).title != menuItems[i].name) hasChanged = true
        }

        if(hasChanged) {
            rebuildMenu(menuItems, destination)
            return
        }

        // Already checked means the bottom nav matches the state, and reselecting would trigger
        // navigation again.
        if(menu.getItem(currentTabId).isChecked) return

        binding.bottomNavView.selectedItemId = menu.getItem(currentTabId).itemId
    }

    /**
     * The order matters: the binding exists before setupBottomNav and selectTab read
     * bottomNavView, and the nav listener is in place before an extra can change tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "Lancement Main View")
        FirebaseCrashlytics.getInstance().recordException(Exception("DEBUG START"))

        // Shows an in-app message that was waiting when the activity opened.
        Batch.Messaging.setDoNotDisturbEnabled(false)
        Batch.Messaging.popPendingMessage()?.let {
            Batch.Messaging.show(this, it)
        }

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBottomNav()

        Didomi.getInstance().setupUI(this)

        // Selection here can fail silently if the menu has no items yet, which is why
        // onHomeNavStateUpdate retries it and then clears the extra.
        val tabExtra = intent.getIntExtra(EXTRA_MENU_ITEM_ID, -1)
        selectTab(tabExtra)

        // A topic that the view model cannot match to a tab falls back to the deep link navigator
        // inside openTopic.
        intent.getStringExtra(EXTRA_TOPIC_PATH)?.let {
            openTopic(it)
        }

        // Collection starts only once the lifecycle reaches CREATED and is tied to lifecycleScope,
        // so it stops when the activity is destroyed.
        lifecycleScope.launch {
            whenCreated {
                launch { viewModel.uiState.collect(::onHomeNavStateUpdate) }

            }
        }
    }
}
