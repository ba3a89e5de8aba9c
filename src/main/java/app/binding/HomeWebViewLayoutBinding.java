/*
 * Binds an already inflated view tree that holds a title, a description, an image and a refresh
 * button under a ConstraintLayout root. Unlike the other bindings it has no inflate method, so the
 * caller must supply the root view. bind checks each required child in turn and builds the binding
 * only when all four are present.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

public final class HomeWebViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final TextView title;

  /**
   * The constructor stays private, so bind, which has already checked every child, is the only way
   * to get an instance.
   */
  private HomeWebViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView image,
      @NonNull MaterialButton refreshButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.refreshButton = refreshButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWebViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Search order is description, image, refresh button, title. The IDs carry the
    // homeWebViewLayout prefix while the fields drop it, so homeWebViewLayoutRefresh becomes
    // refreshButton.
    missingId: {
      id = R.id.homeWebViewLayoutDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.homeWebViewLayoutImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.homeWebViewLayoutRefresh;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.homeWebViewLayoutTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException after
      // all four children were found.
      return new HomeWebViewLayoutBinding((ConstraintLayout) rootView, description, image,
          refreshButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
