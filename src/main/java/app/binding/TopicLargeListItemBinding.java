/*
 * Wraps the large topic list layout: an included large article block plus a RecyclerView under a
 * ConstraintLayout root. bind finds the include's root by id, binds it through
 * LargeArticleBlockBinding so its views are reachable through firstArticle, then checks the
 * RecyclerView, throwing with the id of whichever required view is missing.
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

public final class TopicLargeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeArticleBlockBinding firstArticle;

  @NonNull
  public final RecyclerView articleList;

  private TopicLargeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeArticleBlockBinding firstArticle, @NonNull RecyclerView articleList) {
    this.rootView = rootView;
    this.firstArticle = firstArticle;
    this.articleList = articleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicLargeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached and added to parent afterwards only if asked, so the
    // return value always wraps this layout's own root.
    View root = inflater.inflate(R.layout.topic_large_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicLargeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.large_list_first_article_include;
      View largeListFirstArticleInclude = ViewBindings.findChildViewById(rootView, id);
      if (largeListFirstArticleInclude == null) {
        break missingId;
      }
      // The nested bind runs before the RecyclerView check and nothing here catches what it
      // throws, so a failure inside the included block surfaces from that bind, not from this
      // method's missingId handling.
      LargeArticleBlockBinding firstArticle = LargeArticleBlockBinding.bind(largeListFirstArticleInclude);

      id = R.id.large_list_recycler_view;
      RecyclerView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      return new TopicLargeListItemBinding((ConstraintLayout) rootView, firstArticle, articleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
