/*
 * Holds typed references to the views of the home_fragment layout so a screen can reach them
 * without repeated ID lookups. inflate builds the view tree from the layout and passes its root to
 * bind. bind looks up each required child by ID in a fixed order. It either returns a binding
 * holding all of them or throws an exception naming the first one that is absent. The
 * connectionUnavailable child is not stored as a plain view but wrapped in its own
 * HomeWebViewLayoutBinding before construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import fr.airweb.alrimex.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addTopicButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerLogo;

  /**
   * Unlike the other fields, this is a nested binding rather than a view, so the views inside that
   * section are reached through it.
   */
  @NonNull
  public final HomeWebViewLayoutBinding connectionUnavailable;

  @NonNull
  public final ImageView homeFragmentNavBarLogo;

  @NonNull
  public final WebView homeFragmentWebView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout homeSwipeRefreshLayout;

  @NonNull
  public final ConstraintLayout navbarLayout;

  @NonNull
  public final TabLayout navbarTabLayout;

  @NonNull
  public final MaterialButton subscribeButton;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument was
   * found; a built binding therefore holds no null fields.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addTopicButton, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView headerLogo, @NonNull HomeWebViewLayoutBinding connectionUnavailable,
      @NonNull ImageView homeNavBarLogo, @NonNull WebView webView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout navbarLayout,
      @NonNull TabLayout navbarTabLayout, @NonNull MaterialButton subscribeButton) {
    this.rootView = rootView;
    this.addTopicButton = addTopicButton;
    this.headerLayout = headerLayout;
    this.headerLogo = headerLogo;
    this.connectionUnavailable = connectionUnavailable;
    this.homeFragmentNavBarLogo = homeNavBarLogo;
    this.homeFragmentWebView = webView;
    this.recyclerView = recyclerView;
    this.homeSwipeRefreshLayout = swipeRefreshLayout;
    this.navbarLayout = navbarLayout;
    this.navbarTabLayout = navbarTabLayout;
    this.subscribeButton = subscribeButton;
  }

  /**
   * Returns the root exactly as bind received it, cast to ConstraintLayout; a fragment hands this
   * view back as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which is the view bind must search; the parent here only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because the view is
    // added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // id holds the first required child view that was not found, for the error below.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it, skipping the
    // return. Reaching the return inside therefore means every required view was found.
    missingId: {
      id = R.id.add_topic_button;
      ImageView addTopicButton = ViewBindings.findChildViewById(rootView, R.id.add_topic_button);
      if (addTopicButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_logo_navbar;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, R.id.header_logo_navbar);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.homeFragmentConnectionUnavailable;
      // Looked up as a plain View because it is only the root of the nested section that is bound
      // next.
      View connectionUnavailable = ViewBindings.findChildViewById(rootView, R.id.homeFragmentConnectionUnavailable);
      if (connectionUnavailable == null) {
        break missingId;
      }
      // Any exception thrown while binding the nested section propagates from this call rather
      // than through the missingId path below.
      HomeWebViewLayoutBinding binding_connectionUnavailable = HomeWebViewLayoutBinding.bind(connectionUnavailable);

      id = R.id.homeFragmentNavBarLogo;
      ImageView homeNavBarLogo = ViewBindings.findChildViewById(rootView, R.id.homeFragmentNavBarLogo);
      if (homeNavBarLogo == null) {
        break missingId;
      }

      id = R.id.homeFragmentWebView;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.homeFragmentWebView);
      if (webView == null) {
        break missingId;
      }

      id = R.id.home_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.home_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.home_swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.home_swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.navbar_layout;
      ConstraintLayout navbarLayout = ViewBindings.findChildViewById(rootView, R.id.navbar_layout);
      if (navbarLayout == null) {
        break missingId;
      }

      id = R.id.navbar_tab_layout;
      TabLayout navbarTabLayout = ViewBindings.findChildViewById(rootView, R.id.navbar_tab_layout);
      if (navbarTabLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, R.id.subscribe_button);
      if (subscribeButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new HomeFragmentBinding((ConstraintLayout) rootView, addTopicButton, headerLayout,
          headerLogo, binding_connectionUnavailable, homeNavBarLogo, webView, recyclerView,
          swipeRefreshLayout, navbarLayout, navbarTabLayout, subscribeButton);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so a missing
    // subscribe_button is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
