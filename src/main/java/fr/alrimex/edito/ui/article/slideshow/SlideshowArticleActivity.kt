/*
 * Shows one article in slideshow layout. The screen is drawn at once from the summary passed in
 * the launch intent: topic, title, dates, slideshow widget, comment button and bottom menu. It
 * then asks the view model to load the full article and collects the view model's state flow, with
 * the activity itself as the collector. When the full article arrives, emit loads its HTML body,
 * shows the real comment count and reports the view to analytics. The bottom navigation sends each
 * item to text settings, comments, share, the bookmark toggle (which needs a login) or close.
 */
package fr.alrimex.edito.ui.article.slideshow

import analytics.AnalyticsDispatcher
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.binding.SlideshowArticleBinding
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import app.helpers.DeepLinkNavigator
import app.helpers.shareArticle
import app.helpers.formatTime
import app.helpers.toRelativeDayLabel
import article2.ArticleHtml
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import session.SessionManager
import app.slideshow.SlideshowWidget
import state.ConfigState
import app.article.ArticleViewModel

/**
 * Article screen in diaporama mode.
 */
class SlideshowArticleActivity : BaseActivity(), FlowCollector<ConfigState<*>> {
    /**
     * Assigned in onCreate before bindArticle runs and before collection starts, so the bind
     * helpers and emit must not run earlier.
     */
    private lateinit var binding: SlideshowArticleBinding
    /**
     * A plain field that is not saved in the Bundle, so a recreated activity starts at false and
     * reports the view again.
     */
    private var tracked = false

    private val viewModel: ArticleViewModel by viewModels()

    companion object {
        private const val EXTRA_ARTICLE = "SlideshowArticleActivity.EXTRA_ARTICLE"

        // The summary travels as a Serializable extra, and the article property reads it back with
        // getSerializableExtra under the same key.
        fun createIntent(context: Context, article: ArticleSummaryEntity): Intent {
            val intent = Intent(context, SlideshowArticleActivity::class.java)
            intent.putExtra(EXTRA_ARTICLE, article)
            return intent
        }
    }

