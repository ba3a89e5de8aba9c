/*
 * Binds the search_load_more_item layout: a FrameLayout root holding one MaterialButton, exposed
 * as loadMoreButton. inflate always inflates without attaching, adds the view itself when asked,
 * and passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class SearchLoadMoreItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton loadMoreButton;

  private SearchLoadMoreItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton loadMoreButton) {
    this.rootView = rootView;
    this.loadMoreButton = loadMoreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the tree is built with the parent's layout parameters but
    // is not yet part of the parent. If attachToParent is true and the parent is null, the call
    // fails there.
    View root = inflater.inflate(R.layout.search_load_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLoadMoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchLoadMoreItemButton;
      MaterialButton loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this one casts the root to FrameLayout. A layout
      // with any other root type throws ClassCastException.
      return new SearchLoadMoreItemBinding((FrameLayout) rootView, loadMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
