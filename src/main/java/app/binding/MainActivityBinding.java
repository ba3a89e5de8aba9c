/*
 * Gives typed access to the four views of the main screen layout: a bottom navigation view, a
 * background view, a progress bar and a fragment container. bind looks each child up by id in a
 * fixed order and fails on the first one that is absent. The inflate overloads build the tree and
 * route through bind, so every instance holds all four views non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.airweb.alrimex.R;

/**
 * A view binding for the main_activity layout.
 */
public final class MainActivityBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final BottomNavigationView bottomNavView;

    @NonNull
    public final View loginBottomSheetBackground;

    @NonNull
    public final ProgressBar mainLoader;

    @NonNull
    public final FragmentContainerView mainNavHost;

    private MainActivityBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull BottomNavigationView bottomNavView,
            @NonNull View loginBottomSheetBackground, @NonNull ProgressBar mainLoader,
            @NonNull FragmentContainerView mainNavHost) {
        this.rootLayout = rootLayout;
        this.bottomNavView = bottomNavView;
        this.loginBottomSheetBackground = loginBottomSheetBackground;
        this.mainLoader = mainLoader;
        this.mainNavHost = mainNavHost;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View view) {
        int id;
        // Each lookup stores its id before searching, so a break out of this labeled block leaves
        // id pointing at the view that was missing. The label and the String below share a name
        // but live in separate namespaces.
        missingId: {
            id = R.id.bottom_nav_view;
            BottomNavigationView bottomNavView = ViewBindings.findChildViewById(view, id);
            if (bottomNavView == null) {
                break missingId;
            }

            id = R.id.login_bottom_sheet_background;
            View loginBottomSheetBackground = ViewBindings.findChildViewById(view, id);
            if (loginBottomSheetBackground == null) {
                break missingId;
            }

            id = R.id.main_loader;
            ProgressBar mainLoader = ViewBindings.findChildViewById(view, id);
            if (mainLoader == null) {
                break missingId;
            }

            id = R.id.main_nav_host;
            FragmentContainerView mainNavHost = ViewBindings.findChildViewById(view, id);
            if (mainNavHost == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root itself must be a
            // CoordinatorLayout or the cast throws ClassCastException.
            return new MainActivityBinding((CoordinatorLayout) view, bottomNavView,
                    loginBottomSheetBackground, mainLoader, mainNavHost);
        }
        // getResourceName turns the numeric id into its package:type/name form; for example, a
        // missing loader is reported by its main_loader entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent for layout params, for callers that place the
        // root themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
