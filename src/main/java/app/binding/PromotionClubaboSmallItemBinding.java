/*
 * Binds the promotion_clubabo_small_item layout to a button and two labels under a
 * ConstraintLayout root. Callers go through inflate, which builds the tree and calls bind, or call
 * bind on an existing root. bind checks the button, the text2 label and the title in that order,
 * so the error names the first of those that is missing, and a returned binding holds all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class PromotionClubaboSmallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button promotionClubaboSmallButton;

  @NonNull
  public final TextView promotionClubaboSmallText2;

  @NonNull
  public final TextView promotionClubaboSmallTitle;

  /**
   * Two parameters are TextViews, so the text2 label and the title must be passed in the order
   * listed here, which the final call in bind follows; swapping them would still compile and fill
   * the wrong views.
   */
  private PromotionClubaboSmallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button promotionClubaboSmallButton,
      @NonNull TextView promotionClubaboSmallText2, @NonNull TextView promotionClubaboSmallTitle) {
    this.rootView = rootView;
    this.promotionClubaboSmallButton = promotionClubaboSmallButton;
    this.promotionClubaboSmallText2 = promotionClubaboSmallText2;
    this.promotionClubaboSmallTitle = promotionClubaboSmallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionClubaboSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps bind working on this item's own root; when
    // attachToParent is true a null parent throws at addView.
    View root = inflater.inflate(R.layout.promotion_clubabo_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionClubaboSmallItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.promotion_clubabo_small_button;
      Button promotionClubaboSmallButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionClubaboSmallButton == null) {
        break missingId;
      }

      id = R.id.promotion_clubabo_small_text2;
      TextView promotionClubaboSmallText2 = ViewBindings.findChildViewById(rootView, id);
      if (promotionClubaboSmallText2 == null) {
        break missingId;
      }

      id = R.id.promotion_clubabo_small_title;
      TextView promotionClubaboSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionClubaboSmallTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is given a root of another
      // type.
      return new PromotionClubaboSmallItemBinding((ConstraintLayout) rootView,
          promotionClubaboSmallButton, promotionClubaboSmallText2, promotionClubaboSmallTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
