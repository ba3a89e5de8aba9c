/*
 * Holds typed references to fifteen children of a block whose root is a ConstraintLayout: text
 * views, image views, plain views, a MaterialButton, two Barriers, a RecyclerView and a nested
 * ConstraintLayout. Only bind is offered, so callers hand in a view tree they have already
 * inflated. bind walks the ids one after another and stops at the first one it cannot find,
 * reporting it by resource name. When every child is found, it passes them all to the private
 * constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class LargeArticleBlockBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views rather than drawing content,
   * yet it still must exist in the tree for bind to succeed.
   */
  @NonNull
  public final Barrier barTitle;

  @NonNull
  public final TextView largeArticleBlockTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast; the same holds for
   * largeArticleImagePremiumIndicator.
   */
  @NonNull
  public final View largeArticleDivider;

  @NonNull
  public final ImageView largeArticleFavoriteImage;

  @NonNull
  public final ImageView largeArticleImage;

  @NonNull
  public final View largeArticleImagePremiumIndicator;

  @NonNull
  public final ImageView largeArticleMediaImage;

  @NonNull
  public final ImageView largeArticlePremiumImage;

  @NonNull
  public final MaterialButton largeArticleSeeMoreButton;

  @NonNull
  public final Barrier largeArticleStartBarrier;

  @NonNull
  public final TextView largeArticleTitle;

  @NonNull
  public final TextView largeArticleToReadHeader;

  /**
   * Only the RecyclerView itself is found here; nothing in this class sets an adapter or a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView largeArticleToReadRecyclerView;

  @NonNull
  public final TextView largeArticleTopic;

  /**
   * Looked up by its own id inside the root, and held separately from the private rootView field.
   */
  @NonNull
  public final ConstraintLayout largeArticleWrapper;

  private LargeArticleBlockBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barTitle,
      @NonNull TextView largeArticleBlockTitle, @NonNull View largeArticleDivider,
      @NonNull ImageView largeArticleFavoriteImage, @NonNull ImageView largeArticleImage,
      @NonNull View largeArticleImagePremiumIndicator, @NonNull ImageView largeArticleMediaImage,
      @NonNull ImageView largeArticlePremiumImage, @NonNull MaterialButton largeArticleSeeMoreButton,
      @NonNull Barrier largeArticleStartBarrier, @NonNull TextView largeArticleTitle,
      @NonNull TextView largeArticleToReadHeader,
      @NonNull RecyclerView largeArticleToReadRecyclerView, @NonNull TextView largeArticleTopic,
      @NonNull ConstraintLayout largeArticleWrapper) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.largeArticleBlockTitle = largeArticleBlockTitle;
    this.largeArticleDivider = largeArticleDivider;
    this.largeArticleFavoriteImage = largeArticleFavoriteImage;
    this.largeArticleImage = largeArticleImage;
    this.largeArticleImagePremiumIndicator = largeArticleImagePremiumIndicator;
    this.largeArticleMediaImage = largeArticleMediaImage;
    this.largeArticlePremiumImage = largeArticlePremiumImage;
    this.largeArticleSeeMoreButton = largeArticleSeeMoreButton;
    this.largeArticleStartBarrier = largeArticleStartBarrier;
    this.largeArticleTitle = largeArticleTitle;
    this.largeArticleToReadHeader = largeArticleToReadHeader;
    this.largeArticleToReadRecyclerView = largeArticleToReadRecyclerView;
    this.largeArticleTopic = largeArticleTopic;
    this.largeArticleWrapper = largeArticleWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The fifteen lookups follow the same order as the constructor's parameters. A view that carries
   * the right id but has a different class fails with a ClassCastException at the assignment,
   * because the generic lookup result is cast to the declared type of the local variable.
   */
  @NonNull
  public static LargeArticleBlockBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Breaking out of missingId skips the return, and id still holds the lookup that failed. For
    // example, if large_article_image and large_article_topic are both absent, the walk stops at
    // the fifth lookup and only large_article_image is reported.
    missingId: {
      id = R.id.barTitle;
      Barrier barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.large_article_block_title;
      TextView largeArticleBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleBlockTitle == null) {
        break missingId;
      }

      id = R.id.large_article_divider;
      View largeArticleDivider = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleDivider == null) {
        break missingId;
      }

      id = R.id.large_article_favorite_image;
      ImageView largeArticleFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleFavoriteImage == null) {
        break missingId;
      }

      id = R.id.large_article_image;
      ImageView largeArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleImage == null) {
        break missingId;
      }

      id = R.id.large_article_image_premium_indicator;
      View largeArticleImagePremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleImagePremiumIndicator == null) {
        break missingId;
      }

      id = R.id.large_article_media_image;
      ImageView largeArticleMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleMediaImage == null) {
        break missingId;
      }

      id = R.id.large_article_premium_image;
      ImageView largeArticlePremiumImage = ViewBindings.findChildViewById(rootView, id);
      if (largeArticlePremiumImage == null) {
        break missingId;
      }

      id = R.id.large_article_see_more_button;
      MaterialButton largeArticleSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.large_article_start_barrier;
      Barrier largeArticleStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleStartBarrier == null) {
        break missingId;
      }

      id = R.id.large_article_title;
      TextView largeArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleTitle == null) {
        break missingId;
      }

      id = R.id.large_article_to_read_header;
      TextView largeArticleToReadHeader = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleToReadHeader == null) {
        break missingId;
      }

      id = R.id.large_article_to_read_recycler_view;
      RecyclerView largeArticleToReadRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleToReadRecyclerView == null) {
        break missingId;
      }

      id = R.id.large_article_topic;
      TextView largeArticleTopic = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleTopic == null) {
        break missingId;
      }

      id = R.id.large_article_wrapper;
      ConstraintLayout largeArticleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (largeArticleWrapper == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded, so no constructor argument is null. The
      // cast of the root throws a ClassCastException if the root is not a ConstraintLayout.
      return new LargeArticleBlockBinding((ConstraintLayout) rootView, barTitle,
          largeArticleBlockTitle, largeArticleDivider, largeArticleFavoriteImage, largeArticleImage,
          largeArticleImagePremiumIndicator, largeArticleMediaImage, largeArticlePremiumImage,
          largeArticleSeeMoreButton, largeArticleStartBarrier, largeArticleTitle,
          largeArticleToReadHeader, largeArticleToReadRecyclerView, largeArticleTopic,
          largeArticleWrapper);
    }
    // Runs only after a break. getResourceName turns the failing int id into package:id/entry text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
