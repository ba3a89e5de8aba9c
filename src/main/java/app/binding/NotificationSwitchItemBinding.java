/*
 * Binds a layout whose root is itself a single SwitchMaterial, so there are no child lookups. bind
 * only rejects null and casts the view, and getRoot returns the switch.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import fr.airweb.alrimex.R;

public final class NotificationSwitchItemBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootView;

  private NotificationSwitchItemBinding(@NonNull SwitchMaterial rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSwitchItemBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation: casting null would succeed and leave the binding
    // holding a null root, so a null argument fails here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    return new NotificationSwitchItemBinding((SwitchMaterial) rootView);
  }
}
