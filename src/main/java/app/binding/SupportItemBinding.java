/*
 * Binds the support_item layout, exposing a title and a trailing icon. inflate creates the view
 * under the given parent's layout params, optionally attaches it, and passes it to bind. bind
 * looks up both ids and throws NullPointerException naming the first missing one.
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

public final class SupportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView supportItemEndIcon;

  @NonNull
  public final TextView supportItemTitle;

  private SupportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView supportItemEndIcon, @NonNull TextView supportItemTitle) {
    this.rootView = rootView;
    this.supportItemEndIcon = supportItemEndIcon;
    this.supportItemTitle = supportItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root rather than the parent because attachToRoot is false. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.support_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If support_item_end_icon is absent, the title is never looked up, so the message names the
    // icon even when both views are missing.
    missingId: {
      id = R.id.support_item_end_icon;
      ImageView supportItemEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportItemEndIcon == null) {
        break missingId;
      }

      id = R.id.support_item_title;
      TextView supportItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportItemTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SupportItemBinding((ConstraintLayout) rootView, supportItemEndIcon,
          supportItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
