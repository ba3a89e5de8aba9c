/*
 * Holds typed references to the divider, the two icons and the title of the account_item layout,
 * found once by bind instead of by repeated lookups. inflate creates the tree, attaches it if
 * asked and delegates to bind, which fails with a NullPointerException naming the first absent
 * child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class AccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accountItemDivider;

  @NonNull
  public final ImageView accountItemEndIcon;

  /**
   * Field names drop the account_item prefix of their IDs: startIcon comes from
   * account_item_start_icon and title comes from account_item_title.
   */
  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView title;

  private AccountItemBinding(@NonNull ConstraintLayout rootView, @NonNull View accountItemDivider,
      @NonNull ImageView accountItemEndIcon, @NonNull ImageView accountItemStartIcon,
      @NonNull TextView accountItemTitle) {
    this.rootView = rootView;
    this.accountItemDivider = accountItemDivider;
    this.accountItemEndIcon = accountItemEndIcon;
    this.startIcon = accountItemStartIcon;
    this.title = accountItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters resolve. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order divider, end icon, start icon, title, and the first one that fails
    // is the one reported. Reordering them changes which name a broken layout reports.
    missingId: {
      id = R.id.account_item_divider;
      View accountItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountItemDivider == null) {
        break missingId;
      }

      id = R.id.account_item_end_icon;
      ImageView accountItemEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountItemEndIcon == null) {
        break missingId;
      }

      id = R.id.account_item_start_icon;
      ImageView accountItemStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountItemStartIcon == null) {
        break missingId;
      }

      id = R.id.account_item_title;
      TextView accountItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountItemTitle == null) {
        break missingId;
      }

      return new AccountItemBinding((ConstraintLayout) rootView, accountItemDivider,
          accountItemEndIcon, accountItemStartIcon, accountItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
