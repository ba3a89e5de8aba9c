/*
 * Wraps a view that must itself be a WebView, with no children to look up; SlideshowArticleBinding
 * uses it for its article body.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for a layout whose root is a WebView.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    private final WebView rootWebView;

    private WebViewBinding(@NonNull WebView rootWebView) {
        this.rootWebView = rootWebView;
    }

    @Override
    @NonNull
    public WebView getRoot() {
        return rootWebView;
    }

    /**
     * A null view throws with message rootView; any view that is not a WebView throws
     * ClassCastException at the cast.
     */
    @NonNull
    public static WebViewBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new WebViewBinding((WebView) view);
    }
}
