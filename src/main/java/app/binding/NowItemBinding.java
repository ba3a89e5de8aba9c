/*
 * Wraps the now item layout, a RecyclerView and a title text under a ConstraintLayout root;
 * inflate builds the tree and bind checks both children, building the holder or throwing with the
 * missing id.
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

import fr.airweb.alrimex.R;

public final class NowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sliderList;

  @NonNull
  public final TextView titleView;

  private NowItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView sliderList,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    // sliderList is bound from id nowSlider and titleView from nowTitle.
    this.sliderList = sliderList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is this layout rather than parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.now_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nowSlider;
      RecyclerView nowSlider = ViewBindings.findChildViewById(rootView, id);
      // If nowSlider is missing the block exits before nowTitle is looked up, so only the first
      // absent id is ever reported.
      if (nowSlider == null) {
        break missingId;
      }

      id = R.id.nowTitle;
      TextView nowTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowTitle == null) {
        break missingId;
      }

      return new NowItemBinding((ConstraintLayout) rootView, nowSlider, nowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
