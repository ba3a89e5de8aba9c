/*
 * Wraps the account_subscribe_large_item layout in an object holding typed, non-null references to
 * its button, title, login text and three benefit lines. inflate creates the views without
 * attaching them, attaches them by hand if asked, and passes the root to bind. bind checks six IDs
 * in a fixed order and either returns a complete instance or throws for the first ID that is
 * absent. Callers read the public fields directly and use getRoot as the view to show.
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

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class AccountSubscribeLargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accountSubscribeLargeItemButton;

  @NonNull
  public final TextView accountSubscribeLargeItemTitle;

  @NonNull
  public final TextView accountSubscribeLoginText;

  /**
   * The three benefit fields are separate views with their own IDs; each must exist on its own,
   * and having two of them does not let bind succeed.
   */
  @NonNull
  public final TextView tvBenefit1;

  @NonNull
  public final TextView tvBenefit2;

  @NonNull
  public final TextView tvBenefit3;

  /**
   * Only bind calls this, after all six lookups have returned a view, so none of the fields can
   * hold null.
   */
  private AccountSubscribeLargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accountSubscribeLargeItemButton,
      @NonNull TextView accountSubscribeLargeItemTitle,
      @NonNull TextView accountSubscribeLoginText, @NonNull TextView tvBenefit1,
      @NonNull TextView tvBenefit2, @NonNull TextView tvBenefit3) {
    this.rootView = rootView;
    this.accountSubscribeLargeItemButton = accountSubscribeLargeItemButton;
    this.accountSubscribeLargeItemTitle = accountSubscribeLargeItemTitle;
    this.accountSubscribeLoginText = accountSubscribeLoginText;
    this.tvBenefit1 = tvBenefit1;
    this.tvBenefit2 = tvBenefit2;
    this.tvBenefit3 = tvBenefit3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSubscribeLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the new root; a true value here would
    // return parent and the bind below would search the wrong tree.
    View root = inflater.inflate(R.layout.account_subscribe_large_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches under rootView but does not match rootView itself, so
   * an ID set on the root does not satisfy any lookup.
   */
  @NonNull
  public static AccountSubscribeLargeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.account_subscribe_large_item_button;
      MaterialButton accountSubscribeLargeItemButton = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribeLargeItemButton == null) {
        break missingId;
      }

      id = R.id.account_subscribe_large_item_title;
      TextView accountSubscribeLargeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribeLargeItemTitle == null) {
        break missingId;
      }

      id = R.id.account_subscribe_login_text;
      TextView accountSubscribeLoginText = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribeLoginText == null) {
        break missingId;
      }

      id = R.id.tv_benefit_1;
      TextView tvBenefit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit1 == null) {
        break missingId;
      }

      id = R.id.tv_benefit_2;
      TextView tvBenefit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit2 == null) {
        break missingId;
      }

      id = R.id.tv_benefit_3;
      TextView tvBenefit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit3 == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout; a different root type
      // throws ClassCastException even when all six children exist.
      return new AccountSubscribeLargeItemBinding((ConstraintLayout) rootView,
          accountSubscribeLargeItemButton, accountSubscribeLargeItemTitle,
          accountSubscribeLoginText, tvBenefit1, tvBenefit2, tvBenefit3);
    }
    // Example: when tv_benefit_2 is missing, the first four lookups succeed, id is left at
    // R.id.tv_benefit_2, tv_benefit_3 is never searched, and getResourceName gives the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
