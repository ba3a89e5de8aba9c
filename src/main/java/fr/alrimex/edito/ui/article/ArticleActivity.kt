/*
 * Shows one article, started either with a summary, which is displayed at once, or with an id
 * alone, which waits for the load. onCreate chooses the load. onArticleState binds the summary
 * (header, dates, pictures, tabs, bookmark) and then the full article (body, comment button,
 * related list, debate comments, one-time analytics and ads). bindBody chooses between the full
 * HTML and the paywall teaser. It runs again on resume and on every user refresh, and bodyLocked
 * keeps the web view from reloading unless access changed. Successful comment reports and user
 * blocks reload the inline comments.
 */
package fr.alrimex.edito.ui.article

import analytics.AnalyticsDispatcher
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.article.ArticleViewModel
import app.base.BaseActivity
import app.binding.ArticleActivityBinding
import app.helpers.AdManager
import app.helpers.DeepLinkNavigator
import app.helpers.SlideshowBridge
import app.helpers.TabLayoutBinder
import app.helpers.formatTime
import app.helpers.loadImage
import app.helpers.openUrl
import app.helpers.shareArticle
import app.helpers.toRelativeDayLabel
import app.related.RelatedArticleAdapter
import app.slideshow.SlideshowWidget
import article2.ArticleHtml
import com.google.android.material.tabs.TabLayout
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.CommentEntity
import fr.alrimex.edito.logic.article.entity.PictureEntity
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.ui.article.comment.CommentAdapter
import fr.alrimex.edito.ui.article.slideshow.SlideshowArticleActivity
import kotlinx.coroutines.launch
import presentation.configuration.ConfigurationPresenter
import session.SessionManager
import state.ConfigState
import ui.article.comment.CommentViewModel
import java.time.Instant

/**
 * Article screen: header, HTML body (or the paywall teaser for paid articles the user may not
 * read), the paid-article topic tabs, bookmark, share, comments, related articles and, for debate
 * articles, the comments inline.
 */
class ArticleActivity : BaseActivity() {

    companion object IntentFactory {
        /**
         * A diaporama article opens the diaporama screen instead.
         */
        fun createIntent(context: Context, article: ArticleSummaryEntity, referer: String): Intent =
            if (article.format == ArticleEntity.Format.DIAPORAMA) {
                // The referer is not passed on this path: the diaporama screen's factory takes
                // only the context and the article.
                SlideshowArticleActivity.createIntent(context, article)
            } else {
                // The summary travels as a Serializable extra and is read back in onCreate.
                Intent(context, ArticleActivity::class.java)
                    .putExtra(EXTRA_ARTICLE, article)
                    .putExtra(EXTRA_REFERER, referer)
            }

        /**
         * fromPush travels in the intent as the launch source; the screen shows the article the
         * same way either way.
         */
        fun createIntentForId(
            context: Context,
            articleId: String,
            referer: String?,
            fromPush: Boolean = false,
        ): Intent = Intent(context, ArticleActivity::class.java)
            .putExtra(EXTRA_ARTICLE_ID, articleId)
            .putExtra(EXTRA_REFERER, referer)
            .putExtra(EXTRA_FROM_PUSH, fromPush)

        private const val EXTRA_ARTICLE = "ArticleActivity.EXTRA_ARTICLE"
        private const val EXTRA_ARTICLE_ID = "ArticleActivity.EXTRA_ARTICLE_ID"
        private const val EXTRA_REFERER = "ArticleActivity.EXTRA_REFERER"
        private const val EXTRA_FROM_PUSH = "ArticleActivity.EXTRA_FROM_PUSH"
        /**
         * Given to loadDataWithBaseURL, so that relative links and resources in the article HTML
         * resolve against this base.
         */
        private const val BASE_URL = "https://www.newspaper.example/"
    }

    private lateinit var binding: ArticleActivityBinding

    private val viewModel: ArticleViewModel by ViewModelLazy(
        ArticleViewModel::class, ActivityStore(this), ActivityFactory(this), ActivityExtras(null, this)
    )
    private val commentViewModel: CommentViewModel by ViewModelLazy(
        CommentViewModel::class, ActivityStore(this), ActivityFactory(this), ActivityExtras(null, this)
    )
    private val configurationPresenter: ConfigurationPresenter by lazy(configurationPresenterLambda)

