/*
 * Wraps the parameters_modify_profile_fragment layout in an object with twenty-three typed,
 * non-null fields. The fields cover the profile form's labels, input layouts and text fields, its
 * action buttons, a two-button toggle group and the app bar with its toolbar. inflate creates the
 * tree unattached, adds it to the parent only on request, and passes the root to bind. bind
 * resolves the IDs one by one in a fixed order and either returns a complete instance or throws
 * for the first ID it cannot find. getRoot returns the CoordinatorLayout root for a fragment to
 * hand back as its view.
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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.airweb.alrimex.R;

public final class ParametersModifyProfileFragmentBinding implements ViewBinding {
  /**
   * Unlike most of the sibling layouts, this root is a CoordinatorLayout, and bind casts to that
   * type, so changing the layout's root element means changing this type too.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton accountInfoBirthdateButton;

  @NonNull
  public final TextView accountInfoBirthdateLabel;

  @NonNull
  public final MaterialButton accountInfoDeleteButton;

  /**
   * The email, first name, last name and pseudo fields each come as three views: a
   * TextInputLayout, a TextView label and a TextInputEditText. Each of the three is looked up by
   * its own ID, and all of them are required.
   */
  @NonNull
  public final TextInputLayout accountInfoEmailInput;

  @NonNull
  public final TextView accountInfoEmailLabel;

  /**
   * Because each child's subtree is searched, a text field nested at any depth under the root, for
   * example inside its input layout, is still found.
   */
  @NonNull
  public final TextInputEditText accountInfoEmailTextinput;

  @NonNull
  public final TextInputLayout accountInfoFirstnameInput;

  @NonNull
  public final TextView accountInfoFirstnameLabel;

  @NonNull
  public final TextInputEditText accountInfoFirstnameTextinput;

  @NonNull
  public final TextInputLayout accountInfoLastnameInput;

  @NonNull
  public final TextView accountInfoLastnameLabel;

  @NonNull
  public final TextInputEditText accountInfoLastnameTextinput;

  @NonNull
  public final MaterialButton accountInfoModifyButton;

  @NonNull
  public final TextInputLayout accountInfoPseudoInput;

  @NonNull
  public final TextView accountInfoPseudoLabel;

  @NonNull
  public final TextInputEditText accountInfoPseudoTextinput;

  /**
   * Declared as View, so whatever view class carries account_info_spacer is accepted; narrowing
   * the type would add a cast check.
   */
  @NonNull
  public final View accountInfoSpacer;

  @NonNull
  public final TextView accountInfoTitleLabel;

  /**
   * The Mme and Mr buttons and their toggle group are bound as three independent fields; bind
   * checks that each exists but not how they are nested.
   */
  @NonNull
  public final MaterialButton accountInfoTitleMme;

  @NonNull
  public final MaterialButton accountInfoTitleMr;

  @NonNull
  public final MaterialButtonToggleGroup accountInfoTitleToggleGroup;

  /**
   * The app bar and toolbar are last in lookup order, so if one of them is missing, every form
   * view has already been found.
   */
  @NonNull
  public final AppBarLayout accountModifyAppBar;

  @NonNull
  public final MaterialToolbar accountModifyToolbar;

  /**
   * Private constructor called only from bind, after all twenty-three lookups have returned
   * non-null, so every public field is set and final for the life of the instance.
   */
  private ParametersModifyProfileFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton accountInfoBirthdateButton,
      @NonNull TextView accountInfoBirthdateLabel, @NonNull MaterialButton accountInfoDeleteButton,
      @NonNull TextInputLayout accountInfoEmailInput, @NonNull TextView accountInfoEmailLabel,
      @NonNull TextInputEditText accountInfoEmailTextinput,
      @NonNull TextInputLayout accountInfoFirstnameInput,
      @NonNull TextView accountInfoFirstnameLabel,
      @NonNull TextInputEditText accountInfoFirstnameTextinput,
      @NonNull TextInputLayout accountInfoLastnameInput,
      @NonNull TextView accountInfoLastnameLabel,
      @NonNull TextInputEditText accountInfoLastnameTextinput,
      @NonNull MaterialButton accountInfoModifyButton,
      @NonNull TextInputLayout accountInfoPseudoInput, @NonNull TextView accountInfoPseudoLabel,
      @NonNull TextInputEditText accountInfoPseudoTextinput, @NonNull View accountInfoSpacer,
      @NonNull TextView accountInfoTitleLabel, @NonNull MaterialButton accountInfoTitleMme,
      @NonNull MaterialButton accountInfoTitleMr,
      @NonNull MaterialButtonToggleGroup accountInfoTitleToggleGroup,
      @NonNull AppBarLayout accountModifyAppBar, @NonNull MaterialToolbar accountModifyToolbar) {
    this.rootView = rootView;
    this.accountInfoBirthdateButton = accountInfoBirthdateButton;
    this.accountInfoBirthdateLabel = accountInfoBirthdateLabel;
    this.accountInfoDeleteButton = accountInfoDeleteButton;
    this.accountInfoEmailInput = accountInfoEmailInput;
    this.accountInfoEmailLabel = accountInfoEmailLabel;
    this.accountInfoEmailTextinput = accountInfoEmailTextinput;
    this.accountInfoFirstnameInput = accountInfoFirstnameInput;
    this.accountInfoFirstnameLabel = accountInfoFirstnameLabel;
    this.accountInfoFirstnameTextinput = accountInfoFirstnameTextinput;
    this.accountInfoLastnameInput = accountInfoLastnameInput;
    this.accountInfoLastnameLabel = accountInfoLastnameLabel;
    this.accountInfoLastnameTextinput = accountInfoLastnameTextinput;
    this.accountInfoModifyButton = accountInfoModifyButton;
    this.accountInfoPseudoInput = accountInfoPseudoInput;
    this.accountInfoPseudoLabel = accountInfoPseudoLabel;
    this.accountInfoPseudoTextinput = accountInfoPseudoTextinput;
    this.accountInfoSpacer = accountInfoSpacer;
    this.accountInfoTitleLabel = accountInfoTitleLabel;
    this.accountInfoTitleMme = accountInfoTitleMme;
    this.accountInfoTitleMr = accountInfoTitleMr;
    this.accountInfoTitleToggleGroup = accountInfoTitleToggleGroup;
    this.accountModifyAppBar = accountModifyAppBar;
    this.accountModifyToolbar = accountModifyToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParametersModifyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns this layout's root, which bind
    // needs; the parent argument only supplies layout params.
    View root = inflater.inflate(R.layout.parameters_modify_profile_fragment, parent, false);
    if (attachToParent) {
      // This is the only place the tree joins parent; with attachToParent true and parent null,
      // addView throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on an already-inflated view, such as one a fragment received, as long as its
   * root is a CoordinatorLayout with all twenty-three IDs beneath it.
   */
  @NonNull
  public static ParametersModifyProfileFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below. Normal
    // completion always leaves through the return, so the code after the block runs only on
    // failure.
    missingId: {
      // Lookups run in ID order from account_info_birthdate_button to account_modify_toolbar, and
      // that order decides which missing ID is reported when several are absent.
      id = R.id.account_info_birthdate_button;
      MaterialButton accountInfoBirthdateButton = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoBirthdateButton == null) {
        break missingId;
      }

      id = R.id.account_info_birthdate_label;
      TextView accountInfoBirthdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoBirthdateLabel == null) {
        break missingId;
      }

      id = R.id.account_info_delete_button;
      MaterialButton accountInfoDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoDeleteButton == null) {
        break missingId;
      }

      id = R.id.account_info_email_input;
      TextInputLayout accountInfoEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoEmailInput == null) {
        break missingId;
      }

      id = R.id.account_info_email_label;
      TextView accountInfoEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoEmailLabel == null) {
        break missingId;
      }

      id = R.id.account_info_email_textinput;
      TextInputEditText accountInfoEmailTextinput = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoEmailTextinput == null) {
        break missingId;
      }

      id = R.id.account_info_firstname_input;
      TextInputLayout accountInfoFirstnameInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoFirstnameInput == null) {
        break missingId;
      }

      id = R.id.account_info_firstname_label;
      TextView accountInfoFirstnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoFirstnameLabel == null) {
        break missingId;
      }

      id = R.id.account_info_firstname_textinput;
      TextInputEditText accountInfoFirstnameTextinput = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoFirstnameTextinput == null) {
        break missingId;
      }

      id = R.id.account_info_lastname_input;
      TextInputLayout accountInfoLastnameInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLastnameInput == null) {
        break missingId;
      }

      id = R.id.account_info_lastname_label;
      TextView accountInfoLastnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLastnameLabel == null) {
        break missingId;
      }

      id = R.id.account_info_lastname_textinput;
      TextInputEditText accountInfoLastnameTextinput = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLastnameTextinput == null) {
        break missingId;
      }

      id = R.id.account_info_modify_button;
      MaterialButton accountInfoModifyButton = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoModifyButton == null) {
        break missingId;
      }

      id = R.id.account_info_pseudo_input;
      TextInputLayout accountInfoPseudoInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoPseudoInput == null) {
        break missingId;
      }

      id = R.id.account_info_pseudo_label;
      TextView accountInfoPseudoLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoPseudoLabel == null) {
        break missingId;
      }

      id = R.id.account_info_pseudo_textinput;
      TextInputEditText accountInfoPseudoTextinput = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoPseudoTextinput == null) {
        break missingId;
      }

      // Any view type with this ID passes, because the declared type is View.
      id = R.id.account_info_spacer;
      View accountInfoSpacer = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoSpacer == null) {
        break missingId;
      }

      id = R.id.account_info_title_label;
      TextView accountInfoTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoTitleLabel == null) {
        break missingId;
      }

      id = R.id.account_info_title_mme;
      MaterialButton accountInfoTitleMme = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoTitleMme == null) {
        break missingId;
      }

      id = R.id.account_info_title_mr;
      MaterialButton accountInfoTitleMr = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoTitleMr == null) {
        break missingId;
      }

      id = R.id.account_info_title_toggle_group;
      // A view with this ID that is not a MaterialButtonToggleGroup fails with ClassCastException
      // at this assignment, before the null check.
      MaterialButtonToggleGroup accountInfoTitleToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoTitleToggleGroup == null) {
        break missingId;
      }

      id = R.id.account_modify_app_bar;
      AppBarLayout accountModifyAppBar = ViewBindings.findChildViewById(rootView, id);
      if (accountModifyAppBar == null) {
        break missingId;
      }

      id = R.id.account_modify_toolbar;
      MaterialToolbar accountModifyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountModifyToolbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after every child was found, so a wrong root
      // type shows up as ClassCastException rather than as a missing-view message.
      return new ParametersModifyProfileFragmentBinding((CoordinatorLayout) rootView,
          accountInfoBirthdateButton, accountInfoBirthdateLabel, accountInfoDeleteButton,
          accountInfoEmailInput, accountInfoEmailLabel, accountInfoEmailTextinput,
          accountInfoFirstnameInput, accountInfoFirstnameLabel, accountInfoFirstnameTextinput,
          accountInfoLastnameInput, accountInfoLastnameLabel, accountInfoLastnameTextinput,
          accountInfoModifyButton, accountInfoPseudoInput, accountInfoPseudoLabel,
          accountInfoPseudoTextinput, accountInfoSpacer, accountInfoTitleLabel,
          accountInfoTitleMme, accountInfoTitleMr, accountInfoTitleToggleGroup,
          accountModifyAppBar, accountModifyToolbar);
    }
    // Example: if account_info_email_label is absent, the first four lookups succeed, the fifth
    // breaks with id still at that label's ID, the other eighteen lookups never run, and the
    // exception names that one resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
