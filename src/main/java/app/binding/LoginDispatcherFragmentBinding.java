/*
 * Gives typed access to the twenty views of the login_dispatcher_fragment layout under its
 * ConstraintLayout root: text views, material buttons, a Facebook LoginButton, an image button,
 * two barriers and nested layouts. inflate builds the view tree and passes its root to bind. bind
 * fetches each child by id in alphabetical order of the ids and stops at the first one missing.
 * Only when every lookup succeeds does bind call the private constructor, so a returned holder
 * never carries a null field. Callers reach the root through getRoot and each child through its
 * public final field, and no field is reassigned after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class LoginDispatcherFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView appLongLogo;

  /**
   * Barrier is a ConstraintLayout helper that is itself a View, so it is looked up and held like
   * the other children.
   */
  @NonNull
  public final Barrier barrierTopButtons;

  @NonNull
  public final AppCompatTextView cgvTextview;

  @NonNull
  public final MaterialButton cplusButton;

  @NonNull
  public final AppCompatTextView defaultTitle;

  @NonNull
  public final ImageButton dispatcherCloseButton;

  /**
   * This and dispatcherOnboardingTitleLayout are ConstraintLayouts found by id under the root, and
   * both are distinct from the root view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dispatcherDefaultTitleLayout;

  /**
   * Held as a LinearLayout, so the view with id dispatcher_divider must be one; its text is a
   * separate field, dispatcherDividerText.
   */
  @NonNull
  public final LinearLayout dispatcherDivider;

  @NonNull
  public final AppCompatTextView dispatcherDividerText;

  @NonNull
  public final ConstraintLayout dispatcherOnboardingTitleLayout;

  @NonNull
  public final AppCompatTextView existingAccountText;

  @NonNull
  public final MaterialButton facebookButton;

  /**
   * A LoginButton from the Facebook login library; its id must resolve to that class, or bind
   * fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LoginButton facebookRegisterHiddenButton;

  @NonNull
  public final MaterialButton goNextButton;

  @NonNull
  public final MaterialButton googleButton;

  @NonNull
  public final AppCompatTextView onboardingSubtitle;

  @NonNull
  public final AppCompatTextView onboardingTitle;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final AppCompatTextView rgpdTextview;

  @NonNull
  public final Barrier titleLayoutBarrier;

  /**
   * Takes the root followed by the twenty children in the same alphabetical order bind finds them;
   * bind is the only caller, so the argument order there must match this list.
   */
  private LoginDispatcherFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView appLongLogo, @NonNull Barrier barrierTopButtons,
      @NonNull AppCompatTextView cgvTextview, @NonNull MaterialButton cplusButton,
      @NonNull AppCompatTextView defaultTitle, @NonNull ImageButton dispatcherCloseButton,
      @NonNull ConstraintLayout dispatcherDefaultTitleLayout,
      @NonNull LinearLayout dispatcherDivider,
      @NonNull AppCompatTextView dispatcherDividerText,
      @NonNull ConstraintLayout dispatcherOnboardingTitleLayout,
      @NonNull AppCompatTextView existingAccountText, @NonNull MaterialButton facebookButton,
      @NonNull LoginButton facebookRegisterHiddenButton, @NonNull MaterialButton goNextButton,
      @NonNull MaterialButton googleButton, @NonNull AppCompatTextView onboardingSubtitle,
      @NonNull AppCompatTextView onboardingTitle, @NonNull MaterialButton registerButton,
      @NonNull AppCompatTextView rgpdTextview, @NonNull Barrier titleLayoutBarrier) {
    this.root = root;
    this.appLongLogo = appLongLogo;
    this.barrierTopButtons = barrierTopButtons;
    this.cgvTextview = cgvTextview;
    this.cplusButton = cplusButton;
    this.defaultTitle = defaultTitle;
    this.dispatcherCloseButton = dispatcherCloseButton;
    this.dispatcherDefaultTitleLayout = dispatcherDefaultTitleLayout;
    this.dispatcherDivider = dispatcherDivider;
    this.dispatcherDividerText = dispatcherDividerText;
    this.dispatcherOnboardingTitleLayout = dispatcherOnboardingTitleLayout;
    this.existingAccountText = existingAccountText;
    this.facebookButton = facebookButton;
    this.facebookRegisterHiddenButton = facebookRegisterHiddenButton;
    this.goNextButton = goNextButton;
    this.googleButton = googleButton;
    this.onboardingSubtitle = onboardingSubtitle;
    this.onboardingTitle = onboardingTitle;
    this.registerButton = registerButton;
    this.rgpdTextview = rgpdTextview;
    this.titleLayoutBarrier = titleLayoutBarrier;
  }

  /**
   * Returns the same view bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * root by hand when attachToParent is true; that case requires a non-null parent, while a null
   * parent with false works.
   */
  @NonNull
  public static LoginDispatcherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_dispatcher_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDispatcherFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    // Each lookup writes its id before searching, so after a break id still holds the id that
    // failed. With cgv_textview and google_button both absent, the break at cgv_textview ends the
    // search and google_button is never checked.
    missingId: {
      id = R.id.app_long_logo;
      // findChildViewById returns null when rootView is not a ViewGroup and otherwise searches
      // only its children, so the root itself never satisfies any of these ids.
      ImageView appLongLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLongLogo == null) {
        break missingId;
      }

      id = R.id.barrierTopButtons;
      Barrier barrierTopButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopButtons == null) {
        break missingId;
      }

      id = R.id.cgv_textview;
      AppCompatTextView cgvTextview = ViewBindings.findChildViewById(rootView, id);
      if (cgvTextview == null) {
        break missingId;
      }

      id = R.id.cplus_button;
      MaterialButton cplusButton = ViewBindings.findChildViewById(rootView, id);
      if (cplusButton == null) {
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

      id = R.id.dispatcher_divider;
      LinearLayout dispatcherDivider = ViewBindings.findChildViewById(rootView, id);
      if (dispatcherDivider == null) {
        break missingId;
      }

      id = R.id.dispatcher_divider_text;
      AppCompatTextView dispatcherDividerText = ViewBindings.findChildViewById(rootView, id);
      if (dispatcherDividerText == null) {
        break missingId;
      }

      id = R.id.dispatcher_onboarding_title_layout;
      ConstraintLayout dispatcherOnboardingTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dispatcherOnboardingTitleLayout == null) {
        break missingId;
      }

      id = R.id.existing_account_text;
      AppCompatTextView existingAccountText = ViewBindings.findChildViewById(rootView, id);
      if (existingAccountText == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      MaterialButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.facebook_register_hidden_button;
      // The hidden Facebook button is required like the visible ones; if its id is absent the
      // whole bind fails, even though facebookButton would be found later.
      LoginButton facebookRegisterHiddenButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookRegisterHiddenButton == null) {
        break missingId;
      }

      id = R.id.go_next_button;
      MaterialButton goNextButton = ViewBindings.findChildViewById(rootView, id);
      if (goNextButton == null) {
        break missingId;
      }

      id = R.id.google_button;
      MaterialButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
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

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.rgpd_textview;
      AppCompatTextView rgpdTextview = ViewBindings.findChildViewById(rootView, id);
      if (rgpdTextview == null) {
        break missingId;
      }

      id = R.id.title_layout_barrier;
      Barrier titleLayoutBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutBarrier == null) {
        break missingId;
      }

      // The root cast comes last, after all twenty children are found; a layout whose root is not
      // a ConstraintLayout throws ClassCastException here, not the missing-view exception.
      return new LoginDispatcherFragmentBinding((ConstraintLayout) rootView, appLongLogo,
          barrierTopButtons, cgvTextview, cplusButton, defaultTitle, dispatcherCloseButton,
          dispatcherDefaultTitleLayout, dispatcherDivider, dispatcherDividerText,
          dispatcherOnboardingTitleLayout, existingAccountText, facebookButton,
          facebookRegisterHiddenButton, goNextButton, googleButton, onboardingSubtitle,
          onboardingTitle, registerButton, rgpdTextview, titleLayoutBarrier);
    }
    // getResourceName turns the failing int id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
