/*
 * Binds the support_fragment layout to an app bar, a toolbar and a list under a ConstraintLayout
 * root. inflate builds the tree and calls bind; bind resolves the app bar, the list and the
 * toolbar in that order and throws naming the first missing id, so a returned binding always holds
 * all three.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.airweb.alrimex.R;

public final class SupportFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout supportAppBar;

  /**
   * Only the reference is held; the list shows nothing until the caller gives it an adapter and a
   * layout manager.
   */
  @NonNull
  public final RecyclerView supportRecyclerView;

  @NonNull
  public final MaterialToolbar supportToolbar;

  private SupportFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout supportAppBar, @NonNull RecyclerView supportRecyclerView,
      @NonNull MaterialToolbar supportToolbar) {
    this.rootView = rootView;
    this.supportAppBar = supportAppBar;
    this.supportRecyclerView = supportRecyclerView;
    this.supportToolbar = supportToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflating without attaching, so bind gets the fragment's own
    // root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.support_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.support_app_bar;
      AppBarLayout supportAppBar = ViewBindings.findChildViewById(rootView, id);
      if (supportAppBar == null) {
        break missingId;
      }

      id = R.id.support_recycler_view;
      RecyclerView supportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (supportRecyclerView == null) {
        break missingId;
      }

      id = R.id.support_toolbar;
      MaterialToolbar supportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new SupportFragmentBinding((ConstraintLayout) rootView, supportAppBar,
          supportRecyclerView, supportToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
