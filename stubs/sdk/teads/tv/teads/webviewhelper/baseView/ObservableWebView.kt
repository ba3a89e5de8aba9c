// Stand-in for Teads' webview helper (tv.teads:webviewhelper), which Maven Central does not serve:
// a WebView that tells a listener when it scrolls.
package tv.teads.webviewhelper.baseView

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    fun interface OnScrollChangedCallback {
        fun onScroll(left: Int, top: Int)
    }

    var onScrollChangedCallback: OnScrollChangedCallback? = null

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)
        onScrollChangedCallback?.onScroll(left, top)
    }
}
