/*
 * Wraps a logout list item whose root is a ConstraintLayout holding a title text view and two
 * image views, each exposed as a final field. Callers either call inflate, which builds the view
 * tree and hands it to bind, or pass an existing tree to bind directly. bind resolves each child
 * by id and then either builds the holder or throws, naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class AccountLogoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountLogoutItemEndIcon;

  @NonNull
  public final ImageView accountLogoutItemStartIcon;

  @NonNull
  public final AppCompatTextView accountLogoutItemTitle;

  private AccountLogoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogoutItemEndIcon, @NonNull ImageView accountLogoutItemStartIcon,
      @NonNull AppCompatTextView accountLogoutItemTitle) {
    this.rootView = rootView;
    this.accountLogoutItemEndIcon = accountLogoutItemEndIcon;
    this.accountLogoutItemStartIcon = accountLogoutItemStartIcon;
    this.accountLogoutItemTitle = accountLogoutItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the third argument fixed at false lets parent supply layout parameters
    // without adding the view. Adding happens separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_logout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLogoutItemBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Lookups run end icon, start icon, title and break out of the labeled block at the first
    // null, which skips the constructor. If both icons are absent, only the end icon is reported,
    // because it is checked first.
    missingId: {
      id = R.id.account_logout_item_end_icon;
      ImageView accountLogoutItemEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutItemEndIcon == null) {
        break missingId;
      }

      id = R.id.account_logout_item_start_icon;
      ImageView accountLogoutItemStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutItemStartIcon == null) {
        break missingId;
      }

      id = R.id.account_logout_item_title;
      AppCompatTextView accountLogoutItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutItemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException.
      return new AccountLogoutItemBinding((ConstraintLayout) rootView, accountLogoutItemEndIcon,
          accountLogoutItemStartIcon, accountLogoutItemTitle);
    }
    // getResourceName renders the int id as package:id/entry text, so the message ends with, for
    // example, id/account_logout_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
