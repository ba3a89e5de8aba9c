/*
 * Wraps the login_dispatcher_activity layout in an object exposing a bottom-sheet container, its
 * background view and a fragment host as non-null fields. The one-argument inflate is intended for
 * an activity's content, where no parent exists yet. The three-argument inflate and bind follow
 * the same path as other bindings: inflate unattached, optionally add to parent, then resolve each
 * ID or throw naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class LoginDispatcherActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child that is separate from rootView; getRoot returns the outer layout, not
   * this sheet.
   */
  @NonNull
  public final ConstraintLayout loginBottomSheet;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View loginBottomSheetBackground;

  /**
   * Holds the fragment host view only; which fragments it shows is decided elsewhere.
   */
  @NonNull
  public final FragmentContainerView loginBottomSheetNavHost;

  private LoginDispatcherActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loginBottomSheet, @NonNull View loginBottomSheetBackground,
      @NonNull FragmentContainerView loginBottomSheetNavHost) {
    this.rootView = rootView;
    this.loginBottomSheet = loginBottomSheet;
    this.loginBottomSheetBackground = loginBottomSheetBackground;
    this.loginBottomSheetNavHost = loginBottomSheetNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDispatcherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so its layout_
    // attributes are not applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDispatcherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root; with the null parent from the
    // one-argument form, attaching could not happen anyway.
    View root = inflater.inflate(R.layout.login_dispatcher_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDispatcherActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.login_bottom_sheet;
      ConstraintLayout loginBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (loginBottomSheet == null) {
        break missingId;
      }

      id = R.id.login_bottom_sheet_background;
      View loginBottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginBottomSheetBackground == null) {
        break missingId;
      }

      id = R.id.login_bottom_sheet_nav_host;
      // If a view with this ID exists but is not a FragmentContainerView, the assignment throws
      // ClassCastException instead of reaching the null check.
      FragmentContainerView loginBottomSheetNavHost = ViewBindings.findChildViewById(rootView, id);
      if (loginBottomSheetNavHost == null) {
        break missingId;
      }

      return new LoginDispatcherActivityBinding((ConstraintLayout) rootView, loginBottomSheet,
          loginBottomSheetBackground, loginBottomSheetNavHost);
    }
    // id is the last value assigned before the break, so the message names exactly the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
