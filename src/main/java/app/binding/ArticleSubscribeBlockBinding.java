package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root of the included article_subscribe_block layout. There is no inflate here; the
 * view comes from the layout that includes it.
 */
public final class ArticleSubscribeBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ArticleSubscribeBlockBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleSubscribeBlockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ArticleSubscribeBlockBinding((ConstraintLayout) rootView);
  }
}
