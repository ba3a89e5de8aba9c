/*
 * Wraps the search article row layout: date, title and topic texts, several images, a plain-View
 * indicator and divider, and the ConstraintLayout helpers (one guideline and two barriers) that
 * position them. inflate builds the tree and calls bind, which looks up all twelve children in a
 * fixed order and either passes them to the constructor or throws naming the first missing id.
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

public final class SearchArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView simpleArticleFavoriteImage;

  /**
   * Guideline and Barrier are ConstraintLayout helper views; they must still exist in the layout
   * because bind requires them like any other child.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView simpleArticleImage;

  /**
   * Typed as plain View, like topDivider, so only View methods such as visibility are available
   * without a cast.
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
  public final TextView titleView;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView topicView;

  /**
   * Several fields are named differently from their ids: dateView comes from simple_article_date,
   * horizontalGuideline from simple_article_horiz_guideline, mediaImage from
   * simple_article_media_image, startBarrier and topBarrier from the two barrier ids, and
   * titleView, topDivider and topicView from simple_article_title, simple_article_top_divider and
   * simple_article_topic; the rest match.
   */
  private SearchArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView simpleArticleDate, @NonNull ImageView simpleArticleFavoriteImage,
      @NonNull Guideline simpleArticleHorizGuideline, @NonNull ImageView simpleArticleImage,
      @NonNull View simpleArticleImagePremiumIndicator,
      @NonNull ImageView simpleArticleMediaImage, @NonNull ImageView simpleArticlePremiumImage,
      @NonNull Barrier simpleArticleStartBarrier, @NonNull TextView simpleArticleTitle,
      @NonNull Barrier simpleArticleTopBarrier, @NonNull View simpleArticleTopDivider,
      @NonNull TextView simpleArticleTopic) {
    this.rootView = rootView;
    this.dateView = simpleArticleDate;
    this.simpleArticleFavoriteImage = simpleArticleFavoriteImage;
    this.horizontalGuideline = simpleArticleHorizGuideline;
    this.simpleArticleImage = simpleArticleImage;
    this.simpleArticleImagePremiumIndicator = simpleArticleImagePremiumIndicator;
    this.mediaImage = simpleArticleMediaImage;
    this.simpleArticlePremiumImage = simpleArticlePremiumImage;
    this.startBarrier = simpleArticleStartBarrier;
    this.titleView = simpleArticleTitle;
    this.topBarrier = simpleArticleTopBarrier;
    this.topDivider = simpleArticleTopDivider;
    this.topicView = simpleArticleTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the method returns the row root; when attachToParent is true it is
    // added to parent by hand, which needs parent non-null.
    View root = inflater.inflate(R.layout.search_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchArticleItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow the constructor's argument order. id always holds the id being checked, so a
    // break reports the exact missing view: if simple_article_image is absent, three lookups
    // succeed, the fourth breaks, and the message ends with id/simple_article_image.
    missingId: {
      id = R.id.simple_article_date;
      TextView simpleArticleDate = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleDate == null) {
        break missingId;
      }

      id = R.id.simple_article_favorite_image;
      ImageView simpleArticleFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleFavoriteImage == null) {
        break missingId;
      }

      id = R.id.simple_article_horiz_guideline;
      // findChildViewById returns its result unchecked, so a view found under this id but of
      // another class throws ClassCastException at this assignment instead of being reported as
      // missing.
      Guideline simpleArticleHorizGuideline = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleHorizGuideline == null) {
        break missingId;
      }

      id = R.id.simple_article_image;
      ImageView simpleArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleImage == null) {
        break missingId;
      }

      id = R.id.simple_article_image_premium_indicator;
      View simpleArticleImagePremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleImagePremiumIndicator == null) {
        break missingId;
      }

      id = R.id.simple_article_media_image;
      ImageView simpleArticleMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleMediaImage == null) {
        break missingId;
      }

      id = R.id.simple_article_premium_image;
      ImageView simpleArticlePremiumImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticlePremiumImage == null) {
        break missingId;
      }

      id = R.id.simple_article_start_barrier;
      Barrier simpleArticleStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleStartBarrier == null) {
        break missingId;
      }

      id = R.id.simple_article_title;
      TextView simpleArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleTitle == null) {
        break missingId;
      }

      id = R.id.simple_article_top_barrier;
      Barrier simpleArticleTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleTopBarrier == null) {
        break missingId;
      }

      id = R.id.simple_article_top_divider;
      View simpleArticleTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleTopDivider == null) {
        break missingId;
      }

      id = R.id.simple_article_topic;
      TextView simpleArticleTopic = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleTopic == null) {
        break missingId;
      }

      // All twelve views are present here; the root must also be a ConstraintLayout or this cast
      // throws.
      return new SearchArticleItemBinding((ConstraintLayout) rootView, simpleArticleDate,
          simpleArticleFavoriteImage, simpleArticleHorizGuideline, simpleArticleImage,
          simpleArticleImagePremiumIndicator, simpleArticleMediaImage, simpleArticlePremiumImage,
          simpleArticleStartBarrier, simpleArticleTitle, simpleArticleTopBarrier,
          simpleArticleTopDivider, simpleArticleTopic);
    }
    // getResourceName gives a package:type/entry string, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
