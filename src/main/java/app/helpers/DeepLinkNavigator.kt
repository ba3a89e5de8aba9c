package app.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.batch.android.Batch
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import fr.alrimex.edito.ui.MainActivity
import fr.alrimex.edito.ui.account.newsletters.NewslettersActivity
import fr.alrimex.edito.ui.account.notifications.NotificationsActivity
import fr.alrimex.edito.ui.account.parameters.ParametersActivity
import fr.alrimex.edito.ui.account.preferences.PreferencesActivity
import fr.alrimex.edito.ui.account.subscription.SubscriptionManagementActivity
import fr.alrimex.edito.ui.account.support.SupportActivity
import fr.alrimex.edito.ui.article.ArticleActivity
import fr.alrimex.edito.ui.article.comment.CommentsActivity
import fr.alrimex.edito.ui.global.WebViewActivity
import fr.alrimex.edito.ui.inapp.PurchaselyActivity
import fr.alrimex.edito.ui.inapp.ReconcilActivity
import fr.alrimex.edito.ui.login.LoginDispatcherActivity
import fr.alrimex.edito.ui.onboarding.OnboardingActivity
import fr.alrimex.edito.ui.slideshow.SlideshowActivity
import fr.alrimex.edito.ui.topic.TopicActivity
import io.didomi.sdk.Didomi
import io.purchasely.ext.Purchasely
import java.time.Instant
import java.util.Locale
import session.SessionManager
import app.startup.PresenterLocator
import presentation.user.PreferencesRepository
import presentation.user.UserPresenter
import theme.ThemeMode
import preferences.PreferenceStore
import preferences.TextScale
import analytics.AnalyticsDispatcher

/**
 * High-level navigation helper used by UI components.
 *
 * It centralizes:
 *  - activity navigation for common app paths (MainActivity with startDestination),
 *  - deep link resolution for the app's custom URI schemes,
 *  - first-level analytics on internal deep links (funnel_* + click.action).
 */
object DeepLinkNavigator {

    /**
     * Returns the singleton object itself, so callers written as
     * DeepLinkNavigator.instance.openX(...) and DeepLinkNavigator.openX(...) reach the same code.
     */
    val instance: DeepLinkNavigator get() = this

    /**
     * Unlike most openers here, the home intent is passed through withNewTaskFlags before
     * starting.
     */
    fun openHome(context: Context) =
        context.startIntentSafely(MainActivity.createIntent(context).withNewTaskFlags())

    /**
     * Reorders the arguments for openWebView, which takes the title before the url.
     */
    fun openPage(context: Context, title: String, url: String) = openWebView(context, title, url)

    /**
     * Takes url before title, the opposite order to openPage, and swaps them when calling
     * openWebView.
     */
    fun openWebViewDefault(context: Context, url: String, title: String) = openWebView(context, title, url)

    /**
     * The title argument is ignored; only the url reaches the Context.openUrl extension.
     */
    fun openLink(context: Context, url: String, title: String?) = context.openUrl(url)

    // No author screen exists: the only id handed over is a live item's article id.
    fun openAuthor(context: Context, authorId: String, title: String?) = openArticleById(context, authorId, title)

    fun openTopicByPath(context: Context, topicPath: String, title: String?) = openTopic(context, topicPath, title)

    /**
     * Starts the login dispatcher through openLoginDefault with default overlay settings,
     * forwarding only isDismissable.
     */
    fun openSubscription(context: Context, isDismissable: Boolean) = openLoginDefault(context, isDismissable)

    /**
     * Needs a FragmentActivity rather than a plain Context because the Didomi preferences screen
     * is shown on top of it.
     */
    fun showPrivacyPreferences(context: FragmentActivity)  {
        Didomi.getInstance().showPreferences(context)
    }

    /**
     * Skipped when the caller already is a PurchaselyActivity, so a paywall opened from inside one
     * does not stack a second copy.
     */
    fun openPurchaselyPaywall(context: Context) {
        if(context !is PurchaselyActivity) {
            context.startIntentSafely(PurchaselyActivity.createIntent(context))
        }
    }