    /**
     * Resolved on first access, which is bindArticle in onCreate; a missing or wrongly typed extra
     * throws here and the screen crashes instead of showing empty fields.
     */
    private val article: ArticleSummaryEntity by lazy {
        // API 33 and above use the typed overload; older versions use the untyped call with a safe
        // cast, so a wrong type gives null on both paths.
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_ARTICLE, ArticleSummaryEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_ARTICLE) as? ArticleSummaryEntity
        }
        extra
            ?: throw IllegalArgumentException("Extra $EXTRA_ARTICLE:${ArticleSummaryEntity::class.java.simpleName} required for ${SlideshowArticleActivity::class.java.simpleName}")
    }

    /**
     * Only a Ready state (the view model's Success is one) carrying an ArticleEntity changes the
     * screen. Error, Loading, Empty and the summary's Success keep what onCreate bound.
     */
    override suspend fun emit(value: ConfigState<*>) {
        when (value) {
            is ConfigState.Error -> return
            is ConfigState.Loading -> return
            is ConfigState.Empty -> return
            is ConfigState.Ready -> {
                // Any other Ready value, such as the summary, returns here and leaves the screen
                // as it is.
                val article = value.value as? ArticleEntity ?: return
                // The base URL lets relative links in the built HTML resolve; the last argument is
                // the history URL.
                binding.slideshowArticleBody.root.loadDataWithBaseURL(
                    "https://www.newspaper.example/",
                    ArticleHtml.buildSlideshowHtml(this, article.htmlBody),
                    "text/html; charset=utf-8",
                    "utf-8",
                    ""
                )
                binding.articleCommentButton.isVisible = true
                // Zero uses its own string rather than the plural: 0 shows the no-comment label,
                // and 3 passes 3 both as the quantity and as the format argument.
                binding.articleCommentButton.text = if(article.commentsCount == 0){
                    getString(R.string.article_commentButton_label_noComment)
                }else {
                    resources.getQuantityString(
                        R.plurals.article_commentButton_label,
                        article.commentsCount,
                        article.commentsCount
                    )
                }
                // Replaces the listener set in setupCommentButton with one that uses the full
                // article's id.
                binding.articleCommentButton.setOnClickListener {
                    DeepLinkNavigator.openComments(context = this, articleId = article.id)
                }

                // The article view is reported only once per screen
                if (!tracked) {
                    AnalyticsDispatcher.onArticleView(entity = article, premium = false)
                }
                // Set after the check so that later Ready emissions skip the dispatch.
                tracked = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SlideshowArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The summary is bound before the load starts, so the header is visible while the full
        // article is still loading.
        bindArticle(article = article)
        viewModel.loadArticle(article)

        // The collection is cancelled when the activity is destroyed, but it keeps running while
        // the activity is stopped because it is not tied to a lifecycle state.
        lifecycleScope.launch {
            viewModel.articleState.collect(collector = this@SlideshowArticleActivity)
        }
    }

    /**
     * Loading changes do nothing on this screen.
     */
    override fun onLoadingChanged(loading: Boolean) {}

    private fun bindArticle(article: ArticleSummaryEntity) {
        // An empty topics list sets null text.
        binding.articleTopic.text = article.topics.firstOrNull()?.name
        binding.articlePremiumIcon.isGone = article.free
        binding.articleTitle.text = article.title

        bindDates(article = article)

        bindSlideshow(article = article)

        setupCommentButton(article = article)
        setupMenu(article = article)
    }

    private fun setupCommentButton(article: ArticleSummaryEntity) {
        // The no-comment label is a placeholder until the full article arrives in emit.
        val commentString = getString(R.string.article_commentButton_label_noComment)
        binding.articleCommentButton.text = commentString
        binding.articleCommentButton.setOnClickListener {
            openComments(article)
        }
    }

    private fun openComments(article: ArticleSummaryEntity) {
        DeepLinkNavigator.openComments(context = this, articleId = article.id)
    }

    private fun setupMenu(article: ArticleSummaryEntity) {
        // Shows the bookmarked state only when the user is logged in; updateBookmarkMenu checks
        // the login again before choosing the icon.
        updateBookmarkMenu(isBookmarked = article.isIdListed && SessionManager.isLoggedIn())

        binding.articleBottomNav.setOnItemSelectedListener { item ->
            return@setOnItemSelectedListener handleMenuItem(activity = this, article = article, item = item)
        }
    }

    private fun updateBookmarkMenu(isBookmarked: Boolean) {
        val menu = binding.articleBottomNav.menu
        val bookmarkItem = menu.findItem(R.id.menu_article_bookmark)
        bookmarkItem?.let {
            if (isBookmarked && SessionManager.isLoggedIn()) {
                it.setIcon(R.drawable.ic_bookmarked)
                it.title = getString(R.string.article_menu_remove_bookmark)
            } else {
                it.setIcon(R.drawable.ic_bookmark)
                it.title = getString(R.string.article_menu_bookmark)
            }
        }
    }

    /**
     * Opens the preferences screen whatever article is passed.
     */
    private fun openTextSettings(article: ArticleSummaryEntity) {
        DeepLinkNavigator.openPreferences(context = this)
    }

    private fun bindSlideshow(article: ArticleSummaryEntity) {
        val widget = SlideshowWidget(binding.slideshowArticleSlideshow, false, false)
        widget.bind(article)
    }

    /**
     * With an update date, the three-argument string is used (day, time, update time); without
     * one, the two-argument string is used.
     */
    private fun bindDates(article: ArticleSummaryEntity) {
        val dateHuman = article.creationDate.toRelativeDayLabel(this)
        val timeString = article.creationDate.formatTime()
        val updateTime = article.updateDate?.formatTime()
        val userTime = if (updateTime != null) {
            getString(R.string.article_dateTimeAndUpdateTime, dateHuman, timeString, updateTime)
        } else {
            getString(R.string.article_dateTime, dateHuman, timeString)
        }
        binding.articleDateTime.text = userTime
    }

    /**
     * Gives this screen the dark1 status bar color instead of the base activity's color.
     */
    override fun applyStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.dark1)
    }

    /**
     * Returning true tells the bottom navigation that the item was handled, and it then shows that
     * item as selected; unknown ids return false.
     */
    private fun handleMenuItem(
        activity: SlideshowArticleActivity,
        article: ArticleSummaryEntity,
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            R.id.menu_article_text_settings -> activity.openTextSettings(article = article)
            R.id.menu_article_comment -> activity.openComments(article = article)
            R.id.menu_article_share -> {
                activity.shareArticle(
                    article = article
                )
            }

            R.id.menu_article_bookmark -> {
                val isLoggedIn = SessionManager.isLoggedIn()
                if (isLoggedIn) {
                    // toggleBookmark returns the new state, which sets the icon and title
                    // immediately.
                    val newStatus = viewModel.toggleBookmark(article)
                    activity.updateBookmarkMenu(newStatus)

                } else {
                    // The bookmark is left unchanged, and the menu is not refreshed when the user
                    // comes back from the login screen.
                    DeepLinkNavigator.openLoginDefault(context = activity)
                }
            }

            R.id.menu_article_close -> {
                activity.finish()
            }

            else -> return false
        }
        return true
    }

}
