/*
 * Binds a ConstraintLayout item made of a block title and an included article layout, which is
 * wrapped as a nested SimpleArticleLayoutBinding. inflate builds the tree and passes it to bind,
 * which checks the title first, then the include, before binding the include's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class SimpleArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a view; its root is the view found under simple_article_include.
   */
  @NonNull
  public final SimpleArticleLayoutBinding articleInclude;

  @NonNull
  public final TextView simpleArticleBlockTitle;

  private SimpleArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleArticleLayoutBinding articleInclude,
      @NonNull TextView simpleArticleBlockTitle) {
    this.rootView = rootView;
    this.articleInclude = articleInclude;
    this.simpleArticleBlockTitle = simpleArticleBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleArticleItemBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // The title is looked up first, although the constructor takes the include first. If both are
    // missing, the message names simple_article_block_title.
    missingId: {
      id = R.id.simple_article_block_title;
      TextView simpleArticleBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleBlockTitle == null) {
        break missingId;
      }

      id = R.id.simple_article_include;
      View articleInclude = ViewBindings.findChildViewById(rootView, id);
      if (articleInclude == null) {
        break missingId;
      }
      // The nested bind runs after the null check, so its own failures propagate as thrown rather
      // than through this method's message.
      SimpleArticleLayoutBinding binding_articleInclude = SimpleArticleLayoutBinding.bind(articleInclude);

      return new SimpleArticleItemBinding((ConstraintLayout) rootView, binding_articleInclude,
          simpleArticleBlockTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
