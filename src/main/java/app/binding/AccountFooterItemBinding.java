/*
 * Wraps the account footer item layout, giving typed access to its three text views and its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks up each
 * required child by id and either builds the holder or throws naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class AccountFooterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView subtitleView2;

  @NonNull
  public final TextView titleView;

  private AccountFooterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountFooterSubtitle, @NonNull TextView accountFooterSubtitle2,
      @NonNull TextView accountFooterTitle) {
    this.rootView = rootView;
    // Field and id names differ: subtitleView comes from account_footer_subtitle, subtitleView2
    // from account_footer_subtitle_2, titleView from account_footer_title.
    this.subtitleView = accountFooterSubtitle;
    this.subtitleView2 = accountFooterSubtitle2;
    this.titleView = accountFooterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent, while parent still supplies
    // layout params; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.account_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFooterItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it on the missing one: without
    // account_footer_subtitle_2, checking stops after the second lookup and the message names that
    // id.
    missingId: {
      id = R.id.account_footer_subtitle;
      TextView accountFooterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountFooterSubtitle == null) {
        break missingId;
      }

      id = R.id.account_footer_subtitle_2;
      TextView accountFooterSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (accountFooterSubtitle2 == null) {
        break missingId;
      }

      id = R.id.account_footer_title;
      TextView accountFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountFooterTitle == null) {
        break missingId;
      }

      return new AccountFooterItemBinding((ConstraintLayout) rootView, accountFooterSubtitle,
          accountFooterSubtitle2, accountFooterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
