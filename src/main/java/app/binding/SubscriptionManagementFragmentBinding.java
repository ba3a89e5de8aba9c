/*
 * Binds the subscription_management_fragment layout, whose root is a CoordinatorLayout, to an app
 * bar, a toolbar, a button and a text label. inflate creates the tree and passes it to bind; bind
 * finds the four children in order and constructs the object only when all of them exist,
 * otherwise it throws naming the first missing id. getRoot returns the root typed as
 * CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class SubscriptionManagementFragmentBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so both getRoot and the cast in bind depend on the layout's top
   * element being that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The app bar and toolbar are separate fields; the toolbar is looked up by its own id, not taken
   * from inside the app bar.
   */
  @NonNull
  public final AppBarLayout subscriptionManagementAppBar;

  @NonNull
  public final MaterialButton subscriptionManagementButton;

  @NonNull
  public final TextView subscriptionManagementText;

  @NonNull
  public final MaterialToolbar subscriptionManagementToolbar;

  private SubscriptionManagementFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout subscriptionManagementAppBar,
      @NonNull MaterialButton subscriptionManagementButton,
      @NonNull TextView subscriptionManagementText,
      @NonNull MaterialToolbar subscriptionManagementToolbar) {
    this.rootView = rootView;
    this.subscriptionManagementAppBar = subscriptionManagementAppBar;
    this.subscriptionManagementButton = subscriptionManagementButton;
    this.subscriptionManagementText = subscriptionManagementText;
    this.subscriptionManagementToolbar = subscriptionManagementToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionManagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding by hand keeps the view passed to bind as
    // the CoordinatorLayout it casts to, since attaching during inflate would return the parent;
    // with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.subscription_management_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionManagementFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.subscription_management_app_bar;
      AppBarLayout subscriptionManagementAppBar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionManagementAppBar == null) {
        break missingId;
      }

      id = R.id.subscription_management_button;
      MaterialButton subscriptionManagementButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionManagementButton == null) {
        break missingId;
      }

      id = R.id.subscription_management_text;
      TextView subscriptionManagementText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionManagementText == null) {
        break missingId;
      }

      id = R.id.subscription_management_toolbar;
      MaterialToolbar subscriptionManagementToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionManagementToolbar == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException here even after all four lookups pass.
      return new SubscriptionManagementFragmentBinding((CoordinatorLayout) rootView,
          subscriptionManagementAppBar, subscriptionManagementButton, subscriptionManagementText,
          subscriptionManagementToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
