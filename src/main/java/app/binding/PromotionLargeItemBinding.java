/*
 * Binds the promotion_large_item layout, exposing its logo, title, text and subscribe button.
 * inflate takes a parent for layout params, optionally attaches the view, then calls bind. bind
 * resolves the four children in a fixed order and throws NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class PromotionLargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView promotionLargeLogo;

  @NonNull
  public final Button promotionLargeSubscribeButton;

  @NonNull
  public final TextView promotionLargeText;

  @NonNull
  public final TextView promotionLargeTitle;

  private PromotionLargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView promotionLargeLogo, @NonNull Button promotionLargeSubscribeButton,
      @NonNull TextView promotionLargeText, @NonNull TextView promotionLargeTitle) {
    this.rootView = rootView;
    this.promotionLargeLogo = promotionLargeLogo;
    this.promotionLargeSubscribeButton = promotionLargeSubscribeButton;
    this.promotionLargeText = promotionLargeText;
    this.promotionLargeTitle = promotionLargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's own root instead of the parent, which is what bind needs.
    // Setting attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.promotion_large_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionLargeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // After a break, id holds the id whose lookup failed, since it is reassigned just before each
    // lookup.
    missingId: {
      id = R.id.promotion_large_logo;
      ImageView promotionLargeLogo = ViewBindings.findChildViewById(rootView, id);
      if (promotionLargeLogo == null) {
        break missingId;
      }

      id = R.id.promotion_large_subscribe_button;
      // The found view is used as a Button without a check; a different view class under this id
      // throws ClassCastException.
      Button promotionLargeSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionLargeSubscribeButton == null) {
        break missingId;
      }

      id = R.id.promotion_large_text;
      TextView promotionLargeText = ViewBindings.findChildViewById(rootView, id);
      if (promotionLargeText == null) {
        break missingId;
      }

      id = R.id.promotion_large_title;
      TextView promotionLargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionLargeTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new PromotionLargeItemBinding((ConstraintLayout) rootView, promotionLargeLogo,
          promotionLargeSubscribeButton, promotionLargeText, promotionLargeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
