/*
 * Binds the promotion_custom_item layout: a title, an image, a button and four numbered bullet and
 * text label pairs, all under a ConstraintLayout root. inflate builds the tree and calls bind, and
 * bind resolves the eleven children in a fixed order before the private constructor stores them,
 * so every field of a returned binding is non-null. A missing child stops the lookups at that
 * point, and the exception names its resource id.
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

public final class PromotionCustomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bullets and texts are separate fields numbered 1 to 4 rather than a list; code that fills them
   * addresses each by name, and a fifth one would need a new field, constructor parameter, lookup
   * and argument.
   */
  @NonNull
  public final TextView promotionCustomBullet1;

  @NonNull
  public final TextView promotionCustomBullet2;

  @NonNull
  public final TextView promotionCustomBullet3;

  @NonNull
  public final TextView promotionCustomBullet4;

  @NonNull
  public final Button promotionCustomButton;

  @NonNull
  public final ImageView promotionCustomImage;

  @NonNull
  public final TextView promotionCustomText1;

  @NonNull
  public final TextView promotionCustomText2;

  @NonNull
  public final TextView promotionCustomText3;

  @NonNull
  public final TextView promotionCustomText4;

  @NonNull
  public final TextView promotionCustomTitle;

  /**
   * Nine of the eleven parameters are TextViews, so this order must match the final call in bind
   * exactly; a swap between any two of them compiles and binds the wrong label.
   */
  private PromotionCustomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView promotionCustomBullet1, @NonNull TextView promotionCustomBullet2,
      @NonNull TextView promotionCustomBullet3, @NonNull TextView promotionCustomBullet4,
      @NonNull Button promotionCustomButton, @NonNull ImageView promotionCustomImage,
      @NonNull TextView promotionCustomText1, @NonNull TextView promotionCustomText2,
      @NonNull TextView promotionCustomText3, @NonNull TextView promotionCustomText4,
      @NonNull TextView promotionCustomTitle) {
    this.rootView = rootView;
    this.promotionCustomBullet1 = promotionCustomBullet1;
    this.promotionCustomBullet2 = promotionCustomBullet2;
    this.promotionCustomBullet3 = promotionCustomBullet3;
    this.promotionCustomBullet4 = promotionCustomBullet4;
    this.promotionCustomButton = promotionCustomButton;
    this.promotionCustomImage = promotionCustomImage;
    this.promotionCustomText1 = promotionCustomText1;
    this.promotionCustomText2 = promotionCustomText2;
    this.promotionCustomText3 = promotionCustomText3;
    this.promotionCustomText4 = promotionCustomText4;
    this.promotionCustomTitle = promotionCustomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand so that bind always gets this
    // item's root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.promotion_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCustomItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run through the bullets first, then the button, image, texts and title. Example: if
    // promotion_custom_text3 is absent, the eight lookups before it succeed, id holds
    // R.id.promotion_custom_text3 when the break fires, and the text4 and title lookups never run.
    missingId: {
      id = R.id.promotion_custom_bullet1;
      TextView promotionCustomBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomBullet1 == null) {
        break missingId;
      }

      id = R.id.promotion_custom_bullet2;
      TextView promotionCustomBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomBullet2 == null) {
        break missingId;
      }

      id = R.id.promotion_custom_bullet3;
      TextView promotionCustomBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomBullet3 == null) {
        break missingId;
      }

      id = R.id.promotion_custom_bullet4;
      TextView promotionCustomBullet4 = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomBullet4 == null) {
        break missingId;
      }

      id = R.id.promotion_custom_button;
      Button promotionCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomButton == null) {
        break missingId;
      }

      id = R.id.promotion_custom_image;
      ImageView promotionCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomImage == null) {
        break missingId;
      }

      id = R.id.promotion_custom_text1;
      TextView promotionCustomText1 = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomText1 == null) {
        break missingId;
      }

      id = R.id.promotion_custom_text2;
      TextView promotionCustomText2 = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomText2 == null) {
        break missingId;
      }

      id = R.id.promotion_custom_text3;
      TextView promotionCustomText3 = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomText3 == null) {
        break missingId;
      }

      id = R.id.promotion_custom_text4;
      TextView promotionCustomText4 = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomText4 == null) {
        break missingId;
      }

      id = R.id.promotion_custom_title;
      TextView promotionCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionCustomTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // after all eleven lookups pass.
      return new PromotionCustomItemBinding((ConstraintLayout) rootView, promotionCustomBullet1,
          promotionCustomBullet2, promotionCustomBullet3, promotionCustomBullet4,
          promotionCustomButton, promotionCustomImage, promotionCustomText1, promotionCustomText2,
          promotionCustomText3, promotionCustomText4, promotionCustomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
