/*
 * Binds a layout whose root view is itself a MaterialButton, so the binding has no child fields
 * and getRoot returns the button directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class NowSliderItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private NowSliderItemBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static NowSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.now_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowSliderItemBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure checks are this explicit null test and the cast
    // below. The cast throws ClassCastException if the root is not a MaterialButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NowSliderItemBinding((MaterialButton) rootView);
  }
}