    /**
     * Same guard as openPurchaselyPaywall, but the intent carries a specific presentation id.
     */
    fun openPurchaselyPresentation(context: Context, presentationId: String) {
        if(context !is PurchaselyActivity) {
            context.startIntentSafely(PurchaselyActivity.createIntentWithPresentation(context, presentationId))
        }
    }

    fun openReconciliation(context: Context) {
        context.startIntentSafely(ReconcilActivity.createIntent(context))
    }

    fun openSlideshow(context: Context, article: ArticleSummaryEntity, pictureIndex: Int) =
        context.startIntentSafely(SlideshowActivity.createIntent(context, article, pictureIndex))

    fun openSubscriptionManagement(context: Context) =
        context.startIntentSafely(SubscriptionManagementActivity.createIntent(context))

    fun openSupport(context: Context) = context.startIntentSafely(SupportActivity.createIntent(context))

    /**
     * The insee argument is optional and is forwarded unchanged; the town deep link is the caller
     * here that passes one.
     */
    fun openTopic(context: Context, topicPath: String, referer: String?, insee: String? = null) {
        context.startIntentSafely(TopicActivity.createIntent(context, topicPath, referer, insee))
    }

    /**
     * Resolves the string resource before building the intent, so titleRes must be a valid string
     * id in the current configuration.
     */
    fun openWebPage(context: Context, @StringRes titleRes: Int, url: String) =
        context.startIntentSafely(WebViewActivity.createIntent(context, context.getString(titleRes), url))

    fun openWebView(context: Context, title: String, url: String, content: String? = null, origin: String? = null) =
        context.startIntentSafely(WebViewActivity.createIntent(context, title, url, content, origin))

    /**
     * Builds the back stack for a push payload: MainActivity first, then the article opened with
     * the fromPush flag set to true.
     */
    fun intentsFromBundle(context: Context, bundle: Bundle?): List<Intent> {
        if (bundle == null) return emptyList()

        val articleId = bundle.getString("article_id")
        // A missing or blank article_id yields an empty list, meaning nothing is opened.
        if (articleId.isNullOrBlank()) return emptyList()

        return if (articleId != null) {
            listOf(MainActivity.createIntent(context), ArticleActivity.IntentFactory.createIntentForId(context, articleId, null, true))
        }else{
            emptyList()
        }
    }

