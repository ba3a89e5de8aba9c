/*
 * Gives typed access to the account_subscription_management_item layout, a ConstraintLayout root
 * with a start icon, an end icon and a title TextView. inflate builds the view tree and hands its
 * root to bind. bind finds each child by id and builds the holder only when all three are present.
 * The constructor is private and is reached only from bind, so no field of an instance is ever
 * null.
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

public final class AccountSubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView subscriptionItemEndIcon;

  @NonNull
  public final ImageView subscriptionItemStartIcon;

  @NonNull
  public final TextView subscriptionItemTitle;

  private AccountSubscriptionItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView subscriptionItemEndIcon, @NonNull ImageView subscriptionItemStartIcon,
      @NonNull TextView subscriptionItemTitle) {
    this.root = root;
    this.subscriptionItemEndIcon = subscriptionItemEndIcon;
    this.subscriptionItemStartIcon = subscriptionItemStartIcon;
    this.subscriptionItemTitle = subscriptionItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * root by hand when attachToParent is true; that case calls parent.addView and needs a non-null
   * parent.
   */
  @NonNull
  public static AccountSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_subscription_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSubscriptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.account_subscription_item_end_icon;
      ImageView subscriptionItemEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItemEndIcon == null) {
        break missingId;
      }

      id = R.id.account_subscription_item_start_icon;
      ImageView subscriptionItemStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItemStartIcon == null) {
        break missingId;
      }

      id = R.id.account_subscription_item_title;
      TextView subscriptionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItemTitle == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new AccountSubscriptionItemBinding((ConstraintLayout) rootView,
          subscriptionItemEndIcon, subscriptionItemStartIcon, subscriptionItemTitle);
    }
    // The message names only the first id not found, by its full resource name; with both icons
    // missing it reports account_subscription_item_end_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
