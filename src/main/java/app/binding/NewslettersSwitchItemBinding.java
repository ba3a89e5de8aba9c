/*
 * Binds the newsletters_switch_item layout, whose root is a SwitchMaterial with no named children,
 * so bind just null-checks the view and casts it. Only the inflate overload taking a parent
 * exists.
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

public final class NewslettersSwitchItemBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootView;

  private NewslettersSwitchItemBinding(@NonNull SwitchMaterial rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslettersSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newsletters_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslettersSwitchItemBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds; without this check, the binding would hold a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a SwitchMaterial.
    return new NewslettersSwitchItemBinding((SwitchMaterial) rootView);
  }
}
