/*
 * Wraps the top_list_item layout: a logo, a title and a RecyclerView of top articles. inflate
 * builds the tree and passes its root to bind. bind finds the three children by id and throws,
 * naming the first one missing, so every field of a returned instance is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class TopListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView topArticles;

  @NonNull
  public final TextView title;

  /**
   * Field names differ from their ids: ivLogo is stored as logo, rvTopArticles as topArticles and
   * tvTitle as title. Match fields to the layout by the ids in bind.
   */
  private TopListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull RecyclerView topArticles, @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.topArticles = topArticles;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root, not the parent, reaches bind; attaching, when requested,
    // is done by the next line.
    View root = inflater.inflate(R.layout.top_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so a break reports the missing one. For example, a layout with
    // ivLogo but without rvTopArticles yields a message naming rvTopArticles, and tvTitle is not
    // searched.
    missingId: {
      id = R.id.ivLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rvTopArticles;
      RecyclerView topArticles = ViewBindings.findChildViewById(rootView, id);
      if (topArticles == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TopListItemBinding((ConstraintLayout) rootView, logo, topArticles, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
