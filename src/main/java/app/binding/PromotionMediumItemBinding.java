/*
 * Binds the promotion_medium_item layout, giving typed access to a price, a title, a second text,
 * a LinearLayout row and a subscribe button. The parent-aware inflate creates the view and passes
 * it to bind. bind resolves five ids in order and builds the binding only if all exist; otherwise
 * it throws NullPointerException with the resource name of the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class PromotionMediumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView promotionMediumPrice;

  @NonNull
  public final LinearLayout promotionMediumSecondLine;

  @NonNull
  public final Button promotionMediumSubscribeButton;

  @NonNull
  public final TextView promotionMediumText2;

  @NonNull
  public final TextView promotionMediumTitle;

  private PromotionMediumItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView promotionMediumPrice, @NonNull LinearLayout promotionMediumSecondLine,
      @NonNull Button promotionMediumSubscribeButton, @NonNull TextView promotionMediumText2,
      @NonNull TextView promotionMediumTitle) {
    this.rootView = rootView;
    this.promotionMediumPrice = promotionMediumPrice;
    this.promotionMediumSecondLine = promotionMediumSecondLine;
    this.promotionMediumSubscribeButton = promotionMediumSubscribeButton;
    this.promotionMediumText2 = promotionMediumText2;
    this.promotionMediumTitle = promotionMediumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionMediumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, which bind expects. Any
    // attaching is done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_medium_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionMediumItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id first, so a break leaves the failing id there. If
    // promotion_medium_second_line and promotion_medium_title were both missing, the message would
    // name promotion_medium_second_line, as it is checked second.
    missingId: {
      id = R.id.promotion_medium_price;
      TextView promotionMediumPrice = ViewBindings.findChildViewById(rootView, id);
      if (promotionMediumPrice == null) {
        break missingId;
      }

      id = R.id.promotion_medium_second_line;
      // Lookups search the whole subtree below the root, so this row and any views nested inside
      // it are found the same way.
      LinearLayout promotionMediumSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (promotionMediumSecondLine == null) {
        break missingId;
      }

      id = R.id.promotion_medium_subscribe_button;
      Button promotionMediumSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionMediumSubscribeButton == null) {
        break missingId;
      }

      id = R.id.promotion_medium_text2;
      TextView promotionMediumText2 = ViewBindings.findChildViewById(rootView, id);
      if (promotionMediumText2 == null) {
        break missingId;
      }

      id = R.id.promotion_medium_title;
      TextView promotionMediumTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionMediumTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PromotionMediumItemBinding((ConstraintLayout) rootView, promotionMediumPrice,
          promotionMediumSecondLine, promotionMediumSubscribeButton, promotionMediumText2,
          promotionMediumTitle);
    }
    // getResourceName returns the package:id/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
