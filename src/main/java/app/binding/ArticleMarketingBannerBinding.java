/*
 * Holds typed references to the button and three text views of a marketing banner layout whose
 * root is a ConstraintLayout. The static bind method looks up each child by id under an already
 * inflated root and passes them to the private constructor, so the public fields are set once and
 * never reassigned. No inflate method exists here, so callers must inflate the layout elsewhere
 * and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class ArticleMarketingBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton articleMarketingBannerButton;

  @NonNull
  public final TextView articleMarketingBannerLabel;

  @NonNull
  public final TextView articleMarketingBannerOfferLabel;

  @NonNull
  public final TextView articleMarketingBannerOfferPrice;

  private ArticleMarketingBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton articleMarketingBannerButton,
      @NonNull TextView articleMarketingBannerLabel,
      @NonNull TextView articleMarketingBannerOfferLabel,
      @NonNull TextView articleMarketingBannerOfferPrice) {
    this.rootView = rootView;
    this.articleMarketingBannerButton = articleMarketingBannerButton;
    this.articleMarketingBannerLabel = articleMarketingBannerLabel;
    this.articleMarketingBannerOfferLabel = articleMarketingBannerOfferLabel;
    this.articleMarketingBannerOfferPrice = articleMarketingBannerOfferPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first absent view; if both the offer label and the
   * offer price are missing, only the offer label's id is named in the exception.
   */
  @NonNull
  public static ArticleMarketingBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.articleMarketingBannerButton;
      MaterialButton articleMarketingBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (articleMarketingBannerButton == null) {
        break missingId;
      }

      id = R.id.articleMarketingBannerLabel;
      TextView articleMarketingBannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleMarketingBannerLabel == null) {
        break missingId;
      }

      id = R.id.articleMarketingBannerOfferLabel;
      TextView articleMarketingBannerOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleMarketingBannerOfferLabel == null) {
        break missingId;
      }

      id = R.id.articleMarketingBannerOfferPrice;
      TextView articleMarketingBannerOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (articleMarketingBannerOfferPrice == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four children are found, so a root of
      // another type fails with ClassCastException rather than with the missing-view error.
      return new ArticleMarketingBannerBinding((ConstraintLayout) rootView,
          articleMarketingBannerButton, articleMarketingBannerLabel,
          articleMarketingBannerOfferLabel, articleMarketingBannerOfferPrice);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns that integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
