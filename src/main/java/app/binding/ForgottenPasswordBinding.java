/*
 * Holds typed references to the views of the forgotten-password layout so callers don't have to
 * look them up by id. inflate builds the layout and hands its root to bind. bind resolves the
 * seven child ids in a fixed order and either wraps them all in a new instance or throws an
 * exception naming the first id it could not find. All fields are final, and getRoot returns the
 * CoordinatorLayout that the lookups ran against.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.airweb.alrimex.R;

public final class ForgottenPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to CoordinatorLayout only after all
   * seven lookups succeed, so a root of another type throws ClassCastException at that point
   * rather than the missing-view message.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextInputEditText emailTextInput;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ForgottenPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout emailInput, @NonNull TextView emailLabel,
      @NonNull TextInputEditText emailTextInput, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton resetButton, @NonNull TextView subtitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.emailTextInput = emailTextInput;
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
  public static ForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater apply parent's layout params
    // without attaching the view. Attaching it separately below keeps root, rather than parent, as
    // the view handed to bind.
    View root = inflater.inflate(R.layout.forgotten_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgottenPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first and breaks out of the block on null, so the code after the block
    // sees the id of the first missing view. For example, if email_label is absent, the checks
    // stop there and the exception names email_label even if later views are also missing.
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
      TextInputEditText emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.forgotten_pwd_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.forgotten_pwd_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.forgotten_pwd_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.forgotten_pwd_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ForgottenPasswordBinding((CoordinatorLayout) rootView, emailInput, emailLabel,
          emailTextInput, appBar, resetButton, subtitle, toolbar);
    }
    // getResourceName returns the full name in package:type/entry form, and that name is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