    /**
     * Returns null when the uri is not one this navigator handles, an empty list when it has
     * already acted itself (web view, dialog or SDK), and otherwise the intents to start in order;
     * entries may be null where a step is skipped for the current login state.
     */
    fun resolveDeepLink(context: Context, uri: Uri?): List<Intent?>? {
        if (uri == null) return null
        // A relative uri keeps its path and query but gets the scheme and authority of the fixed
        // site base, so "/a/b?x=1" becomes that site's "/a/b?x=1"; it is shown in the in-app web
        // view and the caller gets an empty list.
        if (uri.isRelative) {
            Log.v("LOG-LOG", "DEEP 002")
            val relativePath = Uri.parse("https://www.newspaper.example/")
            val url = uri.buildUpon()
                .scheme(relativePath.scheme)
                .authority(relativePath.authority)
                .build()
                .toString()
            openWebView(context, "", url)
            return emptyList()
        }
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        if (uri.scheme != "alrimex" && scheme != "appddmedito") return null

        val rawParamKeys = uri.queryParameterNames
        // Each query key maps to its value, or to "" when it has none; for a repeated key
        // getQueryParameter keeps the first value.
        val rawParams = rawParamKeys.associateWith { key ->
            uri.getQueryParameter(key).orEmpty()
        }

        // Splits the parameters by prefix: for "?funnel_src=a&id=7", {funnel_src=a} goes to user
        // properties and {id=7} to the click.action event, so routing parameters such as id, url
        // or code are also reported.
        val funnelParams = rawParams.filterKeys { key ->
            key.startsWith("funnel_")
        }
        val clickParams = rawParams.filterKeys { key ->
            key !in funnelParams
        }

        // Analytics run before the host is read, so a uri with a valid scheme but no host is still
        // tracked and then returns null.
        if (funnelParams.isNotEmpty()) {
            AnalyticsDispatcher.trackUserProperties(funnelParams)
        }
        if (clickParams.isNotEmpty()) {
            AnalyticsDispatcher.trackEvent("click.action", clickParams)
        }

        val destination = uri.host ?: return null
        return when (destination) {
            "moncompte" -> listOf(
                MainActivity.createIntentForDestination(context, R.id.accountFragment),
            )
            "mesfavoris" -> listOf(
                MainActivity.createIntentForDestination(context, R.id.favoritesFragment),
            )
            "home" -> listOf(
                MainActivity.createIntentForDestination(context, R.id.homeFragment),
            )
            "menu" -> listOf(
                MainActivity.createIntentForDestination(context, R.id.menuFragment),
            )
            "contacts" -> listOf(
                MainActivity.createIntent(context),
                SupportActivity.createIntent(context),
            )
            "login" -> {
                Log.v("LOG-LOG", "DEEP 00-xXx")
                listOf(
                    MainActivity.createIntent(context),
                    if (!SessionManager.isLoggedIn()) {
                        LoginDispatcherActivity.createIntent(context, false)
                    } else {
                        null
                    },
                )
            }
            "loginemail" -> listOf(
                MainActivity.createIntent(context),
                LoginDispatcherActivity.createLoginEmailIntent(context),
            )

            "reconciliation" -> listOf(
                MainActivity.createIntent(context),
                if (!SessionManager.isLoggedIn()) {
                    ReconcilActivity.createIntent(context)
                } else {
                    null
                },
            )

            "mesnewsletters" -> listOf(
                MainActivity.createIntent(context),
                if (!SessionManager.isLoggedIn()) {
                    LoginDispatcherActivity.createIntent(context, false)
                } else {
                    NewslettersActivity.newIntent(context)
                },
            )

            "forcenewsletter" -> {
                // Without a code the link counts as handled (empty list) rather than unhandled
                // (null), so nothing opens.
                val code = uri.getQueryParameter("code")
                if (code != null) {
                    listOf(
                        MainActivity.createIntent(context),
                        if (!SessionManager.isLoggedIn()) {
                            LoginDispatcherActivity.createForceCodeNlIntent(context, code)
                        } else {
                            NewslettersActivity.newIntentWithForceCode(context, code)
                        },
                    )
                } else {
                    emptyList()
                }
            }

            "canalplusconnect" -> {
                val code = uri.getQueryParameter("code")
                val codeNL = uri.getQueryParameter("codeNL")
                val origin = uri.getQueryParameter("origin")
                // The presenter is fetched from PresenterLocator only on first use, so a link
                // without a code never touches it.
                val userPresenter: UserPresenter by lazy {
                    PresenterLocator.userPresenter
                }

                // The first callback is empty, the second shows a confirmation dialog and then
                // navigates, and the third only logs the throwable's message.
                if (!code.isNullOrBlank()) {
                    userPresenter.loginWithCanalPlus(
                        code,
                        {},
                        {
                            DialogHelper.showOkDialog(
                                context,
                                "Connexion avec CANAL+",
                                "Vous êtes maintenant connecté",
                                "Continuer",
                            ) {
                                // After the dialog is dismissed, a codeNL parameter starts the
                                // main screen plus either the forced newsletter screen or login,
                                // using the login state at that moment.
                                codeNL?.let {
                                    val intents = listOf(
                                        MainActivity.createIntent(context),
                                        if (!SessionManager.isLoggedIn()) {
                                            LoginDispatcherActivity.createForceCodeNlIntent(context, codeNL)
                                        } else {
                                            NewslettersActivity.newIntentWithForceCode(context, codeNL)
                                        },
                                    )
                                    context.startAllIntents(intents)
                                }
                                // Only the origin "newsletter" has an action; it opens the
                                // newsletters screen in addition to any codeNL navigation.
                                if (origin.isNullOrBlank()==false) {
                                    when(origin){
                                        "newsletter" -> {
                                            openNewsletters(context)
                                        }
                                    }
                                }
                                (context as? WebViewActivity)?.finish()
                            }
                        },
                        { throwable ->
                            Log.v("LOG-LOG", " >>>> ${throwable.message}")
                        },
                    )
                } else if(uri.getQueryParameter("error")=="access_denied"){
                    DialogHelper.showOkDialog(
                        context,
                        "Connexion avec CANAL+",
                        "Désolé, votre compte CANAL+ ne vous permet pas de bénéficier de ce service",
                        "Continuer",
                    ) {
                        (context as? WebViewActivity)?.finish()
                    }
                } else {
                    DialogHelper.showOkDialog(
                        context,
                        "Connexion avec CANAL+",
                        "Une erreur est survenue",
                        "Continuer",
                    ) {
                        (context as? WebViewActivity)?.finish()
                    }
                }
                // The list is empty whatever the outcome, since all navigation for this host
                // happens from the dialog callbacks.
                emptyList()
            }

            "mespreferences" -> listOf(
                MainActivity.createIntent(context),
                PreferencesActivity.createIntent(context),
            )

            "mesprefvilles" -> listOf(
                MainActivity.createIntent(context),
                PreferencesActivity.createNavToCitiesIntent(context),
            )

            "mesprefrubriques" -> listOf(
                MainActivity.createIntent(context),
                PreferencesActivity.createNavToTopicsIntent(context),
            )

            "notifications" -> listOf(
                MainActivity.createIntent(context),
                NotificationsActivity.createIntent(context),
            )

            "params" -> listOf(
                MainActivity.createIntent(context),
                if (SessionManager.isLoggedIn()) {
                    ParametersActivity.createIntent(context)
                } else {
                    null
                },
            )

            "internalWeb" -> {
                // A url that passes isWebUrl opens in the web view above the main screen; any
                // other url is handed to MainActivity; a missing url opens the main screen alone.
                uri.getQueryParameter("url")?.let { url ->
                    if (url.isWebUrl()) {
                        listOf(
                            MainActivity.createIntent(context),
                            WebViewActivity.createIntent(context, "", url),
                        )
                    } else {
                        listOf(
                            MainActivity.createIntentForUrl(context, url),
                        )
                    }
                } ?: listOf(MainActivity.createIntent(context))
            }

            "article" -> {
                // The id parameter wins; only when it is absent is the id cut from the url
                // parameter, so "a/b-c-123.html" yields "123". A blank result makes the link
                // unhandled.
                val articleId = uri.getQueryParameter("id")
                    ?: uri.getQueryParameter("url")?.let { extractSlug(it) }
                if (!articleId.isNullOrBlank()) {
                    listOf(
                        MainActivity.createIntent(context),
                        ArticleActivity.IntentFactory.createIntentForId(context, articleId, null)
                    )
                } else {
                    null
                }
            }

            "channel" -> {
                // A missing url still opens the main screen rather than returning null.
                uri.getQueryParameter("url")?.let { url ->
                    listOf(
                        MainActivity.createIntentForUrl(context, url),
                    )
                } ?: listOf(MainActivity.createIntent(context))
            }

            "external" -> {
                // The url leaves the app through openUrl, and the empty list tells the caller
                // nothing else needs starting.
                uri.getQueryParameter("url")?.let { url ->
                    context.openUrl(url)
                }
                emptyList()
            }

            "ply" -> {
                if (uri.toString().startsWith("appddmedito://ply/presentations/")) {
                    val presentationId = uri.toString().replace("appddmedito://ply/presentations/", "")
                    openPurchaselyPresentation(context, presentationId)
                } else {
                    Purchasely.isDeeplinkHandled(uri)
                }
                emptyList()
            }

            "town" -> {
                // The url parameter is required and becomes the topic path; insee is optional and
                // may be null.
                val townUrl = uri.getQueryParameter("url")
                val townInsee = uri.getQueryParameter("insee")

                if (townUrl != null) {
                    listOf(
                        MainActivity.createIntent(context),
                        TopicActivity.createIntent(context, townUrl, null, townInsee),
                    )
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: data uri limits targets to email apps, while the address,
     * subject and optional body travel as extras.
     */
    fun sendEmail(context: Context, email: String, subject: String, text: String?) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            text?.let { putExtra(Intent.EXTRA_TEXT, it) }
        }
        val chooserIntent = Intent.createChooser(intent, "Email")
        context.startIntentSafely(chooserIntent)
    }

    /**
     * createIntentForDestination can give null, in which case nothing is started.
     */
    fun openAccount(context: Context) {
        MainActivity.createIntentForDestination(context, R.id.accountFragment)?.let { intent ->
            context.startIntentSafely(intent)
        }
    }

    fun openArticle(context: Context, article: ArticleSummaryEntity) {
        // Falls back to an empty referer when no topic path was stored under
        // ARTICLE_REFERER_TOPICPATH.
        val referer = PreferenceStore.getString("ARTICLE_REFERER_TOPICPATH").orEmpty()
        context.startIntentSafely(
            ArticleActivity.IntentFactory.createIntent(context, article, referer),
        )
    }

    /**
     * fromPush defaults to false; intentsFromBundle is the path that sets it to true.
     */
    fun openArticleById(
        context: Context,
        articleId: String,
        referer: String?,
        fromPush: Boolean = false,
    ) {
        context.startIntentSafely(
            ArticleActivity.IntentFactory.createIntentForId(context, articleId, referer, fromPush),
        )
    }

    fun openComments(context: Context, articleId: String) {
        context.startIntentSafely(CommentsActivity.createIntent(context, articleId))
    }

    fun sendLogReport(context: Context, userAccount: UserEntity?) {
        // Night mode picks both the bundled stylesheet and the embedded tweet theme, keeping the
        // report readable in either theme.
        val isNightModeParams = context.resources.isNightMode()
        val filename = if (isNightModeParams) "/style-darkmode.css" else "/style.css"
        val themeMeta = if (isNightModeParams) {
            """<meta name="twitter:widgets:theme" content="dark">"""
        } else {
            """<meta name="twitter:widgets:theme" content="light">"""
        }
        val styleSheet =
            """<link rel="stylesheet" type="text/css" href="file:///android_asset$filename" />"""

        // Filled synchronously here, then completed by the asynchronous subscriptions callback.
        var body = buildString {
            append("""<!DOCTYPE html><html><head>""")
            append(themeMeta).append(" ").append(styleSheet)
            // The font size scales a 16px base, so a scale of 1.25 gives 20.0px.
            append(
                "<style>:root{" +
                        "--primary-color: ${ColorHelper.getColorHex(context, R.color.primary)};" +
                        "--font-size: ${16 * TextScale.getFontScale()}px;" +
                        "}</style>",
            )
            // The header timestamp is taken when the report is built, not when it is displayed.
            append("</head><body> <a>LOGS (${Instant.now().formatIsoDate()})</a><br/>")

            val settings: PreferencesRepository by lazy {
                PresenterLocator.userCustomizationPresenter
            }

            // AUTO maps to "auto", DARK to "dark", and every other mode to "clair".
            val theme = when (settings.getThemeMode()) {
                ThemeMode.AUTO -> "auto"
                ThemeMode.DARK -> "dark"
                else -> "clair"
            }
            // User details are added only when an account is passed; a null user leaves that
            // section out.
            userAccount?.let { user ->
                append("<br /><a>Utilisateur : </a><br />")
                append("- Mail : ${user.email} <br /> ")
                append("- Nom : ${user.firstName} ${user.lastName}<br /> ")
                append("- Identififant : ${user.id} <br />")
            }
            val purchaselyUserId = Purchasely.getAnonymousUserId()
            append("<br /><a>Application : </a><br/> ")
            append("- trigram : ddm <br /> ")
            append("- version : 6.6.10-4 (6061004) <br /> ")
            append("- dark mode : $theme<br /> ")
            append("- OS Version : android ${Build.VERSION.RELEASE} <br /> ")
            append("- Device :  ${Build.MANUFACTURER} ( ${Build.MODEL} ) <br />")
            append("<br /><a>Batch : </a><br /> ")
            append("- batch installation ID : ${Batch.User.getInstallationID()} <br />")
            append("<br /><a>Purchasely : </a><br /> ")
            append("- purchasely user ID : $purchaselyUserId <br />")
        }

        // The report is completed and shown only inside the success callback: each subscription
        // adds its vendor plan id and parsed renewal date, an empty list adds a single line, and
        // the closing tags are appended last. The error callback is empty, so no report is shown
        // if this call fails.
        Purchasely.userSubscriptions(onSuccess = { list ->
            if (list.isNotEmpty()) {
                list.forEach { subscription ->
                    body += " - Abonnement purchasely en cours <br />"
                    body += "  -> ${subscription.plan.vendorId} <br />"
                    body += "  -> Jusqu'à ${subscription.component1().nextRenewalAt?.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'")} <br />"
                }
            } else {
                body += " - Aucun abonnement purchasely en cours<br /><br />"
            }
            body += "<br /></body></html>"

            context.startIntentSafely(
                WebViewActivity.createDebugIntent(context, body),
            )
        }, onError = {
        })
    }

