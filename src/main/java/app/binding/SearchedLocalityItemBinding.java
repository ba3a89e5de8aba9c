/*
 * Wraps one list row whose only required child is an AppCompatTextView label under a
 * ConstraintLayout root. bind fails fast with the label's resource name if the id is absent.
 * inflate delegates to bind after optionally attaching the new row to parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

/**
 * A view binding for the preference_searched_locality_item layout.
 */
public final class SearchedLocalityItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView cityItemLabel;

    private SearchedLocalityItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView cityItemLabel) {
        this.rootLayout = rootLayout;
        this.cityItemLabel = cityItemLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchedLocalityItemBinding bind(@NonNull View view) {
        int id;
        // With a single lookup, the labeled block still gives one exit path: success returns
        // inside it, and a miss falls through to the shared error below.
        missingId: {
            id = R.id.city_item_label;
            AppCompatTextView cityItemLabel = ViewBindings.findChildViewById(view, id);
            if (cityItemLabel == null) {
                break missingId;
            }

            return new SearchedLocalityItemBinding((ConstraintLayout) view, cityItemLabel);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchedLocalityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource name differs from the class name, so searching by class name will
        // not find this layout. With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.preference_searched_locality_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
