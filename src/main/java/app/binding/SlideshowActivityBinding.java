/*
 * Gives typed access to the slideshow_activity layout: a ConstraintLayout root with a back
 * ImageView, a count TextView, a ViewPager2, next and previous ImageButtons and a TabLayout. The
 * one-argument inflate delegates to the three-argument form with no parent, which inflates the
 * tree and hands its root to bind. bind fetches the six children by id in a fixed order and builds
 * the holder only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import fr.airweb.alrimex.R;

public final class SlideshowActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView slideshowBack;

  @NonNull
  public final TextView slideshowWidgetCount;

  @NonNull
  public final ViewPager2 slideshowWidgetImagePager;

  @NonNull
  public final ImageButton slideshowWidgetNext;

  @NonNull
  public final ImageButton slideshowWidgetPrevious;

  @NonNull
  public final TabLayout slideshowWidgetTabLayout;

  private SlideshowActivityBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView slideshowBack, @NonNull TextView slideshowWidgetCount,
      @NonNull ViewPager2 slideshowWidgetImagePager, @NonNull ImageButton slideshowWidgetNext,
      @NonNull ImageButton slideshowWidgetPrevious,
      @NonNull TabLayout slideshowWidgetTabLayout) {
    this.root = root;
    this.slideshowBack = slideshowBack;
    this.slideshowWidgetCount = slideshowWidgetCount;
    this.slideshowWidgetImagePager = slideshowWidgetImagePager;
    this.slideshowWidgetNext = slideshowWidgetNext;
    this.slideshowWidgetPrevious = slideshowWidgetPrevious;
    this.slideshowWidgetTabLayout = slideshowWidgetTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent with attachToParent false, the one combination that works without a
   * parent; the root then gets no layout parameters from any container.
   */
  @NonNull
  public static SlideshowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the unattached root through parent.addView, so it must come with a
   * non-null parent.
   */
  @NonNull
  public static SlideshowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slideshow_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    // Lookups run from slideshowBack to slideshowWidgetTabLayout and id holds the last one tried,
    // so a missing ViewPager2 is reported even if the buttons after it are also absent.
    missingId: {
      id = R.id.slideshowBack;
      ImageView slideshowBack = ViewBindings.findChildViewById(rootView, id);
      if (slideshowBack == null) {
        break missingId;
      }

      id = R.id.slideshowWidgetCount;
      TextView slideshowWidgetCount = ViewBindings.findChildViewById(rootView, id);
      if (slideshowWidgetCount == null) {
        break missingId;
      }

      id = R.id.slideshowWidgetImagePager;
      // The pager and the TabLayout are held as separate fields; bind finds both but does not
      // connect one to the other.
      ViewPager2 slideshowWidgetImagePager = ViewBindings.findChildViewById(rootView, id);
      if (slideshowWidgetImagePager == null) {
        break missingId;
      }

      id = R.id.slideshowWidgetNext;
      ImageButton slideshowWidgetNext = ViewBindings.findChildViewById(rootView, id);
      if (slideshowWidgetNext == null) {
        break missingId;
      }

      id = R.id.slideshowWidgetPrevious;
      ImageButton slideshowWidgetPrevious = ViewBindings.findChildViewById(rootView, id);
      if (slideshowWidgetPrevious == null) {
        break missingId;
      }

      id = R.id.slideshowWidgetTabLayout;
      TabLayout slideshowWidgetTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideshowWidgetTabLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six children are found, so a wrong root type
      // surfaces as ClassCastException only for a layout that has every child.
      return new SlideshowActivityBinding((ConstraintLayout) rootView, slideshowBack,
          slideshowWidgetCount, slideshowWidgetImagePager, slideshowWidgetNext,
          slideshowWidgetPrevious, slideshowWidgetTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
