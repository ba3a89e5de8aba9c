/*
 * Holds the two children of a related-article row, an image button and a title, under a
 * ConstraintLayout root. inflate builds the row and hands it to bind. bind resolves the icon first
 * and the title second and throws for the first one missing. The root is cast only after both
 * children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class RelatedArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton toReadIcon;

  @NonNull
  public final TextView toReadTitle;

  /**
   * Private: callers get instances through bind, the only place that checks the views exist.
   */
  private RelatedArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton toReadIcon, @NonNull TextView toReadTitle) {
    this.rootView = rootView;
    this.toReadIcon = toReadIcon;
    this.toReadTitle = toReadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the row itself; it is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.related_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedArticleItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is reassigned before each lookup so that, on a break, it identifies the lookup that
    // returned null.
    missingId: {
      id = R.id.to_read_icon;
      ImageButton toReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (toReadIcon == null) {
        break missingId;
      }

      id = R.id.to_read_title;
      TextView toReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (toReadTitle == null) {
        break missingId;
      }

      return new RelatedArticleItemBinding((ConstraintLayout) rootView, toReadIcon, toReadTitle);
    }
    // If to_read_icon is missing, the title is never looked up, and the message names
    // to_read_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
