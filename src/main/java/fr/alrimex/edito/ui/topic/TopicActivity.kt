/*
 * Shows one topic's feed of block items in a scrolling list, loaded through TopicViewModel with
 * pull-to-refresh and paging that appends more items as the user scrolls. The topic path, title
 * and insee value arrive as intent extras, and each is read lazily the first time it is used.
 * onCreate starts collecting the view model's uiState. A success passes the topic meta and items
 * to updateTopic, which sets the toolbar title, may show an interstitial and fills the adapter; an
 * error stops the spinner and shows a snackbar. A toolbar icon toggles the topic bookmark, while
 * article favorites go through ArticleViewModel.
 */
package fr.alrimex.edito.ui.topic

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsDispatcher
import app.article.ArticleViewModel
import app.base.BaseActivity
import app.binding.TopicActivityBinding
import app.helpers.AdManager
import app.helpers.DeepLinkNavigator
import app.helpers.ErrorSnackbar
import app.helpers.openUrl
import app.helpers.startIntentSafely
import app.home.blocks.TopicAdapter
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import fr.alrimex.edito.ui.MainActivity
import fr.alrimex.edito.ui.account.preferences.PreferencesActivity
import kotlinx.coroutines.launch
import recycler.GridSpacingDecoration
import state.ConfigState as LoadState
import topic3.TopicViewModel

class TopicActivity : BaseActivity() {

    companion object {

        private const val EXTRA_TOPIC_PATH = "TopicActivity.EXTRA_TOPIC_PATH"
        private const val EXTRA_TOPIC_NAME = "TopicActivity.EXTRA_TOPIC_NAME"
        private const val EXTRA_TOPIC_INSEE = "TopicActivity.EXTRA_TOPIC_INSEE"

        /**
         * Title and insee may be null, in which case the matching lazy properties below read back
         * null.
         */
        fun createIntent(
            context: Context,
            topicPath: String,
            title: String?,
            insee: String?
        ): Intent {
            return Intent(context, TopicActivity::class.java)
                .putExtra(EXTRA_TOPIC_PATH, topicPath)
                .putExtra(EXTRA_TOPIC_NAME, title)
                .putExtra(EXTRA_TOPIC_INSEE, insee)
        }
    }

    private lateinit var binding: TopicActivityBinding

    /**
     * A missing path throws only on first access, which is the initial refresh call in onCreate,
     * so creation fails there rather than when the extras are read.
     */
    private val topicPath by lazy {
        intent.getStringExtra(EXTRA_TOPIC_PATH) ?: throw IllegalArgumentException("Missing topic path")
    }

    private val topicName by lazy {
        intent.getStringExtra(EXTRA_TOPIC_NAME)
    }

    private val topicInsee by lazy { intent.getStringExtra(EXTRA_TOPIC_INSEE) }

    private val topicViewModel by viewModels<TopicViewModel>()
    private val articleViewModel by viewModels<ArticleViewModel>()

    /**
     * Each callback sends the user to another screen, except the title CTA, which has no
     * destination on a topic page and so logs a warning and shows the generic error toast.
     */
    private val topicAdapter by lazy {
        TopicAdapter(
            context = this,
            onFavoriteClick = ::onFavoriteClick,
            onLiveItemClick = { id, title ->
                DeepLinkNavigator.openAuthor(this, id, title)
            },
            onSeeMoreTopicClick = { path, title ->
                DeepLinkNavigator.openTopicByPath(this, path, title)
            },
            onNowSliderButtonClick = {
                val favoritesIntent = MainActivity
                    .createIntentForDestination(this@TopicActivity, R.id.favoritesFragment)
                favoritesIntent?.let { this@TopicActivity.startIntentSafely(it) }
            },
            onCustomTopicClick = {
                startIntentSafely(PreferencesActivity.createIntent(this@TopicActivity))
            },
            onTitleCtaClick = { topicTitle ->
                // Pas d'action pour la vue d'une rubrique
                Log.w(null, "Unsupported action (onTitleCtaClick)")
                Toast.makeText(this@TopicActivity, R.string.error_default, Toast.LENGTH_SHORT).show()
            },
            onLinkClick = { link ->
                this@TopicActivity.openUrl(link.url)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TopicActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = topicName
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.blockItemsList.apply {
            setHasFixedSize(true)
            addItemDecoration(GridSpacingDecoration(R.dimen.space_medium))
            layoutManager = LinearLayoutManager(this@TopicActivity)
            adapter = topicAdapter
            // Loads the next items once the end of the list is reached while scrolling down
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // canScrollVertically(1) is false once the list cannot move further down, and dy >
                // 0 limits the check to downward scrolls. Every such scroll event at the bottom
                // calls load again with append = true.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (!this@apply.canScrollVertically(1) && dy > 0) topicViewModel.load(topicPath, topicInsee, append = true)
                }
            })
        }

