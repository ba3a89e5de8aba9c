/*
 * Wraps the large topic slider layout: a divider, an included large article block and a
 * RecyclerView, under a ConstraintLayout root. bind resolves them in that order, wrapping the
 * include in a LargeArticleBlockBinding, and throws with the first missing id; inflate builds the
 * tree and defers to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class TopicLargeSliderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LargeArticleBlockBinding firstArticle;

  @NonNull
  public final RecyclerView largeSliderRecyclerView;

  private TopicLargeSliderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LargeArticleBlockBinding firstArticle, @NonNull RecyclerView sliderList) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstArticle = firstArticle;
    // largeSliderRecyclerView is filled from the parameter sliderList, found under id
    // large_slider_recycler_view.
    this.largeSliderRecyclerView = sliderList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLargeSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is this layout; attachToParent true adds it
    // to parent by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.topic_large_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLargeSliderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.large_slider_divider;
      View largeSliderDivider = ViewBindings.findChildViewById(rootView, id);
      if (largeSliderDivider == null) {
        break missingId;
      }

      id = R.id.large_slider_first_article_include;
      // Only the include's root is located here; its inner views are resolved by
      // LargeArticleBlockBinding.bind below, after this null check passes.
      View largeSliderFirstArticleInclude = ViewBindings.findChildViewById(rootView, id);
      if (largeSliderFirstArticleInclude == null) {
        break missingId;
      }
      LargeArticleBlockBinding firstArticle = LargeArticleBlockBinding.bind(largeSliderFirstArticleInclude);

      // id moves on only after the nested bind, so a missing large_slider_recycler_view is the
      // name reported, while an absent divider stops before the include is touched.
      id = R.id.large_slider_recycler_view;
      RecyclerView sliderList = ViewBindings.findChildViewById(rootView, id);
      if (sliderList == null) {
        break missingId;
      }

      return new TopicLargeSliderItemBinding((ConstraintLayout) rootView, largeSliderDivider,
          firstArticle, sliderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
