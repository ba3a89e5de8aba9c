/*
 * Wraps the views of the account_header_item layout: inflate builds the view tree and passes it to
 * bind, which looks up four required children by ID and stores them with the ConstraintLayout root
 * in final fields. A caller can either inflate a new tree or bind one inflated elsewhere. Both
 * paths end in the same checks, and the constructor is private, so a binding object exists only
 * when every child was found.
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

public final class AccountHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountHeaderIcon;

  @NonNull
  public final ImageView accountHeaderIconBis;

  @NonNull
  public final TextView accountHeaderSubtitle;

  @NonNull
  public final TextView accountHeaderTitle;

  private AccountHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountHeaderIcon, @NonNull ImageView accountHeaderIconBis,
      @NonNull TextView accountHeaderSubtitle, @NonNull TextView accountHeaderTitle) {
    this.rootView = rootView;
    this.accountHeaderIcon = accountHeaderIcon;
    this.accountHeaderIconBis = accountHeaderIconBis;
    this.accountHeaderSubtitle = accountHeaderSubtitle;
    this.accountHeaderTitle = accountHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the view by hand below, so the parent only supplies
    // layout parameters. When attachToParent is true the parent must not be null, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.account_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding the first
    // missing view. For example, if the icon is found but account_header_icon_bis is not, the
    // exception names that second ID.
    missingId: {
      id = R.id.account_header_icon;
      ImageView accountHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderIcon == null) {
        break missingId;
      }

      id = R.id.account_header_icon_bis;
      ImageView accountHeaderIconBis = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderIconBis == null) {
        break missingId;
      }

      id = R.id.account_header_subtitle;
      TextView accountHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.account_header_title;
      TextView accountHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type fails here
      // with ClassCastException.
      return new AccountHeaderItemBinding((ConstraintLayout) rootView, accountHeaderIcon,
          accountHeaderIconBis, accountHeaderSubtitle, accountHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
