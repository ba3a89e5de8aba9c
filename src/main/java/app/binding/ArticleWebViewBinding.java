/*
 * Binds a layout whose root is a LinearLayout and exposes its ObservableWebView child. Only bind
 * is provided, so the layout must already be inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

import tv.teads.webviewhelper.baseView.ObservableWebView;

public final class ArticleWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ObservableWebView articleWebView;

  @NonNull
  public final LinearLayout container;

  private ArticleWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ObservableWebView articleWebView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.articleWebView = articleWebView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleWebViewBinding bind(@NonNull View rootView) {
    // The container field is the root itself, not a child, so container and getRoot() return the
    // same object; a root that is not a LinearLayout throws ClassCastException here, before the
    // web view lookup runs.
    LinearLayout container = (LinearLayout) rootView;

    ObservableWebView articleWebView = ViewBindings.findChildViewById(rootView, R.id.articleWebView);
    if (articleWebView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.articleWebView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ArticleWebViewBinding((LinearLayout) rootView, articleWebView, container);
  }
}
