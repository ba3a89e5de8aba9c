/*
 * Wraps the favorites_item layout, giving typed access to its date, title and topic text, its
 * images, premium markers, remove icon and divider, and the ConstraintLayout guideline and
 * barriers. inflate creates the tree from the layout resource and passes its root to bind. bind
 * finds twelve children by id in a fixed order and throws on the first missing one, so every
 * public field of a built instance is non-null. The guideline and barriers are required like any
 * visible child, so removing them from the layout breaks bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class FavoritesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final Guideline horizGuideline;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, as topDivider is, so callers get only base View methods on it.
   */
  @NonNull
  public final View imagePremiumIndicator;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final ImageView premiumImage;

  @NonNull
  public final ImageView removeImage;

  /**
   * Barrier and Guideline are ConstraintLayout helper views; they are exposed here only because
   * bind treats them as required children.
   */
  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView topic;

  /**
   * Private: bind is the only caller and passes every view after its null check, in the same order
   * as the fields.
   */
  private FavoritesItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull Guideline horizGuideline, @NonNull ImageView image,
      @NonNull View imagePremiumIndicator, @NonNull ImageView mediaImage,
      @NonNull ImageView premiumImage, @NonNull ImageView removeImage,
      @NonNull Barrier startBarrier, @NonNull TextView title, @NonNull Barrier topBarrier,
      @NonNull View topDivider, @NonNull TextView topic) {
    this.rootView = rootView;
    this.date = date;
    this.horizGuideline = horizGuideline;
    this.image = image;
    this.imagePremiumIndicator = imagePremiumIndicator;
    this.mediaImage = mediaImage;
    this.premiumImage = premiumImage;
    this.removeImage = removeImage;
    this.startBarrier = startBarrier;
    this.title = title;
    this.topBarrier = topBarrier;
    this.topDivider = topDivider;
    this.topic = topic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root, which bind needs, while the parent
    // still supplies layout params; attaching, when asked for, is done separately just below.
    View root = inflater.inflate(R.layout.favorites_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id at the failing one. For example,
    // if the first eleven lookups succeed and simple_article_topic is absent, id still holds
    // R.id.simple_article_topic, and getResourceName turns it into the
    // package:id/simple_article_topic form for the message.
    missingId: {
      id = R.id.simple_article_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.simple_article_horiz_guideline;
      Guideline horizGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizGuideline == null) {
        break missingId;
      }

      id = R.id.simple_article_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.simple_article_image_premium_indicator;
      View imagePremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imagePremiumIndicator == null) {
        break missingId;
      }

      id = R.id.simple_article_media_image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.simple_article_premium_image;
      ImageView premiumImage = ViewBindings.findChildViewById(rootView, id);
      if (premiumImage == null) {
        break missingId;
      }

      id = R.id.simple_article_remove_image;
      ImageView removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.simple_article_start_barrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.simple_article_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.simple_article_top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.simple_article_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.simple_article_topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FavoritesItemBinding((ConstraintLayout) rootView, date, horizGuideline, image,
          imagePremiumIndicator, mediaImage, premiumImage, removeImage, startBarrier, title,
          topBarrier, topDivider, topic);
    }
    // Reached only through a break. The method throws instead of returning null, so callers never
    // receive a partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
