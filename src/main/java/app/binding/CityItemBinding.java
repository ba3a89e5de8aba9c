/*
 * Gives typed access to the preference_city_item layout, a ConstraintLayout root with a delete
 * ImageView and an AppCompatTextView label. inflate builds the view tree and passes its root to
 * bind. bind finds both children by id and throws if either is absent, so a returned holder always
 * has both set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class CityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView cityDeleteButton;

  @NonNull
  public final AppCompatTextView cityItemLabel;

  private CityItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView cityDeleteButton,
      @NonNull AppCompatTextView cityItemLabel) {
    this.root = root;
    this.cityDeleteButton = cityDeleteButton;
    this.cityItemLabel = cityItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * attachToParent true needs a non-null parent, since the root is inflated unattached and then
   * added with parent.addView.
   */
  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    // city_delete_button is checked before city_item_label, so when both are missing the exception
    // names only city_delete_button.
    missingId: {
      id = R.id.city_delete_button;
      // The declared type is checked when the result is assigned, so a view with this id but
      // another class throws ClassCastException instead of taking the missing-view path.
      ImageView cityDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (cityDeleteButton == null) {
        break missingId;
      }

      id = R.id.city_item_label;
      AppCompatTextView cityItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityItemLabel == null) {
        break missingId;
      }

      return new CityItemBinding((ConstraintLayout) rootView, cityDeleteButton, cityItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
