/*
 * Wraps the home obituary section layout: a see-all button, a RecyclerView of obituaries and a
 * title text, all under a ConstraintLayout root. inflate builds the tree and calls bind, which
 * checks the three children in order and fails on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class HomeObituaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton seeAllButton;

  @NonNull
  public final RecyclerView rvObituaries;

  @NonNull
  public final TextView tvTitle;

  private HomeObituaryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSeeAll,
      @NonNull RecyclerView rvObituaries, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // seeAllButton holds the view with id btnSeeAll; the other two fields keep the names of their
    // ids.
    this.seeAllButton = btnSeeAll;
    this.rvObituaries = rvObituaries;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeObituaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root, not parent; when attachToParent is true the
    // root is added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_obituary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeObituaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, list, title; if btnSeeAll is present but rvObituaries is not, id is left
    // on rvObituaries and only that name appears in the exception.
    missingId: {
      id = R.id.btnSeeAll;
      MaterialButton btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.rvObituaries;
      RecyclerView rvObituaries = ViewBindings.findChildViewById(rootView, id);
      if (rvObituaries == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeObituaryBinding((ConstraintLayout) rootView, btnSeeAll, rvObituaries, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
