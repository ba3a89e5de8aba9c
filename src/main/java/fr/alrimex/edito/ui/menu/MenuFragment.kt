/*
 * Hosts the app menu screen: a scrolling list of configured menu entries with a sticky title
 * header, an optional call-to-action button and a search field that swaps the menu list for a
 * search result list. The view binding exists only between onCreateView and onDestroyView, and
 * every helper reaches it through requireBinding. onViewCreated wires the button, the adapters,
 * the state collector and the text watcher in that order. Typing three or more characters asks
 * SearchViewModel to search, and its configState either fills the result adapter or hands back a
 * link string to open. Every way out of search goes through clearSearchState, which returns the
 * screen to the menu list.
 */
package fr.alrimex.edito.ui.menu

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import app.article.ArticleViewModel
import app.base.BaseFragment
import app.binding.MenuFragmentBinding
import app.binding.MenuTitleBinding
import app.helpers.ActivityUtils
import app.helpers.ColorHelper
import app.helpers.DeepLinkNavigator
import app.helpers.ErrorSnackbar
import app.helpers.openFirstSupportedLink
import app.helpers.openUrl
import app.helpers.isNightMode
import app.helpers.loadImage
import app.startup.PresenterLocator
import analytics.AnalyticsDispatcher
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.configuration.entity.MenuCtaEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import search.SearchResult
import state.ConfigState
import kotlinx.coroutines.launch
import menu.MenuAdapter
import menu.StickyHeaderDecoration
import menu.SubscribeViewHolder2
import presentation.configuration.ConfigurationPresenter
import search2.SearchResultAdapter
import viewmodel.SearchViewModel

class MenuFragment : BaseFragment() {
    private var binding: MenuFragmentBinding? = null
    /**
     * Throws if read outside the view's lifetime, because binding is null before onCreateView and
     * after onDestroyView.
     */
    private val requireBinding get() = binding!!

    private val configurationPresenter: ConfigurationPresenter by lazy { PresenterLocator.configurationPresenter }
    private val searchViewModel by activityViewModels<SearchViewModel>()
    private val favoriteViewModel by activityViewModels<ArticleViewModel>()

    private val stickyHeader by lazy {
        val binding = MenuTitleBinding.inflate(
            layoutInflater,
            requireBinding.root,
            false
        )
        val viewHolder = SubscribeViewHolder2(binding)
        // Touches that land on the drawn header are replayed as clicks on the header view at the
        // event's position.
        StickyHeaderDecoration(viewHolder) { view, event ->
            view.performClickAt(event)
        }
    }
    /**
     * The trailing lambda receives an item and its position: it rebinds the header holder with
     * that item, records the position and then re-registers the decoration.
     */
    private val menuAdapter by lazy { MenuAdapter(requireContext(), ::openItemLinks) { item, position ->
        stickyHeader.updateViewHolder {
            it.bind(item)
        }
        stickyHeader.setStickyPosition(position)
        // The post runs after the current RecyclerView pass, and the view may be destroyed by
        // then, so the null check skips the refresh once binding has been cleared.
        requireBinding.recyclerView.post {
            if (binding != null) refreshDecorations()
        }
    }}
    private val searchAdapter by lazy { SearchResultAdapter(requireContext(), ::toggleFavorite, ::openTopic) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MenuFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is set to null, since requireBinding would throw after that.
        requireBinding.recyclerView.removeOnScrollListener(menuAdapter.scrollListener)
        binding = null
        configurationPresenter.cancel()
    }

