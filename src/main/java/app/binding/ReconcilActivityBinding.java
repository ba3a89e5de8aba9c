/*
 * Wraps the reconcil_activity layout: a logo, a close button, two title containers with their
 * titles and a subtitle, three MaterialButtons and two barriers. The one-argument inflate
 * delegates to the three-argument form, which inflates the tree and passes the root to bind. bind
 * finds twelve children in a fixed order and throws on the first missing one, so a built instance
 * has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class ReconcilActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLongLogo;

  @NonNull
  public final Barrier barrierTopButtons;

  @NonNull
  public final AppCompatTextView defaultTitle;

  @NonNull
  public final ImageButton dispatcherCloseButton;

  /**
   * bind looks up every view from the root, so the titles are found the same way whether or not
   * they sit inside these nested containers.
   */
  @NonNull
  public final ConstraintLayout dispatcherDefaultTitleLayout;

  @NonNull
  public final ConstraintLayout dispatcherOnboardingTitleLayout;

  @NonNull
  public final MaterialButton goNextButton;

  @NonNull
  public final AppCompatTextView onboardingSubtitle;

  @NonNull
  public final AppCompatTextView onboardingTitle;

  @NonNull
  public final MaterialButton reconcilLoginButton;

  @NonNull
  public final MaterialButton reconcilNewAccountButton;

  @NonNull
  public final Barrier titleLayoutBarrier;

  /**
   * Private: reached only from bind once all twelve lookups have returned non-null views.
   */
  private ReconcilActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLongLogo, @NonNull Barrier barrierTopButtons,
      @NonNull AppCompatTextView defaultTitle, @NonNull ImageButton dispatcherCloseButton,
      @NonNull ConstraintLayout dispatcherDefaultTitleLayout,
      @NonNull ConstraintLayout dispatcherOnboardingTitleLayout,
      @NonNull MaterialButton goNextButton, @NonNull AppCompatTextView onboardingSubtitle,
      @NonNull AppCompatTextView onboardingTitle, @NonNull MaterialButton reconcilLoginButton,
      @NonNull MaterialButton reconcilNewAccountButton, @NonNull Barrier titleLayoutBarrier) {
    this.rootView = rootView;
    this.appLongLogo = appLongLogo;
    this.barrierTopButtons = barrierTopButtons;
    this.defaultTitle = defaultTitle;
    this.dispatcherCloseButton = dispatcherCloseButton;
    this.dispatcherDefaultTitleLayout = dispatcherDefaultTitleLayout;
    this.dispatcherOnboardingTitleLayout = dispatcherOnboardingTitleLayout;
    this.goNextButton = goNextButton;
    this.onboardingSubtitle = onboardingSubtitle;
    this.onboardingTitle = onboardingTitle;
    this.reconcilLoginButton = reconcilLoginButton;
    this.reconcilNewAccountButton = reconcilNewAccountButton;
    this.titleLayoutBarrier = titleLayoutBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a standalone tree: with a null parent and no attach, the root gets no
   * parent-derived layout params and is not added to any parent.
   */
  @NonNull
  public static ReconcilActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReconcilActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned to bind; when
    // attachToParent is true, it is added to the parent separately on the next line.
    View root = inflater.inflate(R.layout.reconcil_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReconcilActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so a break names the first view that is
    // missing. For example, if everything up to go_next_button is found but onboarding_subtitle is
    // missing, the message names onboarding_subtitle and the remaining ids are never searched.
    missingId: {
      id = R.id.app_long_logo;
      ImageView appLongLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLongLogo == null) {
        break missingId;
      }

      // The R.id field name must match the id in the layout exactly; renaming only one side makes
      // this reference fail to compile.
      id = R.id.barrierTopButtons;
      Barrier barrierTopButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopButtons == null) {
        break missingId;
      }

      id = R.id.default_title;
      AppCompatTextView defaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitle == null) {
        break missingId;
      }

      id = R.id.dispatcher_close_button;
      ImageButton dispatcherCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dispatcherCloseButton == null) {
        break missingId;
      }

      id = R.id.dispatcher_default_title_layout;
      ConstraintLayout dispatcherDefaultTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dispatcherDefaultTitleLayout == null) {
        break missingId;
      }

      id = R.id.dispatcher_onboarding_title_layout;
      ConstraintLayout dispatcherOnboardingTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dispatcherOnboardingTitleLayout == null) {
        break missingId;
      }

      id = R.id.go_next_button;
      MaterialButton goNextButton = ViewBindings.findChildViewById(rootView, id);
      if (goNextButton == null) {
        break missingId;
      }

      id = R.id.onboarding_subtitle;
      AppCompatTextView onboardingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubtitle == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      AppCompatTextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.reconcil_login_button;
      MaterialButton reconcilLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (reconcilLoginButton == null) {
        break missingId;
      }

      id = R.id.reconcil_new_account_button;
      MaterialButton reconcilNewAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (reconcilNewAccountButton == null) {
        break missingId;
      }

      id = R.id.title_layout_barrier;
      Barrier titleLayoutBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutBarrier == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ReconcilActivityBinding((ConstraintLayout) rootView, appLongLogo,
          barrierTopButtons, defaultTitle, dispatcherCloseButton, dispatcherDefaultTitleLayout,
          dispatcherOnboardingTitleLayout, goNextButton, onboardingSubtitle, onboardingTitle,
          reconcilLoginButton, reconcilNewAccountButton, titleLayoutBarrier);
    }
    // Throwing here instead of returning null means callers never get an instance with some views
    // unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
