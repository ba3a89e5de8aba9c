/*
 * Gives typed access to a screen layout made of an app bar, a toolbar and a RecyclerView under a
 * ConstraintLayout root. bind checks the three ids in order and throws a NullPointerException
 * naming the first one that is absent. inflate builds R.layout.parameters_fragment, attaches it to
 * the parent if asked, and then binds it.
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

/**
 * class to bind "parameters_fragment" layout view items.
 */
public final class ParametersFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Looked up under R.id.params_app_bar; each field in this class drops the params_ prefix of
     * its id.
     */
    @NonNull
    public final AppBarLayout appBar;
    /**
     * The binding only locates this list; it sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;

    private ParametersFragmentBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AppBarLayout appBar,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order app bar, recycler view, toolbar. If both the app bar and the
     * toolbar are missing, only the app bar id is reported.
     */
    @NonNull
    public static ParametersFragmentBinding bind(@NonNull View view) {

        // Updated before each search, so it holds the failed id when control reaches the throw.
        int id;

        missingId:
        {
            id = R.id.params_app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.params_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.params_toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root element must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new ParametersFragmentBinding((ConstraintLayout) view,
                    appBar,
                    recyclerView,
                    toolbar);
        }
        // Reached only by a break; getResourceName turns the id held in id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static ParametersFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflated without attaching, so the root gets layout params from parent; the addView
        // below does the attaching, and it needs a non-null parent.
        View view = inflater.inflate(R.layout.parameters_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
