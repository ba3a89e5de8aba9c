/*
 * Rebuilds a TabLayout's tabs from a navigation bar item list and can pre-select one tab without
 * notifying the caller. bindTabs clears old tabs and listeners, adds one tab per item tagged with
 * its topic path, and picks the tab mode by count. It then either attaches the selection listener
 * at once or, after a delay, selects the chosen tab and attaches the listener afterwards.
 */
package app.helpers

import android.util.Log
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

object TabLayoutBinder {

    fun bindTabs(
        tabLayout: TabLayout,
        dataToBind: NavBarItemV2Entity?,
        syncTabsWithTopic: Boolean,
        getTabToSelect: ((Int, CustomizationTopicEntity) -> Boolean)?,
        onTabSelected: (TabLayout.Tab) -> Unit
    ) {
        val list = dataToBind?.navbarItems
        // Both are cleared first, so a rebind never keeps tabs or a listener from an earlier call.
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        // A null list hides the layout and leaves it empty.
        tabLayout.isVisible = list != null
        if (list == null) return

        var tabToSelect: TabLayout.Tab? = null
        list.forEachIndexed { index, item ->
            val newTab = tabLayout.newTab()
            newTab.setTag(item.topicPath)
            newTab.setText(item.name)
            if (item.name.lowercase().contains("attentats de trèbes")) {
                newTab.setText("Attentats de Trèbes et...")
            }

            Log.v("LOG-LOG+", "TEXT : ${newTab.text}")
            // When several items match, the last matching one is selected.
            if (getTabToSelect != null && getTabToSelect(index, item)) {
                tabToSelect = newTab
            }
            tabLayout.addTab(newTab)


        }
        val listener = TabSelectedListener(
                onTabSelected,
                syncTabsWithTopic
            )

        if (list.size >= 4) tabLayout.setTabMode(TabLayout.MODE_AUTO)
        else tabLayout.setTabMode(TabLayout.MODE_FIXED)

        // The selection of tabToSelect runs 100 ms later and before the listener is added, so that
        // selection never reaches onTabSelected. With no tab to select, the listener is added at
        // once.
        tabToSelect?.let {
            val tag = it.tag
            tabLayout.postDelayed(
                // A later binding may have reused this tab (TabLayout pools them) for another item.
                { if (it.tag == tag) selectTabAfterLayout(tabLayout, it, tabLayout, listener) },
                100
            )
        } ?: tabLayout.addOnTabSelectedListener(listener)

    }

    /**
     * Forwards selections to the caller; a reselect of the current tab is forwarded only when
     * syncTabsWithTopic was true, and unselection is ignored.
     */
    private class TabSelectedListener(
        private val onSelected: (TabLayout.Tab) -> Unit,
        private val notifyOnReselect: Boolean
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab)
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (notifyOnReselect) onSelected(tab)
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    /**
     * Selects first and only then adds the listener, so this selection is not forwarded; bindTabs
     * passes the same layout as tabLayoutWith.
     */
    private fun selectTabAfterLayout(
        tabLayout: TabLayout,
        tabToSelect: TabLayout.Tab,
        tabLayoutWith: TabLayout,
        tabSelectedListener: TabSelectedListener
    ) {
        tabLayout.selectTab(tabToSelect)
        tabLayoutWith.addOnTabSelectedListener(tabSelectedListener)
    }
}
