/*
 * Gives typed access to the four required children of the reset_password_success_fragment layout,
 * whose root is a CoordinatorLayout. inflate creates the tree unattached, optionally adds it to
 * the parent, then delegates to bind. bind finds each child by ID, stops at the first absent one
 * and throws with that child's resource name. If all four are found, it builds the binding.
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

public final class ResetPasswordSuccessFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private ResetPasswordSuccessFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton resetButton,
      @NonNull TextView subtitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.resetButton = resetButton;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself; attaching afterwards
    // gives bind the same root in both cases.
    View root = inflater.inflate(R.layout.reset_password_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordSuccessFragmentBinding bind(@NonNull View rootView) {
    // id holds the first required child view that was not found, for the error below.
    int id;
    // Lookups run in a fixed order, so if both the button and the toolbar are missing, the error
    // names reset_pwd_button, because that check comes first.
    missingId: {
      id = R.id.reset_pwd_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.reset_pwd_app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.reset_pwd_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, R.id.reset_pwd_button);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.reset_pwd_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.reset_pwd_subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.reset_pwd_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.reset_pwd_toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; another type fails this cast rather than reaching
      // the error below.
      return new ResetPasswordSuccessFragmentBinding((CoordinatorLayout) rootView, appBar,
          resetButton, subtitle, toolbar);
    }
    // Converts the recorded numeric ID into its resource name so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
