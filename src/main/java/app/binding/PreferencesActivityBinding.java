/*
 * Binds the preferences_activity layout: a ConstraintLayout root holding a fragment container and
 * a toolbar, both resolved by id. Both inflate overloads feed bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import fr.airweb.alrimex.R;

public final class PreferencesActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both. container and
   * getRoot() are therefore interchangeable.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView preferencesNavHost;

  @NonNull
  public final MaterialToolbar toolbar;

  private PreferencesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FragmentContainerView preferencesNavHost,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.preferencesNavHost = preferencesNavHost;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the layout root rather than the parent reaches
    // bind. Passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.preferences_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesActivityBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // The container needs no lookup because it is the root itself. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order, so when both views are absent the error names
      // preferences_nav_host, not toolbar.
      id = R.id.preferences_nav_host;
      FragmentContainerView preferencesNavHost = ViewBindings.findChildViewById(rootView, id);
      if (preferencesNavHost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PreferencesActivityBinding((ConstraintLayout) rootView, container,
          preferencesNavHost, toolbar);
    }
    // Reached only through a break, with id holding the resource id of the absent view, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
