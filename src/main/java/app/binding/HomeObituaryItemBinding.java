/*
 * Wraps one obituary row layout, giving typed access to a chevron image, a date text and a name
 * text under a ConstraintLayout root. bind resolves the three children by id and builds the
 * holder, or throws a NullPointerException naming the first id it cannot find; inflate creates the
 * tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class HomeObituaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChevron;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView nameView;

  private HomeObituaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChevron, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    // dateView is bound from id tvDate and nameView from tvName; ivChevron keeps its id's name.
    this.dateView = tvDate;
    this.nameView = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeObituaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so this method returns the row's own
    // root whatever attachToParent is.
    View root = inflater.inflate(R.layout.home_obituary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeObituaryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivChevron;
      AppCompatImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Every lookup has succeeded by here; the root still has to be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new HomeObituaryItemBinding((ConstraintLayout) rootView, ivChevron, tvDate, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
