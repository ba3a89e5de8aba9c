/*
 * Binds a list item whose ConstraintLayout root contains an included article layout, and exposes
 * that included layout through its own SimpleArticleBinding instead of as a plain view. bind finds
 * the include by id, then calls SimpleArticleBinding.bind on it, so the nested article views are
 * resolved by that class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class TopicLargeArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the included view, so the article's children are reached through
   * it rather than through fields here.
   */
  @NonNull
  public final SimpleArticleBinding topicLargeArticle;

  private TopicLargeArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleArticleBinding topicLargeArticle) {
    this.rootView = rootView;
    this.topicLargeArticle = topicLargeArticle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLargeArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_large_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLargeArticleItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.topic_large_article_include;
      // Typed as a plain View because only its id is checked here. Whatever the include must
      // contain is left to SimpleArticleBinding.bind on the next line.
      View topicLargeArticle = ViewBindings.findChildViewById(rootView, id);
      if (topicLargeArticle == null) {
        break missingId;
      }
      SimpleArticleBinding binding_topicLargeArticle = SimpleArticleBinding.bind(topicLargeArticle);

      return new TopicLargeArticleItemBinding((ConstraintLayout) rootView, binding_topicLargeArticle
          );
    }
    // Reached only if the include itself is missing, in which case id holds
    // topic_large_article_include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
