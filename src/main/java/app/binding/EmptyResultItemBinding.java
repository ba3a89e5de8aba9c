/*
 * Gives typed access to the preference_empty_result_item layout, whose ConstraintLayout root holds
 * a single TextView with id city_item_label. inflate builds the layout and hands it to bind, which
 * requires that one child and throws if it is absent.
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

public final class EmptyResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Named after the city_item_label id, which this layout uses too; bind looks it up only under
   * this root, so sharing the id with another layout does not clash.
   */
  @NonNull
  public final TextView cityItemLabel;

  private EmptyResultItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView cityItemLabel) {
    this.root = root;
    this.cityItemLabel = cityItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_empty_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyResultItemBinding bind(@NonNull View rootView) {
    // Holds the only id tried, so the throw below can name it by resource name.
    int id;
    missingId: {
      id = R.id.city_item_label;
      TextView cityItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityItemLabel == null) {
        break missingId;
      }

      return new EmptyResultItemBinding((ConstraintLayout) rootView, cityItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
