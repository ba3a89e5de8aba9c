/*
 * Wraps the preferences_topics_fragment layout, whose only required child is its RecyclerView.
 * inflate creates the layout without attaching it, attaches it when attachToParent is true, and
 * binds it. bind throws a NullPointerException with the resource name of the RecyclerView id when
 * that child cannot be found. It throws a ClassCastException when the root is not a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

/**
 * Holds typed references to the views of the preferences_topics_fragment layout.
 */
public final class PreferencesTopicsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView preferencesTopicsFragmentRecyclerView;

  private PreferencesTopicsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView preferencesTopicsFragmentRecyclerView) {
    this.rootView = rootView;
    this.preferencesTopicsFragmentRecyclerView = preferencesTopicsFragmentRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesTopicsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.preferences_topics_fragment, parent, false);
    // Attaching needs a non-null parent; a null one throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesTopicsFragmentBinding bind(@NonNull View rootView) {
    // Set before the lookup so that the message can name it after the break.
    int id;
    missingId: {
      id = R.id.preferences_topics_fragment_RecyclerView;
      RecyclerView preferencesTopicsFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (preferencesTopicsFragmentRecyclerView == null) {
        break missingId;
      }

      return new PreferencesTopicsFragmentBinding((ConstraintLayout) rootView,
          preferencesTopicsFragmentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
