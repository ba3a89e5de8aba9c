/*
 * Gives typed access to the twenty-three child views of the registration layout plus its
 * CoordinatorLayout root. These include the email, password and password-confirmation fields with
 * their labels, two checkbox rows, the app bar, the toolbar, a scroll view, the register button
 * and several text views. inflate creates the layout detached, optionally adds it to parent, and
 * passes the root to bind. bind resolves the ids one after another in the alphabetical order of
 * the field names and builds the instance only after all of them succeed; the first id that fails
 * is reported in a NullPointerException. Every field is final, so a binding keeps pointing at the
 * same views for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.airweb.alrimex.R;

public final class RegisterFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to CoordinatorLayout only after
   * every child lookup has passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The checkbox and the LinearLayout row around it are looked up separately, so both must carry
   * their own ids or bind fails. The newsletter row follows the same pattern.
   */
  @NonNull
  public final CheckBox cgvCheckbox;

  @NonNull
  public final LinearLayout cgvCheckboxLayout;

  @NonNull
  public final AppCompatTextView cgvTextView;

  @NonNull
  public final AppCompatTextView createYourAccount;

  /**
   * Each text field comes as three views: a TextInputLayout container, a separate
   * AppCompatTextView label and the TextInputEditText that holds the typed text. The same trio
   * repeats for the password and for the password confirmation.
   */
  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final TextInputEditText emailTextInput;

  @NonNull
  public final CheckBox newsletterCheckbox;

  @NonNull
  public final LinearLayout newsletterCheckboxLayout;

  @NonNull
  public final AppCompatTextView newsletterTextView;

  @NonNull
  public final TextInputLayout passwordConfirmInput;

  @NonNull
  public final AppCompatTextView passwordConfirmLabel;

  @NonNull
  public final TextInputEditText passwordConfirmTextInput;

  @NonNull
  public final AppCompatTextView passwordHint;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final AppCompatTextView passwordLabel;

  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final AppBarLayout registerAppBar;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final NestedScrollView registerScrollView;

  @NonNull
  public final MaterialToolbar registerToolbar;

  @NonNull
  public final AppCompatTextView rgpdTextView;

  /**
   * Looked up last, so it is reported as missing only when every other view was found.
   */
  @NonNull
  public final AppCompatTextView serverError;

  /**
   * Arguments follow the same order as the lookups in bind. Many share a type (nine
   * AppCompatTextView, three TextInputLayout, three TextInputEditText), so two swapped arguments
   * of the same type would still compile. A new view therefore has to be inserted at the matching
   * position in the fields, the parameters, the assignments and the call in bind.
   */
  private RegisterFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox cgvCheckbox,
      @NonNull LinearLayout cgvCheckboxLayout, @NonNull AppCompatTextView cgvTextView,
      @NonNull AppCompatTextView createYourAccount, @NonNull TextInputLayout emailInput,
      @NonNull AppCompatTextView emailLabel, @NonNull TextInputEditText emailTextInput,
      @NonNull CheckBox newsletterCheckbox, @NonNull LinearLayout newsletterCheckboxLayout,
      @NonNull AppCompatTextView newsletterTextView, @NonNull TextInputLayout passwordConfirmInput,
      @NonNull AppCompatTextView passwordConfirmLabel,
      @NonNull TextInputEditText passwordConfirmTextInput, @NonNull AppCompatTextView passwordHint,
      @NonNull TextInputLayout passwordInput, @NonNull AppCompatTextView passwordLabel,
      @NonNull TextInputEditText passwordTextInput, @NonNull AppBarLayout registerAppBar,
      @NonNull MaterialButton registerButton, @NonNull NestedScrollView registerScrollView,
      @NonNull MaterialToolbar registerToolbar, @NonNull AppCompatTextView rgpdTextView,
      @NonNull AppCompatTextView serverError) {
    this.rootView = rootView;
    this.cgvCheckbox = cgvCheckbox;
    this.cgvCheckboxLayout = cgvCheckboxLayout;
    this.cgvTextView = cgvTextView;
    this.createYourAccount = createYourAccount;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.emailTextInput = emailTextInput;
    this.newsletterCheckbox = newsletterCheckbox;
    this.newsletterCheckboxLayout = newsletterCheckboxLayout;
    this.newsletterTextView = newsletterTextView;
    this.passwordConfirmInput = passwordConfirmInput;
    this.passwordConfirmLabel = passwordConfirmLabel;
    this.passwordConfirmTextInput = passwordConfirmTextInput;
    this.passwordHint = passwordHint;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.passwordTextInput = passwordTextInput;
    this.registerAppBar = registerAppBar;
    this.registerButton = registerButton;
    this.registerScrollView = registerScrollView;
    this.registerToolbar = registerToolbar;
    this.rgpdTextView = rgpdTextView;
    this.serverError = serverError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. root stays the layout's own
    // CoordinatorLayout whether or not it is attached afterwards, and attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.register_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores the id before searching, so breaking out on a null result leaves id naming
    // the view that failed. Views after it are never searched.
    missingId: {
      id = R.id.cgv_checkbox;
      CheckBox cgvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cgvCheckbox == null) {
        break missingId;
      }

      id = R.id.cgv_checkbox_layout;
      LinearLayout cgvCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (cgvCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.cgv_textview;
      AppCompatTextView cgvTextView = ViewBindings.findChildViewById(rootView, id);
      if (cgvTextView == null) {
        break missingId;
      }

      id = R.id.create_your_account;
      AppCompatTextView createYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (createYourAccount == null) {
        break missingId;
      }

      // ForgottenPasswordBinding looks up the same three email ids. Each search is confined to the
      // root passed in, so sharing ids across layouts does not mix their views.
      id = R.id.email_input;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_label;
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_textinput;
      TextInputEditText emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.newsletter_checkbox;
      CheckBox newsletterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (newsletterCheckbox == null) {
        break missingId;
      }

      id = R.id.newsletter_checkbox_layout;
      LinearLayout newsletterCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsletterCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.newsletter_textview;
      AppCompatTextView newsletterTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsletterTextView == null) {
        break missingId;
      }

      id = R.id.password_confirm_input;
      TextInputLayout passwordConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmInput == null) {
        break missingId;
      }

      id = R.id.password_confirm_label;
      AppCompatTextView passwordConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmLabel == null) {
        break missingId;
      }

      id = R.id.password_confirm_textinput;
      TextInputEditText passwordConfirmTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInput == null) {
        break missingId;
      }

      id = R.id.password_hint;
      AppCompatTextView passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_label;
      AppCompatTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_textinput;
      TextInputEditText passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.register_app_bar;
      AppBarLayout registerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (registerAppBar == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_scroll_view;
      NestedScrollView registerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (registerScrollView == null) {
        break missingId;
      }

      id = R.id.register_toolbar;
      MaterialToolbar registerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (registerToolbar == null) {
        break missingId;
      }

      id = R.id.rgpd_textview;
      AppCompatTextView rgpdTextView = ViewBindings.findChildViewById(rootView, id);
      if (rgpdTextView == null) {
        break missingId;
      }

      id = R.id.server_error;
      AppCompatTextView serverError = ViewBindings.findChildViewById(rootView, id);
      if (serverError == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The cast to
      // CoordinatorLayout happens here, so a wrong root type surfaces as ClassCastException rather
      // than as the missing-view message.
      return new RegisterFragmentBinding((CoordinatorLayout) rootView, cgvCheckbox,
          cgvCheckboxLayout, cgvTextView, createYourAccount, emailInput, emailLabel, emailTextInput,
          newsletterCheckbox, newsletterCheckboxLayout, newsletterTextView, passwordConfirmInput,
          passwordConfirmLabel, passwordConfirmTextInput, passwordHint, passwordInput, passwordLabel,
          passwordTextInput, registerAppBar, registerButton, registerScrollView, registerToolbar,
          rgpdTextView, serverError);
    }
    // For example, a layout lacking rgpd_textview passes the first twenty-one checks, breaks with
    // id set to R.id.rgpd_textview, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