        // The collector is tied to lifecycleScope, so it stops when the activity is destroyed.
        // Success carries a pair of topic meta (first) and block items (second). Any other state
        // is ignored here, so the spinner is left as it is.
        lifecycleScope.launch {
            topicViewModel.uiState.collect { state ->
                when (state) {
                    is LoadState.Success -> updateTopic(state.data.first, state.data.second)
                    is LoadState.Error -> {
                        binding.swipeRefresh.isRefreshing = false
                        ErrorSnackbar.showErrorSnackbar(this@TopicActivity, binding.root, state.error)
                    }
                    else -> Unit
                }
            }
        }

        // The spinner is turned on by hand here and turned off only in updateTopic or in the Error
        // branch above.
        binding.swipeRefresh.setOnRefreshListener {
            topicViewModel.refresh(topicPath, topicInsee)
            binding.swipeRefresh.isRefreshing = true
        }

        // The first load runs on every creation, including recreation after a configuration
        // change.
        topicViewModel.refresh(topicPath, topicInsee)

        binding.saveAsPreferredTopicIcon.setOnClickListener {
            // toggleBookmark returns the new bookmark state, so the analytics event is sent only
            // when the topic is being added.
            val isFav = topicViewModel.toggleBookmark(topicPath, topicName)
            if (isFav) AnalyticsDispatcher.trackEvent(
                "click.navigation",
                emptyMap<String, String>() +
                    ("click_chapter1" to "rubrique") +
                    ("click_chapter2" to "nav_bar_rubrique") +
                    ("click_chapter3" to "ajouter_rubrique") +
                    ("click" to "perso_mes_rubriques")
            )
            updateFavoriteIcon(isFav)
        }
        // Sets the starting icon; if the topic is already bookmarked, this also opens the info
        // dialog each time the screen is created.
        updateFavoriteIcon(topicViewModel.isBookmarked(topicPath))
    }

    private fun onFavoriteClick(article: ArticleSummaryEntity) {
        articleViewModel.toggleBookmark(article)
    }

    private fun showFavoriteInfoDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.favorite_info_title)
            .setMessage(R.string.favorite_info_message)
            .setPositiveButton(R.string.favorite_info_positive_button) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The dialog appears whenever the state is favorite, both on a toggle to on and on the initial
     * display.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        val drawable = if (isFavorite)
            ContextCompat.getDrawable(this, R.drawable.ic_preferred)
        else
            ContextCompat.getDrawable(this, R.drawable.ic_not_preferred)
        binding.saveAsPreferredTopicIcon.setImageDrawable(drawable)
        if (isFavorite) showFavoriteInfoDialog()
    }

    /**
     * Runs on every Success, including refreshes and appended pages, so an interstitial is
     * attempted each time, subject to AdManager's checks. For example, meta with dfp "a" leads to
     * setBlockItems(items, "a"), while null meta or a null dfp leads to buildItems(items) and an
     * interstitial request with no ad unit.
     */
    private fun updateTopic(
        meta: TopicMetaEntity?,
        blockItems: List<BlockItem>
    ) {
        binding.swipeRefresh.isRefreshing = false
        meta?.name?.let { name ->
            binding.toolbar.title = name
        }
        val adUnitPath = meta?.dfp
        if (meta != null && adUnitPath != null) {
            if (AdManager.shouldShowAds(true) && AdManager.canShowInterstitial()) {
                AdManager.showTopicInterstitial(this, adUnitPath, null)
            }
            topicAdapter.setBlockItems(blockItems, adUnitPath)
        } else {
            if (AdManager.shouldShowAds(true) && AdManager.canShowInterstitial()) {
                AdManager.showTopicInterstitial(this, null, null)
            }
            topicAdapter.buildItems(blockItems)
        }
        // Analytics are notified only when the meta carries analyticsData.
        meta?.analyticsData?.let { analyticsData ->
            AnalyticsDispatcher.onTopicUpdated(analyticsData)
        }
    }
}
