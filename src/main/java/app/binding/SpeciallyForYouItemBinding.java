/*
 * Wraps the specially_for_you_item layout: a button, an included article block and a slider
 * RecyclerView. inflate inflates the layout detached, attaches it when asked and calls bind. bind
 * resolves the three ids in field order. For first_article, it binds the included view through
 * LargeArticleBlockBinding.bind before checking the slider, so the checks of that binding run
 * first.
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

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

/**
 * Holds typed references to the views of the specially_for_you_item layout. firstArticle is the
 * binding of the included large_article_block layout, not a view.
 */
public final class SpeciallyForYouItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton customButton;

  @NonNull
  public final LargeArticleBlockBinding firstArticle;

  @NonNull
  public final RecyclerView largeSliderRecyclerView;

  private SpeciallyForYouItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton customButton, @NonNull LargeArticleBlockBinding firstArticle,
      @NonNull RecyclerView largeSliderRecyclerView) {
    this.rootView = rootView;
    this.customButton = customButton;
    this.firstArticle = firstArticle;
    this.largeSliderRecyclerView = largeSliderRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeciallyForYouItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.specially_for_you_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeciallyForYouItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view. For example, it is
    // R.id.large_slider_recycler_view when only the slider is absent.
    int id;
    missingId: {
      id = R.id.custom_button;
      MaterialButton customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.first_article;
      // Looked up as a plain View; its typed binding is built just below.
      View firstArticle = ViewBindings.findChildViewById(rootView, id);
      if (firstArticle == null) {
        break missingId;
      }
      // Anything LargeArticleBlockBinding.bind throws passes through uncaught, before
      // large_slider_recycler_view is looked up.
      LargeArticleBlockBinding binding_firstArticle = LargeArticleBlockBinding.bind(firstArticle);

      id = R.id.large_slider_recycler_view;
      RecyclerView largeSliderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (largeSliderRecyclerView == null) {
        break missingId;
      }

      return new SpeciallyForYouItemBinding((ConstraintLayout) rootView, customButton,
          binding_firstArticle, largeSliderRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
