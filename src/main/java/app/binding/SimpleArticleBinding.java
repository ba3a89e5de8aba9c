/*
 * Binds an already inflated view tree to typed references for an article layout: images, text
 * views, a nested RecyclerView, dividers and ConstraintLayout helpers. No inflate method exists,
 * so callers must inflate the tree elsewhere and pass its root to bind. bind checks sixteen child
 * IDs in a fixed order. It throws on the first one missing and otherwise casts the root to
 * ConstraintLayout and passes every found view to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class SimpleArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers and the Guideline are ConstraintLayout helpers that draw no content, yet bind still
   * treats them as required and fails if the layout lacks them.
   */
  @NonNull
  public final Barrier articleToReadBarrier;

  @NonNull
  public final ImageView simpleArticleFavoriteImage;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView simpleArticleImage;

  /**
   * Typed as plain View, so only View methods such as visibility are reachable without a cast.
   */
  @NonNull
  public final View simpleArticleImagePremiumIndicator;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final ImageView simpleArticlePremiumImage;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView toReadHeader;

  /**
   * A separate list nested inside this layout; it still needs its own adapter and layout manager
   * before it shows anything.
   */
  @NonNull
  public final RecyclerView toReadRecyclerView;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatTextView topic;

  /**
   * Typed as plain View, like the other divider, so only View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View relatedArticlesDivider;

  /**
   * Parameter order must match the argument order of the constructor call in bind. Many parameters
   * share a type, such as the four ImageViews and the three Barriers, so a swapped pair would
   * still compile and silently bind the wrong views.
   */
  private SimpleArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier articleToReadBarrier, @NonNull ImageView favoriteImage,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView image,
      @NonNull View imagePremiumIndicator, @NonNull ImageView mediaImage,
      @NonNull ImageView premiumImage, @NonNull Barrier startBarrier,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView toReadHeader, @NonNull RecyclerView toReadRecyclerView,
      @NonNull Barrier topBarrier, @NonNull View topDivider, @NonNull AppCompatTextView topic,
      @NonNull View relatedArticlesDivider) {
    this.rootView = rootView;
    this.articleToReadBarrier = articleToReadBarrier;
    this.simpleArticleFavoriteImage = favoriteImage;
    this.horizontalGuideline = horizontalGuideline;
    this.simpleArticleImage = image;
    this.simpleArticleImagePremiumIndicator = imagePremiumIndicator;
    this.mediaImage = mediaImage;
    this.simpleArticlePremiumImage = premiumImage;
    this.startBarrier = startBarrier;
    this.subtitle = subtitle;
    this.title = title;
    this.toReadHeader = toReadHeader;
    this.toReadRecyclerView = toReadRecyclerView;
    this.topBarrier = topBarrier;
    this.topDivider = topDivider;
    this.topic = topic;
    this.relatedArticlesDivider = relatedArticlesDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleArticleBinding bind(@NonNull View rootView) {
    // id holds the first required child view that was not found, for the error below.
    int id;
    // All sixteen lookups live in this labeled block; any null breaks to the error path below, and
    // the return at the end runs only when each lookup succeeded.
    missingId: {
      // Order matters for reporting: if both title and topic are missing, the exception names
      // simple_article_title, because that lookup comes first.
      id = R.id.barrierArticleToRead;
      Barrier articleToReadBarrier = ViewBindings.findChildViewById(rootView, R.id.barrierArticleToRead);
      if (articleToReadBarrier == null) {
        break missingId;
      }

      id = R.id.simple_article_favorite_image;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, R.id.simple_article_favorite_image);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.simple_article_horiz_guideline;
      // A Guideline is found by ID like any other view and so must be present in the layout for
      // binding to succeed.
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, R.id.simple_article_horiz_guideline);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.simple_article_image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.simple_article_image);
      if (image == null) {
        break missingId;
      }

      id = R.id.simple_article_image_premium_indicator;
      // Fetched as a plain View, so any view type carrying this ID satisfies the check.
      View imagePremiumIndicator = ViewBindings.findChildViewById(rootView, R.id.simple_article_image_premium_indicator);
      if (imagePremiumIndicator == null) {
        break missingId;
      }

      id = R.id.simple_article_media_image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, R.id.simple_article_media_image);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.simple_article_premium_image;
      ImageView premiumImage = ViewBindings.findChildViewById(rootView, R.id.simple_article_premium_image);
      if (premiumImage == null) {
        break missingId;
      }

      id = R.id.simple_article_start_barrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, R.id.simple_article_start_barrier);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.simple_article_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, R.id.simple_article_subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.simple_article_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.simple_article_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.simple_article_to_read_header;
      AppCompatTextView toReadHeader = ViewBindings.findChildViewById(rootView, R.id.simple_article_to_read_header);
      if (toReadHeader == null) {
        break missingId;
      }

      id = R.id.simple_article_to_read_recycler_view;
      // Only its presence is checked here; no adapter is set during binding.
      RecyclerView toReadRecyclerView = ViewBindings.findChildViewById(rootView, R.id.simple_article_to_read_recycler_view);
      if (toReadRecyclerView == null) {
        break missingId;
      }

      id = R.id.simple_article_top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, R.id.simple_article_top_barrier);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.simple_article_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, R.id.simple_article_top_divider);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.simple_article_topic;
      AppCompatTextView topic = ViewBindings.findChildViewById(rootView, R.id.simple_article_topic);
      if (topic == null) {
        break missingId;
      }

      id = R.id.vRelatedArticlesDivider;
      // This is the last lookup; passing it means every required child exists.
      View relatedArticlesDivider = ViewBindings.findChildViewById(rootView, R.id.vRelatedArticlesDivider);
      if (relatedArticlesDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new SimpleArticleBinding((ConstraintLayout) rootView, articleToReadBarrier,
          favoriteImage, horizontalGuideline, image, imagePremiumIndicator, mediaImage,
          premiumImage, startBarrier, subtitle, title, toReadHeader, toReadRecyclerView, topBarrier,
          topDivider, topic, relatedArticlesDivider);
    }
    // getResourceName gives the full resource name for the first missing ID, which becomes the
    // suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
