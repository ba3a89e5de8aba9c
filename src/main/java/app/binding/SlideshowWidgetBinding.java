/*
 * Binds the slideshow container: a ConstraintLayout root with a ViewPager for images, a TabLayout,
 * previous and next ImageButtons and a count text view. Only bind is offered, so the view must be
 * inflated elsewhere and passed in. bind fetches the five children in a fixed order and stops at
 * the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fr.airweb.alrimex.R;

public final class SlideshowWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slideshowWidgetCount;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2; the layout must declare that class
   * or a subclass for the lookup to assign.
   */
  @NonNull
  public final ViewPager slideshowWidgetImagePager;

  @NonNull
  public final ImageButton slideshowWidgetNext;

  @NonNull
  public final ImageButton slideshowWidgetPrevious;

  @NonNull
  public final TabLayout slideshowWidgetTabLayout;

  private SlideshowWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slideshowWidgetCount,
      @NonNull ViewPager slideshowWidgetImagePager, @NonNull ImageButton slideshowWidgetNext,
      @NonNull ImageButton slideshowWidgetPrevious,
      @NonNull TabLayout slideshowWidgetTabLayout) {
    this.rootView = rootView;
    this.slideshowWidgetCount = slideshowWidgetCount;
    this.slideshowWidgetImagePager = slideshowWidgetImagePager;
    this.slideshowWidgetNext = slideshowWidgetNext;
    this.slideshowWidgetPrevious = slideshowWidgetPrevious;
    this.slideshowWidgetTabLayout = slideshowWidgetTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById looks only below rootView, and the later cast needs rootView itself to be a
   * ConstraintLayout, so callers must pass this widget's own root, not a view that merely contains
   * it.
   */
  @NonNull
  public static SlideshowWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.slideshowWidgetCount;
      TextView slideshowWidgetCount = ViewBindings.findChildViewById(rootView, id);
      if (slideshowWidgetCount == null) {
        break missingId;
      }

      id = R.id.slideshowWidgetImagePager;
      ViewPager slideshowWidgetImagePager = ViewBindings.findChildViewById(rootView, id);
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

      // The tab layout is checked last, so a message naming slideshowWidgetTabLayout means the
      // other four children were found.
      id = R.id.slideshowWidgetTabLayout;
      TabLayout slideshowWidgetTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideshowWidgetTabLayout == null) {
        break missingId;
      }

      return new SlideshowWidgetBinding((ConstraintLayout) rootView, slideshowWidgetCount,
          slideshowWidgetImagePager, slideshowWidgetNext, slideshowWidgetPrevious,
          slideshowWidgetTabLayout);
    }
    // Reached only by a break; the NullPointerException message joins the fixed prefix with the
    // name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
