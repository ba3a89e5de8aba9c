/*
 * Wraps the notification_section_item layout, whose root is itself a TextView. There are no child
 * lookups, and getRoot returns that TextView directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.airweb.alrimex.R;

public final class NotificationSectionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NotificationSectionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSectionItemBinding bind(@NonNull View rootView) {
    // The only validation here: a null root is rejected with the parameter name as the message,
    // and a root that is not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationSectionItemBinding((TextView) rootView);
  }
}
