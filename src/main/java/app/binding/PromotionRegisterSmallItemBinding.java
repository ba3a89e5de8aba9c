/*
 * Binds the promotion_register_small_item layout, holding its title, second text and button. The
 * parent-aware inflate creates the view and calls bind, which looks up three ids in order and
 * throws NullPointerException naming the first missing one. The constructor runs only once all
 * three are found.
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

public final class PromotionRegisterSmallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button promotionRegisterSmallButton;

  @NonNull
  public final TextView promotionRegisterSmallText2;

  @NonNull
  public final TextView promotionRegisterSmallTitle;

  private PromotionRegisterSmallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button promotionRegisterSmallButton,
      @NonNull TextView promotionRegisterSmallText2, @NonNull TextView promotionRegisterSmallTitle) {
    this.rootView = rootView;
    this.promotionRegisterSmallButton = promotionRegisterSmallButton;
    this.promotionRegisterSmallText2 = promotionRegisterSmallText2;
    this.promotionRegisterSmallTitle = promotionRegisterSmallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRegisterSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item's root as the return value. The optional attach follows and throws
    // NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.promotion_register_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRegisterSmallItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup so that, on a break, the code after the block reads the id that
    // failed. For example, with only promotion_register_small_title missing, the first two lookups
    // pass and the message names that title id.
    missingId: {
      id = R.id.promotion_register_small_button;
      Button promotionRegisterSmallButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionRegisterSmallButton == null) {
        break missingId;
      }

      id = R.id.promotion_register_small_text2;
      TextView promotionRegisterSmallText2 = ViewBindings.findChildViewById(rootView, id);
      if (promotionRegisterSmallText2 == null) {
        break missingId;
      }

      id = R.id.promotion_register_small_title;
      TextView promotionRegisterSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionRegisterSmallTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new PromotionRegisterSmallItemBinding((ConstraintLayout) rootView,
          promotionRegisterSmallButton, promotionRegisterSmallText2, promotionRegisterSmallTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
