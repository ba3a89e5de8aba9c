/*
 * Displays either a remote page or a raw HTML string in a WebView, under a toolbar titled from the
 * intent. The companion builders store extras that the lazy properties read back later:
 * createIntent supplies the URL and optional codes, and createDebugIntent supplies only the
 * content. onCreate configures the WebView settings and installs a client that turns matching
 * navigations into in-app deep links. It then loads whichever of URL and content is present.
 */
package fr.alrimex.edito.ui.global

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseActivity
import app.binding.WebviewActivityBinding
import app.helpers.DeepLinkNavigator
import app.helpers.startAllIntents
import java.util.Locale

class WebViewActivity : BaseActivity() {
    companion object {
        const val EXTRA_TITLE_STRING = "WebviewActivity.EXTRA_TITLE_STRING"
        const val EXTRA_URL_STRING = "WebviewActivity.EXTRA_URL_STRING"
        const val EXTRA_CONTENT_STRING = "WebviewActivity.EXTRA_CONTENT_STRING"
        const val EXTRA_CODENL_STRING = "WebviewActivity.EXTRA_CODENL_STRING"
        const val EXTRA_ORIGIN_STRING = "WebviewActivity.EXTRA_ORIGIN_STRING"

        /**
         * A null codeNl or origin is stored as a null extra and read back as null, so the link
         * rewriting below skips it.
         */
        fun createIntent(context: Context, title: String, url: String, codeNl: String? =null, origin: String? = null): Intent {
            return Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_TITLE_STRING, title)
                .putExtra(EXTRA_URL_STRING, url)
                .putExtra(EXTRA_CODENL_STRING, codeNl)
                .putExtra(EXTRA_ORIGIN_STRING, origin)
        }

        fun createDebugIntent(context: Context, debug: String): Intent {
            return Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_CONTENT_STRING, debug)
        }
    }

    private lateinit var binding: WebviewActivityBinding

    /**
     * Read lazily so the intent is accessed during onCreate, not during construction.
     */
    private val url: String? by lazy {
        intent.getStringExtra(EXTRA_URL_STRING)
    }
    private val title: String? by lazy {
        intent.getStringExtra(EXTRA_TITLE_STRING)
    }
    private val content: String? by lazy {
        intent.getStringExtra(EXTRA_CONTENT_STRING)
    }
    private val codeNl: String? by lazy {
        intent.getStringExtra(EXTRA_CODENL_STRING)
    }

    private val origin: String? by lazy {
        intent.getStringExtra(EXTRA_ORIGIN_STRING)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webviewToolbar.title = title

        val wv = binding.webviewContainer.settings
        wv.javaScriptEnabled = true
        wv.displayZoomControls = false
        wv.loadsImagesAutomatically = true
        wv.builtInZoomControls = true
        wv.domStorageEnabled = true
        wv.setSupportMultipleWindows(false)

        wv.setSupportZoom(false)
        // A fixed user agent replaces the WebView default on every request the page makes.
        wv.userAgentString = "fr.example.newsportal/android/6.6.10-4"

        binding.webviewContainer.webChromeClient = WebChromeClient()
        binding.webviewContainer.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, requestUrl: String?): Boolean {
                // When the link contains the marker, one query parameter is appended, and codeNL
                // takes precedence over origin when both are set. For example, with codeNl "X", a
                // request ending "?a=1" becomes "?a=1&codeNL=X". The rewritten value is used only
                // in the deep-link branch below.
                val validUrl = when {
                    requestUrl?.contains("canalplusconnect") == true && codeNl!=null -> "$requestUrl&codeNL=$codeNl"
                    requestUrl?.contains("canalplusconnect") == true && origin!=null -> "$requestUrl&origin=$origin"
                    else -> requestUrl
                }

                // Only URLs containing either marker are handled in-app, with the second marker
                // compared case-insensitively. Returning true stops the WebView from loading them
                // even when no intent resolves. Returning false lets the WebView load every other
                // URL unchanged.
                if (requestUrl?.contains("newsportal") == true || requestUrl?.lowercase(
                        Locale.ROOT
                    )?.contains("appddmedito") == true
                ) {
                    // The rewritten URL is passed, so the appended parameter reaches the deep-link
                    // target; a null result starts nothing.
                    val intentList = DeepLinkNavigator.resolveDeepLink(this@WebViewActivity,
                        Uri.parse(validUrl))
                        if (intentList != null) {
                            this@WebViewActivity.startAllIntents(intentList)
                        }
                    return true
                }
                return false
            }
        }

        // Loaded only once JS, DOM storage, the user agent and the link interception are set, so
        // the first request already goes out with them.
        url?.let {
            binding.webviewContainer.loadUrl(it)
        }

        content?.let {
            // An empty base URL and a null MIME type let the WebView treat the string as HTML. If
            // both extras were set, this load would replace the URL load above.
            binding.webviewContainer.loadDataWithBaseURL("",it,null,null,null)
        }


        binding.webviewToolbar.setNavigationOnClickListener {
            onBackClick(it)
        }
    }

    /**
     * Closes the activity outright instead of stepping back through the WebView history.
     */
    private fun onBackClick(view: View) {
        finish()
    }
}
