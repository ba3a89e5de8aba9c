package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root of the included article_premium_banner layout. There is no inflate here; the
 * view comes from the layout that includes it.
 */
public final class ArticlePremiumBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ArticlePremiumBannerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePremiumBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ArticlePremiumBannerBinding((ConstraintLayout) rootView);
  }
}
