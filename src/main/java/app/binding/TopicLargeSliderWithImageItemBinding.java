/*
 * Binds the topic_large_slider_with_image_item layout: a block image, a guideline, a secondary
 * header image, a divider, an included article block and a RecyclerView, all under a
 * ConstraintLayout root. bind finds the children in order. For the included block, it passes the
 * block's root to LargeArticleBlockBinding.bind, so the nested views are exposed through a second
 * binding object. inflate and bind share this path, and a missing direct child ends in a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class TopicLargeSliderWithImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blockImage;

  /**
   * Found through the guideHeaderSecondaryImage ID. A Guideline is a ConstraintLayout helper view,
   * so it can be looked up like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView headerSecondaryImage;

  @NonNull
  public final View divider;

  /**
   * This field is a binding, not a view. Callers reach the included block's children through it,
   * and its root is the view with ID large_slider_first_article_include.
   */
  @NonNull
  public final LargeArticleBlockBinding largeSliderFirstArticleInclude;

  @NonNull
  public final RecyclerView largeSliderRecyclerView;

  private TopicLargeSliderWithImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blockImage, @NonNull Guideline guideline,
      @NonNull ImageView headerSecondaryImage, @NonNull View divider,
      @NonNull LargeArticleBlockBinding firstArticle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.guideline = guideline;
    this.headerSecondaryImage = headerSecondaryImage;
    this.divider = divider;
    this.largeSliderFirstArticleInclude = firstArticle;
    this.largeSliderRecyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLargeSliderWithImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_large_slider_with_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLargeSliderWithImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_image;
      ImageView blockImage = ViewBindings.findChildViewById(rootView, id);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.guideHeaderSecondaryImage;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.headerSecondaryImage;
      ImageView headerSecondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (headerSecondaryImage == null) {
        break missingId;
      }

      id = R.id.large_slider_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.large_slider_first_article_include;
      View firstArticle = ViewBindings.findChildViewById(rootView, id);
      if (firstArticle == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the RecyclerView lookup, and
      // works on the include's own subtree. Whatever it does with a malformed include happens
      // before the last check here.
      LargeArticleBlockBinding binding_firstArticle = LargeArticleBlockBinding.bind(firstArticle);

      id = R.id.large_slider_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Constructor parameter names differ from the fields: firstArticle becomes
      // largeSliderFirstArticleInclude and recyclerView becomes largeSliderRecyclerView.
      return new TopicLargeSliderWithImageItemBinding((ConstraintLayout) rootView, blockImage,
          guideline, headerSecondaryImage, divider, binding_firstArticle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
