/*
 * Wraps the webview_activity layout in an object exposing its app bar, WebView and toolbar as
 * non-null fields. The one-argument inflate is meant for an activity's content and passes no
 * parent. Both inflate paths go through bind, which resolves the three IDs in order and either
 * builds the object or throws naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.airweb.alrimex.R;

public final class WebviewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout webviewAppBar;

  /**
   * Only the WebView instance is held here; any page loading or settings are applied by the code
   * that uses this object.
   */
  @NonNull
  public final WebView webviewContainer;

  @NonNull
  public final MaterialToolbar webviewToolbar;

  /**
   * Reached only from bind after all three lookups succeed, so the fields are never null.
   */
  private WebviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout webviewAppBar, @NonNull WebView webviewContainer,
      @NonNull MaterialToolbar webviewToolbar) {
    this.rootView = rootView;
    this.webviewAppBar = webviewAppBar;
    this.webviewContainer = webviewContainer;
    this.webviewToolbar = webviewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means LayoutInflater creates no layout params for the root, so its layout_
    // attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back directly and can be passed to bind.
    View root = inflater.inflate(R.layout.webview_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.webview_app_bar;
      AppBarLayout webviewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewAppBar == null) {
        break missingId;
      }

      id = R.id.webview_container;
      WebView webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.webview_toolbar;
      MaterialToolbar webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      return new WebviewActivityBinding((ConstraintLayout) rootView, webviewAppBar, webviewContainer,
          webviewToolbar);
    }
    // Example: if webview_container is missing, the app bar lookup has already succeeded, id holds
    // R.id.webview_container, and the toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
