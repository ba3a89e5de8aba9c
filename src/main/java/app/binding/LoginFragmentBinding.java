/*
 * Gives typed access to the login_fragment layout, whose CoordinatorLayout root holds an app bar,
 * a toolbar, email and password inputs with their labels, a login button, a progress bar and text
 * views for the title, forgottenPwdText and a server error. inflate builds the tree and hands its
 * root to bind. bind fetches thirteen children by id in a fixed order and stops at the first one
 * missing. The root is a CoordinatorLayout, so getRoot and the cast in bind use that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.airweb.alrimex.R;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * emailInput is the TextInputLayout and emailTextInput the TextInputEditText; bind finds each by
   * its own id, email_input and email_textinput, rather than reading one from the other.
   */
  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextInputEditText emailTextInput;

  @NonNull
  public final TextView forgottenPwdText;

  @NonNull
  public final AppBarLayout loginAppBar;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final MaterialToolbar loginToolbar;

  /**
   * Paired with passwordTextInput the same way: password_input and password_textinput are separate
   * required ids.
   */
  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextInputEditText passwordTextInput;

  /**
   * Its id is the camel-case pbLogin, unlike the snake_case ids around it, and bind requires it
   * like every other child.
   */
  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final TextView serverError;

  /**
   * Private and called only from bind, with the children in the same order bind looks them up.
   * Swapping two arguments of one type, such as the two TextInputEditTexts, would still compile
   * but bind them to the wrong fields.
   */
  private LoginFragmentBinding(@NonNull CoordinatorLayout root, @NonNull TextInputLayout emailInput,
      @NonNull TextView emailLabel, @NonNull TextInputEditText emailTextInput,
      @NonNull TextView forgottenPwdText, @NonNull AppBarLayout loginAppBar,
      @NonNull MaterialButton loginButton, @NonNull TextView loginTitle,
      @NonNull MaterialToolbar loginToolbar, @NonNull TextInputLayout passwordInput,
      @NonNull TextView passwordLabel, @NonNull TextInputEditText passwordTextInput,
      @NonNull ProgressBar pbLogin, @NonNull TextView serverError) {
    this.root = root;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.emailTextInput = emailTextInput;
    this.forgottenPwdText = forgottenPwdText;
    this.loginAppBar = loginAppBar;
    this.loginButton = loginButton;
    this.loginTitle = loginTitle;
    this.loginToolbar = loginToolbar;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.passwordTextInput = passwordTextInput;
    this.pbLogin = pbLogin;
    this.serverError = serverError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * The root is inflated unattached so layout parameters come from parent; attachToParent true
   * then adds it via parent.addView and needs parent non-null.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    // id is overwritten before each lookup, so after a break it names the failing view;
    // email_input is tried first and server_error last.
    missingId: {
      id = R.id.email_input;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_textinput;
      // The result is stored in a TextInputEditText local, so a view with this id but another
      // class throws ClassCastException here rather than taking the missing-view path.
      TextInputEditText emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.forgotten_pwd_text;
      TextView forgottenPwdText = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPwdText == null) {
        break missingId;
      }

      id = R.id.login_app_bar;
      AppBarLayout loginAppBar = ViewBindings.findChildViewById(rootView, id);
      if (loginAppBar == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      MaterialToolbar loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_textinput;
      TextInputEditText passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.pbLogin;
      ProgressBar pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.server_error;
      TextView serverError = ViewBindings.findChildViewById(rootView, id);
      if (serverError == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast to CoordinatorLayout
      // then checks the root type.
      return new LoginFragmentBinding((CoordinatorLayout) rootView, emailInput, emailLabel,
          emailTextInput, forgottenPwdText, loginAppBar, loginButton, loginTitle, loginToolbar,
          passwordInput, passwordLabel, passwordTextInput, pbLogin, serverError);
    }
    // Thrown as NullPointerException with the failing id's full resource name; a layout missing
    // both login_button and server_error reports only login_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
