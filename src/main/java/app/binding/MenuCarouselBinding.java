/*
 * Binds a layout whose root is itself a RecyclerView with no child ids to resolve, so binding
 * reduces to checking and casting that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fr.airweb.alrimex.R;

public final class MenuCarouselBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private MenuCarouselBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, reaches bind. addView then
    // attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCarouselBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new MenuCarouselBinding((RecyclerView) rootView);
  }
}
