/*
 * Holds the ConstraintLayout root of one advertising item layout for ViewBinding.getRoot. The
 * layout has no named children, so there are no id lookups. inflate builds the view tree and hands
 * it to bind, while bind alone wraps a tree that already exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.airweb.alrimex.R;

/**
 * A view binding for the advertising_google_item layout.
 */
public final class AdvertisingGoogleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    private AdvertisingGoogleItemBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AdvertisingGoogleItemBinding bind(@NonNull View view) {
        // A null view fails here with message rootView; a root that is not a ConstraintLayout
        // fails at the cast below with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new AdvertisingGoogleItemBinding((ConstraintLayout) view);
    }

    @NonNull
    public static AdvertisingGoogleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params without
        // attaching the view, so the item root itself comes back for bind. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.advertising_google_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
