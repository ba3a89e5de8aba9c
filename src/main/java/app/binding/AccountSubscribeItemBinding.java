/*
 * Wraps the account_subscribe_item layout in an object whose fields are typed, non-null references
 * to its button and two text views. inflate builds the view tree and passes it to bind. bind finds
 * each child by ID and either builds the object or throws an exception naming the ID that is
 * missing. getRoot returns the ConstraintLayout root so the caller can attach or display it.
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

public final class AccountSubscribeItemBinding implements ViewBinding {
  /**
   * Root kept private and exposed only through getRoot; bind casts the given view to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accountSubscribeItemButton;

  @NonNull
  public final TextView accountSubscribeItemTitle;

  @NonNull
  public final TextView accountSubscribeLargeLoginText;

  /**
   * Private, so instances come only from bind, after every field has passed its null check.
   */
  private AccountSubscribeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accountSubscribeItemButton,
      @NonNull TextView accountSubscribeItemTitle,
      @NonNull TextView accountSubscribeLargeLoginText) {
    this.rootView = rootView;
    this.accountSubscribeItemButton = accountSubscribeItemButton;
    this.accountSubscribeItemTitle = accountSubscribeItemTitle;
    this.accountSubscribeLargeLoginText = accountSubscribeLargeLoginText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root and not the
    // parent; parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.account_subscribe_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSubscribeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.account_subscribe_item_button;
      MaterialButton accountSubscribeItemButton = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribeItemButton == null) {
        break missingId;
      }

      id = R.id.account_subscribe_item_title;
      TextView accountSubscribeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribeItemTitle == null) {
        break missingId;
      }

      id = R.id.account_subscribe_large_login_text;
      TextView accountSubscribeLargeLoginText = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribeLargeLoginText == null) {
        break missingId;
      }

      return new AccountSubscribeItemBinding((ConstraintLayout) rootView,
          accountSubscribeItemButton, accountSubscribeItemTitle, accountSubscribeLargeLoginText);
    }
    // Reached only through a break, so id still holds the lookup that failed, and later lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
