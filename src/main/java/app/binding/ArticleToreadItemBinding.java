/*
 * Wraps the views of one article_toread_item row. inflate creates the layout detached, adds it to
 * the parent itself when asked, and hands the root to bind. bind looks up the six children by id
 * in field order and builds the binding only once all are found. Otherwise it throws a
 * NullPointerException that names the first missing id, so a layout change that drops or renames
 * one of these views fails here rather than later.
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

/**
 * Holds typed references to the views of the article_toread_item layout, one related article.
 */
public final class ArticleToreadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView simpleArticleFavoriteImage;

  @NonNull
  public final ImageView simpleArticleImage;

  /**
   * Typed as a plain View, so bind accepts any kind of view under this id.
   */
  @NonNull
  public final View simpleArticleImagePremiumIndicator;

  @NonNull
  public final ImageView simpleArticlePremiumImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topic;

  private ArticleToreadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView simpleArticleFavoriteImage, @NonNull ImageView simpleArticleImage,
      @NonNull View simpleArticleImagePremiumIndicator, @NonNull ImageView simpleArticlePremiumImage,
      @NonNull TextView title, @NonNull TextView topic) {
    this.rootView = rootView;
    this.simpleArticleFavoriteImage = simpleArticleFavoriteImage;
    this.simpleArticleImage = simpleArticleImage;
    this.simpleArticleImagePremiumIndicator = simpleArticleImagePremiumIndicator;
    this.simpleArticlePremiumImage = simpleArticlePremiumImage;
    this.title = title;
    this.topic = topic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleToreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.article_toread_item, parent, false);
    // When this is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleToreadItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.simple_article_favorite_image;
      ImageView simpleArticleFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleFavoriteImage == null) {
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

      id = R.id.simple_article_premium_image;
      ImageView simpleArticlePremiumImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticlePremiumImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      return new ArticleToreadItemBinding((ConstraintLayout) rootView, simpleArticleFavoriteImage,
          simpleArticleImage, simpleArticleImagePremiumIndicator, simpleArticlePremiumImage, title,
          topic);
    }
    // getResourceName gives the full package:type/entry name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
