/*
 * Wraps the root of one headline item layout together with its three images and two text views,
 * resolved once by bind so the row's views can be reached without repeated id searches. inflate
 * creates the view, attaches it only when asked, then delegates to bind. bind checks the five ids
 * in field order and throws on the first one that is absent. The root must be a ConstraintLayout,
 * and that cast happens only once every child has been found.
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

public final class HeadlineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headlineFavoriteImage;

  @NonNull
  public final ImageView headlineImage;

  @NonNull
  public final ImageView headlineMediaImage;

  @NonNull
  public final TextView headlineTitle;

  @NonNull
  public final TextView headlineTopic;

  private HeadlineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headlineFavoriteImage, @NonNull ImageView headlineImage,
      @NonNull ImageView headlineMediaImage, @NonNull TextView headlineTitle,
      @NonNull TextView headlineTopic) {
    this.rootView = rootView;
    this.headlineFavoriteImage = headlineFavoriteImage;
    this.headlineImage = headlineImage;
    this.headlineMediaImage = headlineMediaImage;
    this.headlineTitle = headlineTitle;
    this.headlineTopic = headlineTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view stays detached and only parent's layout params are
    // applied, which suits a caller that adds the view itself. With true, parent must be non-null
    // because parent.addView is called on it.
    View root = inflater.inflate(R.layout.headline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and a null result exits the block with id still holding the
    // failing resource. For example, a missing headline_media_image skips the title and topic
    // checks and is the id that gets reported.
    missingId: {
      id = R.id.headline_favorite_image;
      ImageView headlineFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineFavoriteImage == null) {
        break missingId;
      }

      id = R.id.headline_image;
      ImageView headlineImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineImage == null) {
        break missingId;
      }

      id = R.id.headline_media_image;
      ImageView headlineMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineMediaImage == null) {
        break missingId;
      }

      id = R.id.headline_title;
      TextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      id = R.id.headline_topic;
      TextView headlineTopic = ViewBindings.findChildViewById(rootView, id);
      if (headlineTopic == null) {
        break missingId;
      }

      return new HeadlineItemBinding((ConstraintLayout) rootView, headlineFavoriteImage,
          headlineImage, headlineMediaImage, headlineTitle, headlineTopic);
    }
    // Reached only through a break, so id holds the first view id that had no match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
