/*
 * Wraps the calendar_item layout so callers reach its twelve child views through typed final
 * fields instead of repeated lookups. A caller either calls inflate, which builds the layout and
 * then hands the new root to bind, or calls bind directly on a view tree it already has. bind
 * looks up every child by id in a fixed order, and the private constructor runs only after every
 * lookup has succeeded, so no field of a returned binding is null. getRoot returns the
 * ConstraintLayout at the top of that tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.airweb.alrimex.R;

public final class CalendarItemBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and reached only through getRoot, whose override
   * narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarBlockTitle;

  @NonNull
  public final ImageView calendarCalendarIcon;

  @NonNull
  public final TextView calendarDate;

  @NonNull
  public final ImageView calendarIconImage;

  @NonNull
  public final TextView calendarLocationCity;

  @NonNull
  public final ImageView calendarLocationIcon;

  /**
   * A nested list inside the item; this class only holds the reference, so the list shows nothing
   * until whoever uses the binding gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final MaterialButton calendarSeeMoreButton;

  /**
   * A ConstraintLayout Barrier only positions other children; it is held and checked here like any
   * other view but has no content to fill.
   */
  @NonNull
  public final Barrier calendarStartBarrier;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final TextView calendarTopic;

  @NonNull
  public final MaterialCardView calendarWrapper;

  /**
   * Arguments are positional and five of them are TextViews, so this order must match the call at
   * the end of bind; swapping two TextViews would still compile and point fields at the wrong
   * views.
   */
  private CalendarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarBlockTitle, @NonNull ImageView calendarCalendarIcon,
      @NonNull TextView calendarDate, @NonNull ImageView calendarIconImage,
      @NonNull TextView calendarLocationCity, @NonNull ImageView calendarLocationIcon,
      @NonNull RecyclerView calendarRecyclerView, @NonNull MaterialButton calendarSeeMoreButton,
      @NonNull Barrier calendarStartBarrier, @NonNull TextView calendarTitle,
      @NonNull TextView calendarTopic, @NonNull MaterialCardView calendarWrapper) {
    this.rootView = rootView;
    this.calendarBlockTitle = calendarBlockTitle;
    this.calendarCalendarIcon = calendarCalendarIcon;
    this.calendarDate = calendarDate;
    this.calendarIconImage = calendarIconImage;
    this.calendarLocationCity = calendarLocationCity;
    this.calendarLocationIcon = calendarLocationIcon;
    this.calendarRecyclerView = calendarRecyclerView;
    this.calendarSeeMoreButton = calendarSeeMoreButton;
    this.calendarStartBarrier = calendarStartBarrier;
    this.calendarTitle = calendarTitle;
    this.calendarTopic = calendarTopic;
    this.calendarWrapper = calendarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies the
    // root's layout params; the root is then added by hand so that bind always gets the item's own
    // root rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.calendar_item, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Leaving the labeled block without returning can only happen through a break, and id then
    // still holds the id of the view that was not found. Example: if calendar_date is absent, the
    // first two lookups succeed, id is set to R.id.calendar_date, that lookup returns null, and
    // the exception names that resource.
    missingId: {
      id = R.id.calendar_block_title;
      // findChildViewById searches below rootView rather than rootView itself, so a root that is
      // not a ViewGroup yields null here and fails on this first id.
      TextView calendarBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarBlockTitle == null) {
        break missingId;
      }

      id = R.id.calendar_calendar_icon;
      ImageView calendarCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarCalendarIcon == null) {
        break missingId;
      }

      id = R.id.calendar_date;
      TextView calendarDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarDate == null) {
        break missingId;
      }

      id = R.id.calendar_icon_image;
      ImageView calendarIconImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarIconImage == null) {
        break missingId;
      }

      id = R.id.calendar_location_city;
      TextView calendarLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (calendarLocationCity == null) {
        break missingId;
      }

      id = R.id.calendar_location_icon;
      ImageView calendarLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarLocationIcon == null) {
        break missingId;
      }

      id = R.id.calendar_recycler_view;
      RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.calendar_see_more_button;
      MaterialButton calendarSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.calendar_start_barrier;
      Barrier calendarStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartBarrier == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.calendar_topic;
      TextView calendarTopic = ViewBindings.findChildViewById(rootView, id);
      if (calendarTopic == null) {
        break missingId;
      }

      id = R.id.calendar_wrapper;
      MaterialCardView calendarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (calendarWrapper == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a root of another class
      // passes every lookup and then throws ClassCastException.
      return new CalendarItemBinding((ConstraintLayout) rootView, calendarBlockTitle,
          calendarCalendarIcon, calendarDate, calendarIconImage, calendarLocationCity,
          calendarLocationIcon, calendarRecyclerView, calendarSeeMoreButton, calendarStartBarrier,
          calendarTitle, calendarTopic, calendarWrapper);
    }
    // getResourceName returns the full package:type/name form, so the message points at the exact
    // id to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
