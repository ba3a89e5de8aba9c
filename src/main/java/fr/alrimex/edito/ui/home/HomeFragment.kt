/*
 * Shows the home screen, driven by the activity-scoped HomeViewModel. For the selected nav-bar
 * topic it displays either a native list of topic blocks or a web page. Three collectors started
 * from onViewCreated feed nav state, content state and errors into the views. Nav state builds the
 * tabs and decides web versus list. List topics call viewModel.load, whose results come back
 * through contentStateFlow into TopicAdapter, and reaching the list end requests load(true). Every
 * load trigger resets topicLoaded, so the next metadata success fires topic analytics and a
 * possible interstitial once. onResume reloads when subscriber or login status changed since the
 * last check.
 */
package fr.alrimex.edito.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleViewModel
import app.base.BaseFragment
import app.binding.HomeFragmentBinding
import app.helpers.AdManager
import app.helpers.DeepLinkNavigator
import app.helpers.ErrorSnackbar
import app.helpers.openUrl
import app.helpers.startAllIntents
import app.helpers.isNightMode
import app.helpers.TabLayoutBinder
import app.helpers.TouchZoneHelper
import app.helpers.isWebUrl
import app.helpers.loadImage
import app.helpers.toSlug
import app.home.blocks.TopicAdapter
import preferences.PreferenceStore
import analytics.AnalyticsDispatcher
import session.SessionManager
import topic.NavigationTag
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import fr.alrimex.edito.ui.account.preferences.PreferencesActivity
import state.ConfigState as UiState
import fr.alrimex.edito.ui.home.state.HomeNavState
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class HomeFragment : BaseFragment() {
    /**
     * False from each load request until the next TopicMetaEntity success arrives, so analytics
     * and the interstitial in onTopicDataUpdate run once per load rather than once per page of
     * blocks.
     */
    private var topicLoaded: Boolean = false
    /**
     * Last seen subscriber status, compared in onResume. Starting at false means a subscribed
     * user's first resume clears the adapter and reloads.
     */
    private var wasSubscribed: Boolean = false
    /**
     * Last seen login status, checked in onResume only when subscriber status is unchanged.
     */
    private var wasLoggedIn: Boolean = false
    private var _binding: HomeFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window, checkNotNull throws
     * IllegalStateException.
     */
    private val binding: HomeFragmentBinding get() = checkNotNull(_binding)

    /**
     * Shared with the host activity, so nav state and selected topic outlive this fragment's view.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    private val articleViewModel: ArticleViewModel by activityViewModels()

    private var tabSelectionEnabled = true
    private var headerVisible = true

    /**
     * Lazy so requireContext runs on first use, after attach. The adapter belongs to the fragment,
     * so a recreated view reattaches the same instance with its items.
     */
    private val adapter: TopicAdapter by lazy {
        TopicAdapter(
            requireContext(),
            ::onFavoriteClick,
            ::onLiveItemClick,
            ::onSeeMoreTopicClick,
            ::onNowSliderButtonClick,
            ::onCustomTopicClick,
            ::onTitleCtaClick,
            ::onLinkClick
        )
    }

    /**
     * Launched for topic customization. Its result is handled by onCustomizeResult, which only
     * refreshes nav bar state.
     */
    private val preferencesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCustomizeResult)

    /**
     * Launched for city customization. An OK result reloads content through onPreferencesResult.
     */
    private val customizePreferencesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
            onPreferencesResult(res)
        }

    /**
     * Cancelled results leave content untouched. On OK, the reset of topicLoaded lets the reloaded
     * topic report analytics again.
     */
    private fun onPreferencesResult(res: ActivityResult) {
        if (res.resultCode == Activity.RESULT_OK) {
            topicLoaded = false
            viewModel.load()

        }
    }

    private fun onSeeMoreTopicClick(topicPath: String, topicName: String?) {
        openArticleOrWeb(topicPath, topicName)
    }

    private fun onNowSliderButtonClick(topicMenu: TopicMenuEntity) {
        openArticleOrWeb(topicMenu.target, topicMenu.label)
    }

    private fun onLiveItemClick(articleId: String, inArticleId: String?) {
        DeepLinkNavigator.openArticleById(requireContext(), articleId, inArticleId)
    }

    private fun onLinkClick(link: LinkEntity) {
        context?.let {
            it.openUrl(link.url)
        }
    }

    /**
     * selectTopic returning false means the path was not selected in the home nav bar, so it opens
     * as a separate topic screen instead.
     */
    private fun openArticleOrWeb(url: String, title: String?) {
        if (!viewModel.selectTopic(url, true)) {
            DeepLinkNavigator.openTopic(requireContext(), url, title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here to stop holding destroyed
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Nav bar state is refreshed on every resume, since preferences screens launched from here may
     * have changed it.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshNavBarState()
        if (wasSubscribed != SessionManager.hasSubscriberAccess()) {
            adapter.clear()
            viewModel.load()
            wasSubscribed = SessionManager.hasSubscriberAccess()
        } else if (wasLoggedIn != SessionManager.isLoggedIn()) {
            adapter.clear()
            viewModel.load()
            wasLoggedIn = SessionManager.isLoggedIn()
        }
        // Recomputed here because subscription can change while another screen is in front.
        binding.subscribeButton.isVisible = !SessionManager.hasSubscriberAccess()

        AnalyticsDispatcher.trackHomeView()
    }

    /**
     * Listeners and clients are installed before the collectors deliver anything, since
     * whenStarted waits for STARTED.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSubscribeButton()
        setupRecyclerView()
        setStateCollectors()
        setupWebView()
        setupRetryButton()
    }

    private fun onCustomTopicClick() {
        preferencesLauncher.launch(PreferencesActivity.createNavToTopicsIntent(requireContext()))
    }

    private fun onFavoriteClick(article: ArticleSummaryEntity): Boolean {
        return articleViewModel.toggleBookmark(article)
    }

    /**
     * Tabs are rebuilt for Refresh and Init, or whenever the tab layout is empty, for instance
     * after the view was recreated. Every state then reapplies the topic, which starts a web load
     * or a list load, and stores its path for article referer tracking.
     */
    private fun onHomeNavStateUpdate(homeState: HomeNavState) {
        if(homeState is HomeNavState.Refresh || homeState is HomeNavState.Init || binding.navbarTabLayout.tabCount == 0) {
            updateNavBar(homeState.navBar, homeState.topic)
        }
        if(homeState is HomeNavState.Reselect) {
            binding.navbarTabLayout.clearOnTabSelectedListeners()
        }
        applyTopicState(homeState.topic)
        PreferenceStore.put("ARTICLE_REFERER_TOPICPATH", homeState.topic?.topicPath)
    }

    private fun onCustomizeResult(result: ActivityResult) {
        if(result.resultCode == Activity.RESULT_OK) {
            viewModel.refreshNavBarState()
        }
    }
    /**
     * A null topic or a non-web path counts as a list topic and triggers viewModel.load.
     */
    private fun applyTopicState(topic: CustomizationTopicEntity?) {
        topicLoaded =  false
        val isWeb = topic?.topicPath?.isWebUrl() ?: false
        binding.homeSwipeRefreshLayout.isVisible = !isWeb
        binding.homeFragmentWebView.isVisible = isWeb
        if(!isWeb) {
            binding.connectionUnavailable.root.isVisible = false
        }
        if(isWeb)
            topic?.topicPath?.let { loadWebUrl(it) }
        else
            viewModel.load()

        if(isWeb) {
            // If the list had scrolled the header off screen, the web page would start partly
            // hidden. For example, with a 120 px header and an 80 px nav bar, the nav bar moves to
            // y 120 and the content to y 200.
            if(binding.headerLayout.y < 0) {
                binding.headerLayout.y = 0f
                binding.navbarLayout.y = binding.headerLayout.height.toFloat()
                binding.homeSwipeRefreshLayout.y = binding.navbarLayout.y + binding.navbarLayout.height
            }
        }

        // Only the live topic sends page analytics here. List topics report theirs from metadata
        // in onTopicDataUpdate.
        when(topic?.topicPath) {
            NavigationTag.LIVE.tag -> AnalyticsDispatcher.onTopicUpdated(mapOf(
                "page" to "live",
                "site_level2" to "Information",
                "page_chapter1" to "topics",
                "page_chapter2" to "thema"
            ))
        }

    }
    private fun loadWebUrl(url: String) {
        binding.homeFragmentWebView.loadUrl(url)
    }
    /**
     * Only web load failures change the UI, by swapping both content views for the offline view.
     * Other errors are ignored.
     */
    private fun handleError(error: Throwable) {
        when(error) {
            is HomeViewModel.WebViewFailedToLoadError -> {
                binding.homeFragmentWebView.isVisible = false
                binding.homeSwipeRefreshLayout.isVisible = false
                binding.connectionUnavailable.root.isVisible = true
            }
        }

    }


    /**
     * A Success value is either topic metadata or a Pair of page cursor and block list. Both casts
     * run, so each value takes whichever branch its type matches.
     */
    private fun onTopicDataUpdate(state: UiState<*>) {
        if(state is UiState.Success) {
            binding.homeSwipeRefreshLayout.isRefreshing = false
            val meta = state.value as? TopicMetaEntity
            meta?.let {
                if(!topicLoaded) {
                    AnalyticsDispatcher.onTopicUpdated(it.analyticsData)
                    // The interstitial is considered only on the first metadata after a load
                    // reset.
                    if(AdManager.shouldShowAds(true) && AdManager.canShowInterstitial()){
                        AdManager.showTopicInterstitial(requireActivity(), it.dfp, null)
                    }
                }
                topicLoaded = true
                adapter.setDfpData(it.dfp)
            }
            val homeState = state.value as? Pair<*, *>
            homeState?.let {
                // A Pair whose first element is not an Int, or whose second is not a List, throws
                // rather than being skipped. Non-BlockItem entries in the list are silently
                // dropped.
                val cursor = it.first as? Int ?: throw java.lang.IllegalArgumentException("Wrong format from viewModel")
                val blockItems = (it.second as? List<*>?)?.filterIsInstance<BlockItem>() ?: throw java.lang.IllegalArgumentException("Wrong format from viewModel")

                adapter.buildItems(blockItems)
                // Cursor 1 is the first page, so a fresh load returns to the top. Later pages keep
                // the scroll position.
                if(cursor == 1)
                binding.recyclerView.scrollToPosition(0)
            }
        } else if(state is UiState.Error) {
            binding.homeSwipeRefreshLayout.isRefreshing = false
            ErrorSnackbar.showErrorSnackbar(requireActivity(), requireView(), state.error)
        }
    }

    /**
     * Fixed size tells RecyclerView that adapter changes do not resize the list view itself.
     */
    private fun setupRecyclerView() {
        with(binding) {
            recyclerView.apply {
                setHasFixedSize(true)
                addItemDecoration(TopicAdapter.SpacingDecoration(context))
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@HomeFragment.adapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Slide the header and the nav bar up along with the list
                        if (computeVerticalScrollOffset() < headerLayout.height * 2) {
                            // Offsets are only applied while under twice the header height. With a
                            // 100 px header and a 40 px offset, the header sits at -40 and the nav
                            // bar at 60. At 150 px the header is clamped to -100 and the nav bar
                            // to 0.
                            headerLayout.y = 0f - min(
                                computeVerticalScrollOffset().toFloat(),
                                headerLayout.height.toFloat()
                            )
                            navbarLayout.y = max(
                                0f,
                                headerLayout.y + headerLayout.height
                            )
                            homeSwipeRefreshLayout.y = navbarLayout.y + navbarLayout.height
                        }
                        // Load the next page once the end of the list is reached
                        if (!canScrollVertically(1) && dy > 0) {
                            topicLoaded =  false
                            viewModel.load(true)
                        }

                    }
                })
            }

            homeSwipeRefreshLayout.setOnRefreshListener {
                onRefresh()
            }
        }

    }

    /**
     * Also called by the swipe gesture. Setting isRefreshing keeps the spinner until
     * onTopicDataUpdate receives Success or Error.
     */
    private fun onRefresh() {
        topicLoaded =  false
        viewModel.load()

        binding.homeSwipeRefreshLayout.isRefreshing = true
    }

    /**
     * The collectors are tied to the view lifecycle, so they stop when the view is destroyed and
     * are re-created with a new view. Each flow gets its own launch because collect suspends, and
     * one collector would otherwise block the next.
     */
    private fun setStateCollectors() {
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                launch {
                    viewModel.contentStateFlow.collect(::onTopicDataUpdate)
                }
                launch {
                    viewModel.errorFlow.filterNotNull().collect(::handleError)
                }
                launch {
                    viewModel.uiState.collect(::onHomeNavStateUpdate)
                }
            }
        }
    }

    private fun setupRetryButton() {
        binding.connectionUnavailable.refreshButton.setOnClickListener(::onRetryClick)
    }

    /**
     * reload repeats the web view's current URL, which is the one that failed.
     */
    private fun onRetryClick(view: View) {
        binding.connectionUnavailable.root.isVisible = false
        binding.homeFragmentWebView.reload()
    }

    /**
     * JavaScript and DOM storage are enabled for web topics. Zoom stays disabled despite the
     * built-in controls flag.
     */
    private fun setupWebView() {
        binding.homeFragmentWebView.settings.apply {
            javaScriptEnabled = true
            displayZoomControls = false
            loadsImagesAutomatically = true
            builtInZoomControls = true
            domStorageEnabled = true
            setSupportMultipleWindows(false)
            setSupportZoom(false)
            this.userAgentString = "fr.exampleagency.examplenews/android/6.6.10-4"
        }

        binding.homeFragmentWebView.webChromeClient = WebChromeClient()

        binding.homeFragmentWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // At page finish, the web view is shown only if progress reached 100 and is hidden
                // otherwise. Nothing changes when isWebTopicSelected() is false.
                if(viewModel.isWebTopicSelected()) {
                    view?.apply {
                        visibility =
                            if (progress == 100)
                                View.VISIBLE
                            else
                                View.GONE
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only a failed main document replaces the page with the offline view, and not when
                // its error has the ORB-blocked description.
                if(request?.isForMainFrame == true && error?.description.toString() != "net::ERR_BLOCKED_BY_ORB")
                // The error travels through errorFlow to handleError, which shows the offline
                // view.
                viewModel.setError(HomeViewModel.WebViewFailedToLoadError(
                    request?.url?.toString()
                ))
            }
            // Returning true stops the web view from navigating. A matching URL is therefore never
            // loaded in place even when resolveDeepLink returns null and nothing opens.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.v("LOG-LOG", ">>> $url")
                // App links are opened natively instead of inside the web view
                if((url?.contains("examplenews") == true) || (url?.lowercase()?.contains("appexampleedito") == true)) {
                    val list = DeepLinkNavigator.resolveDeepLink(requireActivity(), Uri.parse(url))

                    if (list != null) {
                        requireContext().startAllIntents(list)
                    }
                    return true
                }
                return false
            }
        }
    }

    /**
     * The add-topic button shows only while the home page is selected.
     */
    private fun setupTabs(navBarAfterCustom: NavBarItemV2Entity, topicSelection: CustomizationTopicEntity?) {
        val tabs = navBarAfterCustom.navbarItems

        binding.addTopicButton.isVisible = viewModel.isHomeSelected()
        binding.navbarTabLayout.isVisible = tabs.isNotEmpty()

        val selectedTopicPath = topicSelection?.topicPath

        TabLayoutBinder.bindTabs(
            binding.navbarTabLayout,
            navBarAfterCustom,
            true,
            { index, item ->
                if (selectedTopicPath == null) index == 0 else selectedTopicPath == item.topicPath
            },
            {
                // Tab taps pass false to selectTopic, unlike see-more and slider clicks, which
                // pass true.
                viewModel.selectTopic(it.tag.toString(), false)
                binding.headerLayout.visibility
                tabSelectionEnabled = true
                headerVisible = true
            }
        )
    }

    private fun setupSubscribeButton() {
        with(binding.subscribeButton) {
            isVisible = !SessionManager.hasSubscriberAccess()
            TouchZoneHelper.setupTouchExpansion(this)
            setOnClickListener(::onSubscribeClick)
        }
        // This reuses the topic customization launcher, so the result only refreshes nav bar
        // state.
        binding.addTopicButton.setOnClickListener(::onAddTopicClick)
    }

    private fun onSubscribeClick(view: View) {
        AnalyticsDispatcher.trackSubscriptionInfo("home", "header", "header_sabonner", "navigation_naturelle", "")
        DeepLinkNavigator.openPurchaselyPaywall(binding.root.context)

    }

    private fun onAddTopicClick(view: View) {
        Log.v("LOG-LOG", "ADD TOPIC")
        AnalyticsDispatcher.trackEvent("click.navigation", mapOf(
            "click_chapter1" to "transverse",
            "click_chapter2" to "nav_bar",
            "click_chapter3" to "ajouter_rubriques",
            "click" to "perso_mes_rubriques"
        ))
        preferencesLauncher.launch(PreferencesActivity.createNavToTopicsIntent(requireContext()))
    }

    /**
     * A null nav bar leaves the current tabs and logo as they are.
     */
    private fun updateNavBar(navBarAfterCustom: NavBarItemV2Entity?, topicSelection: CustomizationTopicEntity?) {
        if(navBarAfterCustom == null) return
        val topicPath = topicSelection?.topicPath
        val selectedItem = navBarAfterCustom.navbarItems.indexOfFirst { item -> item.topicPath == topicPath }
        // The logo shows only when both light and dark images are non-blank. The fallbacks below
        // then pick the variant for the current night mode.
        val validImage = !navBarAfterCustom.image.isNullOrBlank() && !navBarAfterCustom.darkImage.isNullOrBlank()

        binding.homeFragmentNavBarLogo.isVisible = validImage
        if(validImage) {
            val url = if(resources.isNightMode())
                navBarAfterCustom.darkImage ?: navBarAfterCustom.image
            else
                navBarAfterCustom.image ?: navBarAfterCustom.darkImage

            binding.homeFragmentNavBarLogo.loadImage(url)
        }

        // Any difference in tab count or in a tag-to-path match forces a rebuild. For example,
        // tabs tagged [a, b] against items [a, c] rebuild, while [a, b] against [a, b] only
        // reselect.
        var changes = binding.navbarTabLayout.tabCount != navBarAfterCustom.navbarItems.size
        navBarAfterCustom.navbarItems.forEachIndexed { index, navBarItemEntity ->
            if(binding.navbarTabLayout.getTabAt(index)?.tag != navBarItemEntity.topicPath) {
                changes = true
            }
        }

        // A selected topic missing from the bar (index -1) also rebuilds, so selection is
        // recomputed by setupTabs.
        if(selectedItem != -1 && !changes) {
            binding.navbarTabLayout.selectTab(binding.navbarTabLayout.getTabAt(selectedItem))
        } else {
            setupTabs(navBarAfterCustom, topicSelection)
        }

        // Navigation analytics are sent only when the existing tabs stay and a topic is selected,
        // that is, a switch within an unchanged bar.
        if(!changes && topicSelection != null) {
            val clickChapter =
                if(navBarAfterCustom.id == NavBarItemV2Entity.PageType.DEFAULT.id
            ) "nav_bar"
            else "nav_bar_2"
            AnalyticsDispatcher.trackEvent("click.navigation", mapOf(
                "click_chapter1" to "transverse",
                "click_chapter2" to clickChapter,
                "click_chapter3" to topicSelection.name.toSlug(),
                "click" to  topicSelection.name.toSlug()
            ))
        }

        // With the DEBUG preference set, the header logo is shown upside down.
        if(PreferenceStore.getBoolean("DEBUG", false))
            binding.headerLogo.rotation = 180f

        // Set on every nav bar update, replacing the previous listener.
        binding.headerLogo.setOnClickListener(::onLogoClick)

    }

    /**
     * Home opens as a new screen and the current activity finishes, so the back stack does not
     * keep this instance.
     */
    private fun onLogoClick(view: View) {
        AnalyticsDispatcher.trackEvent("click.navigation", mapOf(
            "click_chapter1" to "transverse",
            "click_chapter2" to "nav_bar",
            "click_chapter3" to "logo",
            "click" to "logo"
        ))
        DeepLinkNavigator.openHome(requireContext())
        activity?.finish()
    }

    /**
     * Only MY_CITY opens city preferences. Any other action is just logged.
     */
    private fun onTitleCtaClick(action: BlockItem.Title.Action) {
        when(action) {
            BlockItem.Title.Action.MY_CITY -> {
                AnalyticsDispatcher.trackEvent("click.navigation", mapOf(
                    "click_chapter1" to "transverse",
                    "click_chapter2" to "nav_bar",
                    "click_chapter3" to "ma_ville",
                    "click" to "perso_mes_villes"
                ))
                customizePreferencesLauncher.launch(PreferencesActivity.createNavToCitiesIntent(requireContext()))
            }
            else -> {
                Log.w(null, "Unsupported cta action: $action")
            }
        }
    }


}