    /**
     * Two-argument openUrl hands the url to whichever app handles ACTION_VIEW, while the
     * three-argument overload below stays in the app's web view.
     */
    fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        context.startIntentSafely(Intent(Intent.ACTION_VIEW, uri))
    }

    fun openUrl(context: Context, title: String, url: String) = openWebView(context, title, url)

    /**
     * Only the first link is checked: a presentation link opens that presentation, any other link
     * containing "/ply/" opens the default paywall, and both report the feed position; otherwise,
     * including for an empty list, openFirstSupportedLink chooses among all links.
     */
    fun openFeedLinks(context: Context, links: List<String>, baseStringEvent: String? = null, position: Int = 0) {
        if(links.firstOrNull()?.startsWith("appddmedito://ply/presentations/") == true) {
            val presentationId = links.first().replace("appddmedito://ply/presentations/", "")
            openPurchaselyPresentation(context, presentationId)
            AnalyticsDispatcher.trackSubscriptionInfo(baseStringEvent, "block_mkg_in_feed", "app_position_$position", "navigation_naturelle", "")
        } else if(links.firstOrNull()?.contains("/ply/") == true) {
            openPurchaselyPaywall(context)
            AnalyticsDispatcher.trackSubscriptionInfo(baseStringEvent, "block_mkg_in_feed", "app_position_$position", "navigation_naturelle", "")
        }else{
            context.openFirstSupportedLink(links)
        }
    }

    /**
     * The Boolean is whatever startIntentSafely reports for the login intent.
     */
    fun openLogin(context: Context, origin: String = "", isDismissable: Boolean = true, showInProgressOverlay: Boolean = false): Boolean {
        val intent = LoginDispatcherActivity.createIntentWithOrigin(
            context,
            origin,
            isDismissable,
            showInProgressOverlay
        )
        return context.startIntentSafely(intent)
    }

    fun openLoginDefault(context: Context, isDismissable: Boolean = true, showInProgressOverlay: Boolean = false): Boolean {
        return context.startIntentSafely(
            LoginDispatcherActivity.createIntent(
                context,
                isDismissable,
                showInProgressOverlay
            )
        )
    }

    /**
     * A url whose intent cannot be built returns false without falling back to home; only a null
     * url opens the main screen.
     */
    fun openChannel(context: Context, url: String? = null): Boolean {
        return url?.let { topicUrl ->
            MainActivity.createIntentForUrl(context, topicUrl)?.withNewTaskFlags()?.let(context::startIntentSafely) ?: false
        } ?: context.startIntentSafely(MainActivity.createIntent(context))
    }

    fun openNewsletters(context: Context) =
        context.startIntentSafely(NewslettersActivity.newIntent(context))

    fun openNotifications(context: Context) =
        context.startIntentSafely(NotificationsActivity.createIntent(context))

    fun openOnboarding(context: Context) =
        context.startIntentSafely(OnboardingActivity.createIntent(context))

    fun openParameters(context: Context) =
        context.startIntentSafely(ParametersActivity.createIntent(context))

    fun openPreferences(context: Context) =
        context.startIntentSafely(PreferencesActivity.createIntent(context))

    // The article id sits between the last '-' of the URL and the following '.'.
    private fun extractSlug(url: String): String? {
        // Splits on every '-', keeps the last piece and drops everything from its first '.', so
        // "a/b-c-123.html" gives "123"; a url without '-' keeps its text up to the first '.'.
        val slug = url.split("-").lastOrNull()?.split(".")?.firstOrNull()
        return slug
    }


}
