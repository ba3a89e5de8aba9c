/*
 * Binds a card-rooted carousel item: an image, a title and a text, plus two layout helpers, a
 * Barrier and a Guideline, that bind still requires to exist as children. bind checks the five ids
 * in order and throws on the first one not found. inflate always inflates detached, attaches by
 * hand if asked and returns the result of bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.airweb.alrimex.R;

/**
 * A view binding for the menu_carousel_item layout.
 */
public final class MenuCarouselItemBinding implements ViewBinding {
    /**
     * Typed as MaterialCardView, so bind accepts only a root of that class.
     */
    @NonNull
    private final MaterialCardView rootLayout;

    @NonNull
    public final ImageView carouselImage;

    @NonNull
    public final Barrier carouselStartBarrier;

    @NonNull
    public final TextView carouselText;

    @NonNull
    public final TextView carouselTitle;

    @NonNull
    public final Guideline simpleArticleVerticalGuideline;

    private MenuCarouselItemBinding(@NonNull MaterialCardView rootLayout,
            @NonNull ImageView carouselImage, @NonNull Barrier carouselStartBarrier,
            @NonNull TextView carouselText, @NonNull TextView carouselTitle,
            @NonNull Guideline simpleArticleVerticalGuideline) {
        this.rootLayout = rootLayout;
        this.carouselImage = carouselImage;
        this.carouselStartBarrier = carouselStartBarrier;
        this.carouselText = carouselText;
        this.carouselTitle = carouselTitle;
        this.simpleArticleVerticalGuideline = simpleArticleVerticalGuideline;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MenuCarouselItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // Order matters only for the error: if both carousel_image and carousel_text are
            // absent, the exception names carousel_image because its check runs first.
            id = R.id.carousel_image;
            ImageView carouselImage = ViewBindings.findChildViewById(view, id);
            if (carouselImage == null) {
                break missingId;
            }

            id = R.id.carousel_start_barrier;
            Barrier carouselStartBarrier = ViewBindings.findChildViewById(view, id);
            if (carouselStartBarrier == null) {
                break missingId;
            }

            id = R.id.carousel_text;
            TextView carouselText = ViewBindings.findChildViewById(view, id);
            if (carouselText == null) {
                break missingId;
            }

            id = R.id.carousel_title;
            TextView carouselTitle = ViewBindings.findChildViewById(view, id);
            if (carouselTitle == null) {
                break missingId;
            }

            // The guideline id does not follow the carousel_ prefix of the others. Renaming it in
            // the layout without changing this lookup makes this check return null and every bind
            // fail.
            id = R.id.simple_article_vertical_guideline;
            Guideline simpleArticleVerticalGuideline = ViewBindings.findChildViewById(view, id);
            if (simpleArticleVerticalGuideline == null) {
                break missingId;
            }

            return new MenuCarouselItemBinding((MaterialCardView) view, carouselImage,
                    carouselStartBarrier, carouselText, carouselTitle,
                    simpleArticleVerticalGuideline);
        }
        // Converts the id left by the failed check into its resource name for the message, so the
        // error points at the layout entry rather than a bare integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MenuCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item root itself rather than the
        // parent; that is what bind needs to cast to MaterialCardView.
        View root = inflater.inflate(R.layout.menu_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