    /**
     * Created on first use in onCreate. The debate list and getCommentsAdapterOf share this one
     * instance.
     */
    private val commentsAdapter by lazy {
        CommentAdapter(
            this,
            CommentResponseClickHandler(this),
            CommentReportClickHandler(this),
            UserBlockClickHandler(this)
        )
    }
    private val relatedAdapter by lazy { RelatedArticleAdapter(this, RelatedFavoriteClickHandler(this)) }

    /**
     * Null when no referer extra was set; bindTabs then passes no TopicMatcher.
     */
    private val referer: String? by lazy { intent.getStringExtra(EXTRA_REFERER) }

    /**
     * Set only by bindSummary, and only for non-diaporama articles. While it is null, share and
     * bookmark do nothing and a load error closes the screen.
     */
    private var summary: ArticleSummaryEntity? = null
    /**
     * Set by bindArticle. Resume and user refreshes rebind the body only after it is set.
     */
    private var article: ArticleEntity? = null
    /**
     * Keeps the analytics view and the ads to the first article bound, even if the state emits
     * again.
     */
    private var tracked = false
    /** Whether the body now shown is the paywall teaser; null before the article's body is shown. */
    private var bodyLocked: Boolean? = null

    /**
     * Returns the same lazily created adapter that the debate list uses.
     */
    internal fun getCommentsAdapterOf(): CommentAdapter = commentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ArticleActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The web view and the click listeners are set up before any state is collected, so the
        // first emission finds them ready.
        setupWebView()
        setupActions()
        binding.articleCommentDebate.adapter = commentsAdapter
        binding.articleCommentDebate.addItemDecoration(CommentAdapter.CommentDecoration(this))
        binding.articleToReadList.adapter = relatedAdapter

