/*
 * Binds one slideshow item: a ConstraintLayout root with an image and three text views for credit,
 * head content and legend. inflate loads R.layout.slideshow_widget_item, a name that differs from
 * this class, then hands the root to bind. bind resolves the four children by id and fails on the
 * first missing one, naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class SlideshowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView slideshowItemCredit;

  @NonNull
  public final TextView slideshowItemHeadContent;

  @NonNull
  public final ImageView slideshowItemImage;

  @NonNull
  public final TextView slideshowItemLegend;

  private SlideshowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView slideshowItemCredit, @NonNull TextView slideshowItemHeadContent,
      @NonNull ImageView slideshowItemImage, @NonNull TextView slideshowItemLegend) {
    this.rootView = rootView;
    this.slideshowItemCredit = slideshowItemCredit;
    this.slideshowItemHeadContent = slideshowItemHeadContent;
    this.slideshowItemImage = slideshowItemImage;
    this.slideshowItemLegend = slideshowItemLegend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideshowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps inflation from adding the root; when the caller asks for
    // attachment, addView runs here instead, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.slideshow_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Credit is checked first and legend last; the image lookup sits between the text lookups, so
    // a missing image is reported only after credit and head content have resolved.
    missingId: {
      id = R.id.slideshowItemCredit;
      TextView slideshowItemCredit = ViewBindings.findChildViewById(rootView, id);
      if (slideshowItemCredit == null) {
        break missingId;
      }

      id = R.id.slideshowItemHeadContent;
      TextView slideshowItemHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (slideshowItemHeadContent == null) {
        break missingId;
      }

      id = R.id.slideshowItemImage;
      ImageView slideshowItemImage = ViewBindings.findChildViewById(rootView, id);
      if (slideshowItemImage == null) {
        break missingId;
      }

      id = R.id.slideshowItemLegend;
      TextView slideshowItemLegend = ViewBindings.findChildViewById(rootView, id);
      if (slideshowItemLegend == null) {
        break missingId;
      }

      // A root of another type passes all four lookups but throws ClassCastException at this cast.
      return new SlideshowItemBinding((ConstraintLayout) rootView, slideshowItemCredit,
          slideshowItemHeadContent, slideshowItemImage, slideshowItemLegend);
    }
    // The message carries the full resource name of id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
