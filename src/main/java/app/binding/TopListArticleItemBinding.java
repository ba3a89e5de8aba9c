/*
 * Wraps the top_list_article_item layout, exposing an ImageView for position, tag, title and
 * topics text views, and a vertical guideline. inflate builds the tree and passes it to bind. bind
 * finds the five children by id in order and throws on the first missing one, so no field of a
 * built instance is null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class TopListArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final TextView tvTag;

  /**
   * tvTitle is also looked up by TopListItemBinding. R gives one id per name, so both bindings
   * search for the same integer, each only under its own root.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopics;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private: only bind calls it, with views already checked for null.
   */
  private TopListArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPosition, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull TextView tvTopics, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.ivPosition = ivPosition;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvTopics = tvTopics;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopListArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root; the parent, if any, only supplies
    // layout params unless attachToParent asks to add the root.
    View root = inflater.inflate(R.layout.top_list_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopListArticleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break, id names the missing view. For
    // example, if ivPosition and tvTag are found but tvTitle is not, the message names tvTitle and
    // the last two ids are skipped.
    missingId: {
      id = R.id.ivPosition;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopics;
      TextView tvTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvTopics == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TopListArticleItemBinding((ConstraintLayout) rootView, ivPosition, tvTag, tvTitle,
          tvTopics, verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