        // The summary from the intent is shown at once; an id alone waits for the load.
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 added the class-checked getter. Older versions use the deprecated one with a
            // safe cast, where a wrong type gives null.
            intent.getSerializableExtra(EXTRA_ARTICLE, ArticleSummaryEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_ARTICLE) as? ArticleSummaryEntity
        }
        val articleId = intent.getStringExtra(EXTRA_ARTICLE_ID)
        // The summary extra wins when both extras are present. With neither, the activity finishes
        // and return keeps the collectors from starting.
        when {
            extra != null -> viewModel.loadArticle(extra)
            articleId != null -> viewModel.loadArticle(articleId, false)
            else -> {
                finish()
                return
            }
        }

        lifecycleScope.launch { viewModel.getArticleState().collect { onArticleState(it) } }
        // A refreshed user may have gained or lost premium access.
        lifecycleScope.launch {
            viewModel.getUserState().collect { state ->
                if (state is ConfigState.Success<*>) article?.let(::bindBody)
            }
        }
        lifecycleScope.launch { commentViewModel.commentsState.collect(ArticleCommentsCollector(this@ArticleActivity)) }
        lifecycleScope.launch {
            // A successful report or block reloads the comments. Like every call to
            // reloadComments, this does nothing until an article is bound.
            commentViewModel.reportState.collect { if (it is ConfigState.Success<*>) reloadComments() }
        }
        lifecycleScope.launch {
            commentViewModel.blockState.collect { if (it is ConfigState.Success<*>) reloadComments() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the paywall or the login screen: access may have changed.
        article?.let(::bindBody)
        // The icon is recomputed because login may have changed. It shows as bookmarked only when
        // the summary is listed and the user is logged in.
        summary?.let { updateBookmarkIcon(it.isIdListed && SessionManager.isLoggedIn()) }
    }

    /**
     * Success data is dispatched by type, and other data types are ignored. Loading is not handled
     * here.
     */
    private fun onArticleState(state: ConfigState<*>) {
        when (state) {
            is ConfigState.Success<*> -> when (val data = state.data) {
                is ArticleSummaryEntity -> bindSummary(data)
                is ArticleEntity -> {
                    // Loaded by id, the summary state may be conflated away: the article brings its own.
                    if (summary == null) bindSummary(data.toSummary())
                    // This is checked again because bindSummary finishes the screen for a
                    // diaporama without setting summary, and the article must not be bound then.
                    if (summary != null) bindArticle(data)
                }
            }
            is ConfigState.Error -> {
                // The error toast is shown even when a summary is already on screen; only then
                // does the screen stay open.
                Toast.makeText(this, R.string.error_default, Toast.LENGTH_LONG).show()
                // Nothing to read without even a summary.
                if (summary == null) finish()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(binding.articleBody.articleWebView) {
            // JavaScript and DOM storage are enabled for the article HTML and for the
            // SlideshowBridge interface added in bindSummary.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // Every navigation the page starts is handed to openUrl and cancelled in the web
                // view by returning true, so the web view keeps the loaded article HTML.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    context.openUrl(request.url.toString())
                    return true
                }
            }
        }
    }

    private fun setupActions() {
        binding.ivClose.setOnClickListener { finish() }
        // Share does nothing until a summary is bound.
        binding.ivShare.setOnClickListener { summary?.let { shareArticle(it) } }
        binding.ivFont.setOnClickListener { DeepLinkNavigator.openPreferences(this) }
        binding.ivComment.setOnClickListener { openComments() }
        binding.articleCommentButton.setOnClickListener { openComments() }
        binding.ivFavorite.setOnClickListener { onBookmarkClicked() }
        binding.articleSubscribeBlock.root.setOnClickListener { DeepLinkNavigator.openPurchaselyPaywall(this) }
        binding.articlePremiumBanner.root.setOnClickListener { DeepLinkNavigator.openPurchaselyPaywall(this) }
    }

    private fun bindSummary(summary: ArticleSummaryEntity) {
        // A diaporama known only by its id opens in the diaporama screen.
        if (summary.format == ArticleEntity.Format.DIAPORAMA) {
            startActivity(SlideshowArticleActivity.createIntent(this, summary))
            finish()
            return
        }
        this.summary = summary
        // With no topics the name is null and the label is cleared.
        binding.articleTopic.text = summary.topics.firstOrNull()?.name
        // The premium icon is shown only for articles that are not free.
        binding.articlePremiumIcon.isGone = summary.free
        binding.articleTitle.text = summary.title
        binding.articleHeadContent.text = summary.header
        binding.articleHeadContent.isVisible = !summary.header.isNullOrBlank()
        binding.articleAuthor.text = summary.author
        binding.articleAuthor.isVisible = !summary.author.isNullOrBlank()
        bindDates(summary)
        bindPictures(summary)
        bindTabs(summary)
        // A logged-out user always sees the unbookmarked icon, whatever isIdListed says.
        updateBookmarkIcon(summary.isIdListed && SessionManager.isLoggedIn())
        // A new bridge is registered each time a summary is bound. A JavaScript interface added
        // this way becomes available to pages loaded after the call, such as the body loaded later
        // in bindBody.
        SlideshowBridge(this, summary).let {
            binding.articleBody.articleWebView.addJavascriptInterface(it, "SlideshowBridge")
        }
    }

    private fun bindArticle(article: ArticleEntity) {
        this.article = article
        binding.articleLocationName.text = article.location
        binding.articleLocationName.isVisible = !article.location.isNullOrBlank()
        binding.articleLocationIcon.isVisible = !article.location.isNullOrBlank()
        // The video and text-to-speech areas are hidden for every article bound here.
        binding.articleVideoWebview.isVisible = false
        binding.articleTtsContent.isVisible = false
        // Reset so that bindBody always loads this article's body, even when the access state
        // matches the previous article's.
        bodyLocked = null
        bindBody(article)
        bindCommentButton(article.commentsCount)

        // The "to read" section is hidden when there are no related articles, but the adapter is
        // still given the empty list.
        binding.articleToRead.isVisible = article.relatedArticles.isNotEmpty()
        relatedAdapter.replaceAll(article.relatedArticles)

        // Debate articles show their comments below the body.
        val isDebate = article.format == ArticleEntity.Format.DEBATE
        binding.articleCommentDebateTitle.isVisible = isDebate
        binding.articleCommentDebate.isVisible = isDebate
        // Only debate articles fetch comments at this point.
        if (isDebate) reloadComments()

        if (!tracked) {
            tracked = true
            AnalyticsDispatcher.onArticleView(entity = article, premium = !article.free)
            // shouldShowAds gates both ads. The banner needs the article's dfp, while the
            // interstitial is also called when dfp is null, if canShowInterstitial allows it.
            if (AdManager.shouldShowAds(true)) {
                article.dfp?.let { AdManager.loadArticleAd(this, binding.articleAdLayout, it, null) }
                if (AdManager.canShowInterstitial()) AdManager.showArticleInterstitial(this, article.dfp, null)
            }
        }
    }

    /**
     * A paid article the user may not read shows its paywall teaser and the configured blocker
     * text, with the premium banner and the subscribe block.
     */
    private fun bindBody(article: ArticleEntity) {
        // Content is locked when the view model says it is not free and the session has no premium
        // access. Free content is never locked, and paid content is unlocked for premium users.
        val locked = !viewModel.isFreeContent() && !SessionManager.hasPremiumAccess()
        // Resumes and user refreshes reload the body only when access changed.
        if (locked == bodyLocked) return
        bodyLocked = locked
        val body = if (locked) {
            // The first topic's path chooses the blocker text; with no topics the slug is empty.
            val slug = article.topics.firstOrNull()?.path.orEmpty()
            // The body is the teaser followed by the blocker paragraph with class article-blocker.
            // A null teaser or a null blocker text adds nothing, so the body can be empty.
            article.paywallContent.orEmpty() +
                configurationPresenter.getArticleBlockerText(slug)?.let { "<p class='article-blocker'>$it</p>" }.orEmpty()
        } else {
            article.htmlBody
        }
        // ArticleHtml.buildHtml wraps the body. It is loaded as UTF-8 under BASE_URL with no
        // history URL.
        binding.articleBody.articleWebView.loadDataWithBaseURL(
            BASE_URL,
            ArticleHtml.buildHtml(this, body),
            "text/html; charset=utf-8",
            "utf-8",
            null
        )
        // The gradient, the subscribe block and the premium banner follow the same lock flag.
        binding.articleWhiteGradient.isVisible = locked
        binding.articleSubscribeBlock.root.isVisible = locked
        binding.articlePremiumBanner.root.isVisible = locked
    }

    private fun bindCommentButton(count: Int) {
        // Zero has its own label: plural rules do not single out 0 in every language.
        binding.articleCommentButton.text = if (count == 0) {
            getString(R.string.article_commentButton_label_noComment)
        } else {
            // count is passed twice: first to choose the plural form, then as the format argument.
            // For example, 3 picks the "other" form in English and fills it with 3.
            resources.getQuantityString(R.plurals.article_commentButton_label, count, count)
        }
    }

    private fun bindDates(summary: ArticleSummaryEntity) {
        val day = summary.creationDate.toRelativeDayLabel(this)
        val time = summary.creationDate.formatTime()
        val updateTime = summary.updateDate?.formatTime()
        // The update time is added only when updateDate is present. Both times come from
        // formatTime, and the day comes from toRelativeDayLabel.
        binding.articleDateTime.text = if (updateTime != null) {
            getString(R.string.article_dateTimeAndUpdateTime, day, time, updateTime)
        } else {
            getString(R.string.article_dateTime, day, time)
        }
    }

    /**
     * Several pictures go into the slideshow widget; a single one is shown with its caption and
     * opens full screen.
     */
    private fun bindPictures(summary: ArticleSummaryEntity) {
        val pictures = summary.pictures
        // Two or more pictures count as several. Exactly one uses the single-image view, and none
        // hides both views.
        val several = pictures.size > 1
        binding.articleSlideshow.root.isVisible = several
        if (several) SlideshowWidget(binding.articleSlideshow, false, false).bind(summary)

        // takeIf keeps the first picture only when there is at most one. An empty list gives null.
        val picture = pictures.firstOrNull().takeIf { !several }
        binding.articleImage.isVisible = picture != null
        binding.articleImageZoompicto.isVisible = picture != null
        // The caption block is hidden when both the legend and the credit are null or blank.
        binding.articleImageCaptionBlock.isVisible = picture != null && !(picture.legend.isNullOrBlank() && picture.credit.isNullOrBlank())
        if (picture != null) {
            // urlOriginal is preferred, then the first entry of urls. If both are missing,
            // loadImage gets null.
            binding.articleImage.loadImage(picture.urlOriginal ?: picture.urls.firstOrNull())
            // Null and blank parts are dropped. For example, legend "Harbour" with a blank credit
            // gives "Harbour", and two parts are joined by " – ".
            binding.articleImageCaption.text = listOfNotNull(picture.legend, picture.credit)
                .filter { it.isNotBlank() }.joinToString(" – ")
            // The tap opens the full-screen slideshow at index 0.
            binding.articleImage.setOnClickListener { DeepLinkNavigator.openSlideshow(this, summary, 0) }
        }
    }

    /**
     * Paid articles carry the paid-article navigation bar; the referer's topic is selected.
     */
    private fun bindTabs(summary: ArticleSummaryEntity) {
        // Free articles pass no navigation bar. The tabCount check below hides the layout whenever
        // no tab was added.
        val navBar: NavBarItemV2Entity? = if (summary.free) null else viewModel.getPaidArticleDetailItem()
        TabLayoutBinder.bindTabs(
            binding.articleActivityTabLayout,
            navBar,
            false,
            referer?.let { TopicMatcher(it) },
            ::onTopicTabSelected
        )
        binding.articleActivityTabLayout.isVisible = binding.articleActivityTabLayout.tabCount > 0
    }

    private fun onTopicTabSelected(tab: TabLayout.Tab) {
        // A tab whose tag is not a String does nothing. Otherwise its topic's channel opens and
        // this screen closes.
        val topicPath = tab.tag as? String ?: return
        DeepLinkNavigator.openChannel(this, topicPath)
        finish()
    }

    private fun openComments() {
        // Falls back to the intent's id so comments can open before the summary is bound. With
        // neither, nothing happens.
        val id = summary?.id ?: intent.getStringExtra(EXTRA_ARTICLE_ID) ?: return
        DeepLinkNavigator.openComments(this, id)
    }

    private fun reloadComments() {
        // This runs for any bound article, whatever its format.
        article?.let { commentViewModel.loadComments(it.id) }
    }

    private fun onBookmarkClicked() {
        val summary = summary ?: return
        if (SessionManager.isLoggedIn()) {
            // The Boolean returned by toggleBookmark is taken as the new bookmark state for the
            // icon. A logged-out user is sent to login instead.
            updateBookmarkIcon(viewModel.toggleBookmark(summary))
        } else {
            DeepLinkNavigator.openLoginDefault(this)
        }
    }

    private fun updateBookmarkIcon(isBookmarked: Boolean) {
        binding.ivFavorite.setImageResource(if (isBookmarked) R.drawable.ic_bookmarked else R.drawable.ic_bookmark)
    }

    /** Replying happens on the comments screen. */
    internal fun onCommentResponseClicked(comment: CommentEntity, position: Int) {
        openComments()
    }

    internal fun onCommentReportClicked(comment: CommentEntity, reason: String) {
        commentViewModel.reportComment(comment, reason)
    }

    internal fun onUserBlockClicked(pseudo: String, block: Boolean) {
        commentViewModel.blockUser(pseudo)
    }

    /**
     * A related article carries no summary, so one is built from its fields for the bookmark.
     */
    internal fun onRelatedFavoriteClick(related: ArticleEntity.RelatedArticle) {
        // pictureUrl fills the one-element URL list and both of the fields after it.
        val picture = PictureEntity(
            related.pictureLegend, related.pictureCredit, "",
            listOf(related.pictureUrl), related.pictureUrl, related.pictureUrl
        )
        // The built summary uses the current instant as its creation date, no update date, empty
        // strings for the three text fields and empty lists for the other two lists. The returned
        // state is not used here.
        viewModel.toggleBookmark(
            ArticleSummaryEntity(
                related.articleId, related.free, related.title, related.format, Instant.now(), null,
                "", "", "", listOf(picture), emptyList(), emptyList()
            )
        )
    }
}
