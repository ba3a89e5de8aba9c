/*
 * Wraps the deeplink_tester_activity layout and exposes its single SearchView. inflate builds the
 * tree and bind looks the view up, throwing NullPointerException with the id's resource name if it
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class DeeplinkTesterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView deeplinkInput;

  private DeeplinkTesterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView deeplinkInput) {
    this.rootView = rootView;
    this.deeplinkInput = deeplinkInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeeplinkTesterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeeplinkTesterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, so bind
    // still gets the layout's root.
    View root = inflater.inflate(R.layout.deeplink_tester_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeeplinkTesterActivityBinding bind(@NonNull View rootView) {
    // Reports the resource name of the view if it is missing.
    int id;
    missingId: {
      id = R.id.deeplink_input;
      // Null when no descendant has this id. This is the only lookup, so when the throw below
      // runs, id always names deeplink_input.
      SearchView deeplinkInput = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DeeplinkTesterActivityBinding((ConstraintLayout) rootView, deeplinkInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