    /**
     * setupSearchField runs last and ends in clearSearchState, so the first screen shows the menu
     * list with the search views hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCta()
        setupRecyclers()
        observeState()
        setupSearchField()
    }

    private fun toggleFavorite(article: ArticleSummaryEntity){
        favoriteViewModel.toggleBookmark(article)
    }

    private fun openItemLinks(links: List<String>) {
        context?.let {
            it.openFirstSupportedLink(links)
        }
    }

    private fun updateSearchResults(result: SearchResult) {

        val topics = result.topics
        // The no-results message appears only when both articles and topics are empty; a result
        // with just one topic still shows the list.
        val noResults = result.articles.isEmpty() && topics.isEmpty()

        requireBinding.noResultsText.isVisible = noResults
        // The result list is hidden when there are no results and shown otherwise
        requireBinding.searchRecyclerView.isGone = noResults

        searchAdapter.setSearchResult(result)
    }

    private fun openTopic(topic: SearchTopicResultEntity) {
        context?.let {
            // Topics open through the same link opener as menu items, as a channel deep link that
            // carries topicPath in its url parameter.
            it.openFirstSupportedLink(listOf("appddmedito://channel?url=${topic.topicPath}"))
        }
    }


    private fun bindCta() {
        // Without a configured CTA the method returns early and leaves the button as the layout
        // defines it.
        val cta = configurationPresenter.menuCta ?: return
        val binding = requireBinding
        val button = binding.menuButton
        button.isVisible = true
        // The current night mode picks the colour and image pair. An unparsable colour leaves the
        // button's tint unchanged, but the image is still loaded.
        if (!resources.isNightMode()) {
            ColorHelper.parseColorOrNull(cta.backgroundColor)?.apply {
                DrawableCompat.setTint(button.background, this)
            }
            binding.menuButtonImage.loadImage(cta.image)
        } else {
            ColorHelper.parseColorOrNull(cta.backgroundDarkColor)?.apply {
                DrawableCompat.setTint(button.background, this)
            }
            binding.menuButtonImage.loadImage(cta.darkImage)
        }
        button.setOnClickListener { onCtaClick(cta, it) }
    }

    private fun onCtaClick(cta: MenuCtaEntity, v: View) {
        context?.let {
            it.openUrl(cta.url)
        }
        // The analytics event is sent even when the fragment has no context and no URL was opened.
        AnalyticsDispatcher.trackEvent(
            "click.navigation", mapOf(
                "click_chapter1" to "transverse",
                "click_chapter2" to "tab_bar_menu",
                "click_chapter3" to "AppMenuCTA_ddm",
                "click" to "AppMenuCTA_ddm"
            )
        )
    }

    private fun setupRecyclers() {
        val binding = requireBinding
        binding.recyclerView.adapter = menuAdapter
        // Menu content is read from the presenter once per view creation; later presenter changes
        // are not observed here.
        menuAdapter.setItems(configurationPresenter.menuItems, configurationPresenter.menuCarouselItems)
        requireBinding.recyclerView.addOnScrollListener(menuAdapter.scrollListener)

        binding.searchRecyclerView.adapter = searchAdapter
    }

    private fun setupSearchField() {
        clearSearchState()
        requireBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Example: "ab" hides the menu and shows an empty search list without querying, and
            // "abc" starts a search. The three-or-more case does not change visibility itself;
            // updateSearchResults toggles the result views when the view model answers.
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    when {
                        it.isEmpty() -> clearSearchState()
                        it.length <= 2 -> {
                            requireBinding.searchRecyclerView.isVisible = true
                            requireBinding.recyclerView.isVisible = false
                            searchAdapter.clear()
                        }
                        it.length >= 3 -> {
                            searchViewModel.search(it.toString())
                        }
                    }

                }
            }
        })
    }

    private fun observeState() {
        // The collector lives in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and never touches a null binding afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.withCreated {
                launch {
                    searchViewModel.configState.collect { state ->
                        when (state) {
                            is ConfigState.Loading -> Unit
                            is ConfigState.Success<*> -> {

                                // A successful state carries either a SearchResult to display or a
                                // String to open as a link; any other payload is ignored.
                                val data = state.value
                                when(data){
                                    is SearchResult -> updateSearchResults(data)
                                    is String -> {

                                        searchViewModel.refreshArticles()

                                        // A string equal to the current query sends the user to
                                        // the home screen; any other string is opened as a deep
                                        // link. The search is cleared in both cases.
                                        if (data == searchViewModel.currentQuery()) {
                                            DeepLinkNavigator.openHome(requireContext())
                                            clearSearchState()
                                        } else {
                                            DeepLinkNavigator.openLink(requireContext(), data, null)
                                            clearSearchState()
                                        }
                                    }
                                }
                            }
                            is ConfigState.Error -> {
                                ErrorSnackbar.showErrorSnackbar(requireActivity(), requireView(), state.error)
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the screen to menu mode by emptying the results and the text, showing the menu list,
     * hiding both search views and dismissing the keyboard.
     */
    private fun clearSearchState() {
        searchAdapter.clear()
        requireBinding.searchEditText.text?.clear()
        requireBinding.recyclerView.isVisible = true
        requireBinding.searchRecyclerView.isVisible = false
        requireBinding.noResultsText.isVisible = false
        activity?.let { ActivityUtils.hideKeyboard(it) }
    }

    // Re-registers the sticky header so the list picks up its new content
    private fun refreshDecorations() {
        requireBinding.recyclerView.run {
            // Each item change re-adds the same decoration object, so removing it first keeps a
            // single registration instead of drawing the header twice.
            removeOnItemTouchListener(stickyHeader)
            removeItemDecoration(stickyHeader)
            addOnItemTouchListener(stickyHeader)
            addItemDecoration(stickyHeader)
        }
    }
}
