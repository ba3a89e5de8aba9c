/*
 * Exposes the nine required children of a slideshow page. These are a zoomable PhotoView image,
 * credit, head content and legend text views, a ScrollView, a ProgressBar and three Guidelines.
 * bind verifies each id in turn and reports the first absent one by resource name. inflate creates
 * the tree detached, optionally adds it to parent and returns bind's result. Each instance
 * therefore carries all nine views as non-null final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import fr.airweb.alrimex.R;

/**
 * A view binding for the slideshow_fragment layout.
 */
public final class SlideshowFragmentBinding implements ViewBinding {
    /**
     * getRoot returns this same object, which is the view bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Typed as PhotoView, so the layout's view under this id must be that class or a subclass;
     * otherwise the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final PhotoView slideshowImage;

    @NonNull
    public final Guideline slideshowImageTop;

    @NonNull
    public final TextView slideshowItemCredit;

    @NonNull
    public final TextView slideshowItemHeadContent;

    @NonNull
    public final TextView slideshowItemLegend;

    @NonNull
    public final ScrollView slideshowItemScrollView;

    @NonNull
    public final ProgressBar slideshowLoader;

    @NonNull
    public final Guideline slideshowTitleEnd;

    @NonNull
    public final Guideline slideshowTitleStart;

    private SlideshowFragmentBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull PhotoView slideshowImage, @NonNull Guideline slideshowImageTop,
            @NonNull TextView slideshowItemCredit, @NonNull TextView slideshowItemHeadContent,
            @NonNull TextView slideshowItemLegend, @NonNull ScrollView slideshowItemScrollView,
            @NonNull ProgressBar slideshowLoader, @NonNull Guideline slideshowTitleEnd,
            @NonNull Guideline slideshowTitleStart) {
        this.rootLayout = rootLayout;
        this.slideshowImage = slideshowImage;
        this.slideshowImageTop = slideshowImageTop;
        this.slideshowItemCredit = slideshowItemCredit;
        this.slideshowItemHeadContent = slideshowItemHeadContent;
        this.slideshowItemLegend = slideshowItemLegend;
        this.slideshowItemScrollView = slideshowItemScrollView;
        this.slideshowLoader = slideshowLoader;
        this.slideshowTitleEnd = slideshowTitleEnd;
        this.slideshowTitleStart = slideshowTitleStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SlideshowFragmentBinding bind(@NonNull View view) {
        int id;
        // Lookups run in declaration order. If, say, slideshowItemLegend and slideshowLoader are
        // both missing, only slideshowItemLegend is reported, because the break happens at its
        // check.
        missingId: {
            id = R.id.slideshowImage;
            PhotoView slideshowImage = ViewBindings.findChildViewById(view, id);
            if (slideshowImage == null) {
                break missingId;
            }

            id = R.id.slideshowImageTop;
            Guideline slideshowImageTop = ViewBindings.findChildViewById(view, id);
            if (slideshowImageTop == null) {
                break missingId;
            }

            id = R.id.slideshowItemCredit;
            TextView slideshowItemCredit = ViewBindings.findChildViewById(view, id);
            if (slideshowItemCredit == null) {
                break missingId;
            }

            id = R.id.slideshowItemHeadContent;
            TextView slideshowItemHeadContent = ViewBindings.findChildViewById(view, id);
            if (slideshowItemHeadContent == null) {
                break missingId;
            }

            id = R.id.slideshowItemLegend;
            TextView slideshowItemLegend = ViewBindings.findChildViewById(view, id);
            if (slideshowItemLegend == null) {
                break missingId;
            }

            id = R.id.slideshowItemScrollView;
            ScrollView slideshowItemScrollView = ViewBindings.findChildViewById(view, id);
            if (slideshowItemScrollView == null) {
                break missingId;
            }

            // This is the only snake_case id in this block, while the rest are camelCase; the
            // lookup must use that exact entry name.
            id = R.id.slideshow_loader;
            ProgressBar slideshowLoader = ViewBindings.findChildViewById(view, id);
            if (slideshowLoader == null) {
                break missingId;
            }

            id = R.id.slideshowTitleEnd;
            Guideline slideshowTitleEnd = ViewBindings.findChildViewById(view, id);
            if (slideshowTitleEnd == null) {
                break missingId;
            }

            id = R.id.slideshowTitleStart;
            Guideline slideshowTitleStart = ViewBindings.findChildViewById(view, id);
            if (slideshowTitleStart == null) {
                break missingId;
            }

            // Reaching this point means all nine lookups returned non-null; the root still has to
            // be a ConstraintLayout for the cast.
            return new SlideshowFragmentBinding((ConstraintLayout) view, slideshowImage,
                    slideshowImageTop, slideshowItemCredit, slideshowItemHeadContent,
                    slideshowItemLegend, slideshowItemScrollView, slideshowLoader,
                    slideshowTitleEnd, slideshowTitleStart);
        }
        // Builds the message from the id left by the failed check. For example, when
        // slideshowImageTop is absent, the message is Missing required view with ID: followed by
        // that guideline's resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the slideshow root itself, which bind needs.
        // addView then attaches it only when asked, so parent cannot be null in that case.
        View root = inflater.inflate(R.layout.slideshow_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
