/*
 * Binds a ConstraintLayout screen holding a ProgressBar and a FragmentContainerView. Both inflate
 * overloads build the tree and route it through bind, which resolves the two children or throws,
 * naming the one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

public final class ParametersActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar parametersLoader;

  @NonNull
  public final FragmentContainerView parametersNavHost;

  private ParametersActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar parametersLoader, @NonNull FragmentContainerView parametersNavHost) {
    this.rootView = rootView;
    this.parametersLoader = parametersLoader;
    this.parametersNavHost = parametersNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParametersActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParametersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.parameters_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParametersActivityBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // There are only two lookups. If parameters_loader is missing, the method stops there and
    // never checks parameters_nav_host.
    missingId: {
      id = R.id.parameters_loader;
      ProgressBar parametersLoader = ViewBindings.findChildViewById(rootView, id);
      if (parametersLoader == null) {
        break missingId;
      }

      id = R.id.parameters_nav_host;
      FragmentContainerView parametersNavHost = ViewBindings.findChildViewById(rootView, id);
      if (parametersNavHost == null) {
        break missingId;
      }

      return new ParametersActivityBinding((ConstraintLayout) rootView, parametersLoader,
          parametersNavHost);
    }
    // Built only after a break, from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
