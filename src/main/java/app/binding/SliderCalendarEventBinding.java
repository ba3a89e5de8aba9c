/*
 * Wraps the slider_calendar_event layout in an object whose fields point at its images, text views
 * and two ConstraintLayout helpers, all typed and non-null. inflate creates the views without
 * attaching them, attaches them by hand if asked, and passes the root to bind. bind checks ten IDs
 * in a fixed order and returns a full instance only if every ID is found; otherwise it throws,
 * naming the first one missing. Callers fill the text and image fields and use getRoot as the view
 * to place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class SliderCalendarEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.calendar_vertical_guideline; the field name carries a slider
   * prefix that the ID does not, so searching the layout for the field name finds nothing.
   */
  @NonNull
  public final Guideline sliderCalendarVerticalGuideline;

  /**
   * The text views for date, city, title and topic, and the four ImageViews, are separate required
   * fields; bind treats each one alike, whatever its role in the layout.
   */
  @NonNull
  public final TextView sliderCalendarCalendarDate;

  @NonNull
  public final ImageView sliderCalendarCalendarIcon;

  @NonNull
  public final ImageView sliderCalendarIconImage;

  @NonNull
  public final ImageView sliderCalendarImage;

  @NonNull
  public final TextView sliderCalendarLocationCity;

  @NonNull
  public final ImageView sliderCalendarLocationIcon;

  /**
   * A Barrier is a ConstraintLayout helper, but it still has to be present in the layout under
   * this ID, or bind throws just as it would for a visible view.
   */
  @NonNull
  public final Barrier sliderCalendarStartBarrier;

  @NonNull
  public final TextView sliderCalendarTitle;

  @NonNull
  public final TextView sliderCalendarTopic;

  /**
   * Private, so every instance comes out of bind with all ten fields already checked against null.
   */
  private SliderCalendarEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline sliderCalendarVerticalGuideline,
      @NonNull TextView sliderCalendarCalendarDate, @NonNull ImageView sliderCalendarCalendarIcon,
      @NonNull ImageView sliderCalendarIconImage, @NonNull ImageView sliderCalendarImage,
      @NonNull TextView sliderCalendarLocationCity, @NonNull ImageView sliderCalendarLocationIcon,
      @NonNull Barrier sliderCalendarStartBarrier, @NonNull TextView sliderCalendarTitle,
      @NonNull TextView sliderCalendarTopic) {
    this.rootView = rootView;
    this.sliderCalendarVerticalGuideline = sliderCalendarVerticalGuideline;
    this.sliderCalendarCalendarDate = sliderCalendarCalendarDate;
    this.sliderCalendarCalendarIcon = sliderCalendarCalendarIcon;
    this.sliderCalendarIconImage = sliderCalendarIconImage;
    this.sliderCalendarImage = sliderCalendarImage;
    this.sliderCalendarLocationCity = sliderCalendarLocationCity;
    this.sliderCalendarLocationIcon = sliderCalendarLocationIcon;
    this.sliderCalendarStartBarrier = sliderCalendarStartBarrier;
    this.sliderCalendarTitle = sliderCalendarTitle;
    this.sliderCalendarTopic = sliderCalendarTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind requires;
    // passing parent still lets the root get layout params.
    View root = inflater.inflate(R.layout.slider_calendar_event, parent, false);
    // Attaching is done here instead of by the inflater; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderCalendarEventBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be named in the error.
    int id;
    // The labeled block makes every failed lookup jump to one error path; a block that completes
    // always ends in the return, so the lines after it run only on failure.
    missingId: {
      // This is the first lookup, so a layout missing only the guideline fails before any other
      // view is searched.
      id = R.id.calendar_vertical_guideline;
      Guideline sliderCalendarVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sliderCalendarVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.slider_calendar_calendar_date;
      TextView sliderCalendarCalendarDate = ViewBindings.findChildViewById(rootView, id);
      if (sliderCalendarCalendarDate == null) {
        break missingId;
      }

      id = R.id.slider_calendar_calendar_icon;
      ImageView sliderCalendarCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (sliderCalendarCalendarIcon == null) {
        break missingId;
      }

      id = R.id.slider_calendar_icon_image;
      ImageView sliderCalendarIconImage = ViewBindings.findChildViewById(rootView, id);
      if (sliderCalendarIconImage == null) {
        break missingId;
      }

      id = R.id.slider_calendar_image;
      ImageView sliderCalendarImage = ViewBindings.findChildViewById(rootView, id);
      if (sliderCalendarImage == null) {
        break missingId;
      }

      id = R.id.slider_calendar_location_city;
      TextView sliderCalendarLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (sliderCalendarLocationCity == null) {
        break missingId;
      }

      id = R.id.slider_calendar_location_icon;
      ImageView sliderCalendarLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (sliderCalendarLocationIcon == null) {
        break missingId;
      }

      id = R.id.slider_calendar_start_barrier;
      // If a view with this ID exists but is not a Barrier, the assignment throws
      // ClassCastException before the null check.
      Barrier sliderCalendarStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sliderCalendarStartBarrier == null) {
        break missingId;
      }

      id = R.id.slider_calendar_title;
      TextView sliderCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderCalendarTitle == null) {
        break missingId;
      }

      id = R.id.slider_calendar_topic;
      TextView sliderCalendarTopic = ViewBindings.findChildViewById(rootView, id);
      if (sliderCalendarTopic == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root fails here only after all ten
      // children were found.
      return new SliderCalendarEventBinding((ConstraintLayout) rootView,
          sliderCalendarVerticalGuideline, sliderCalendarCalendarDate, sliderCalendarCalendarIcon,
          sliderCalendarIconImage, sliderCalendarImage, sliderCalendarLocationCity,
          sliderCalendarLocationIcon, sliderCalendarStartBarrier, sliderCalendarTitle,
          sliderCalendarTopic);
    }
    // Example: if slider_calendar_image is missing, the first four lookups succeed, the fifth
    // breaks with id set to that image's ID, and the last five are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
