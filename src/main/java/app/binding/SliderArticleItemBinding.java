/*
 * Holds typed references to the root and nine required children of one slider article item. These
 * are a guideline, a favorite image, the article image, a premium indicator, a media image, a
 * premium image, a barrier, and title and topic texts. bind looks up each id in a fixed order and
 * creates the binding only when all are present; the first missing id ends the search and is named
 * in a NullPointerException. inflate builds R.layout.slider_article_item detached, adds it to the
 * parent if asked, and then delegates to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

/**
 * class to bind "slider_article_item" layout view items.
 */
public final class SliderArticleItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Filled from R.id.simple_article_vertical_guideline, the only id here with the simple_article
     * prefix; every other id in this class starts with slider_article.
     */
    @NonNull
    public final Guideline verticalGuideline;
    @NonNull
    public final ImageView sliderArticleFavoriteImage;
    @NonNull
    public final ImageView sliderArticleImage;
    /**
     * Plain View, so any widget carrying slider_article_image_premium_indicator satisfies the
     * lookup.
     */
    @NonNull
    public final View sliderArticleImagePremiumIndicator;
    /**
     * Field named mediaImage, filled from R.id.slider_article_media_image; it does not keep the
     * slider prefix that its image siblings keep.
     */
    @NonNull
    public final ImageView mediaImage;
    @NonNull
    public final ImageView sliderArticlePremiumImage;
    @NonNull
    public final Barrier startBarrier;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView topic;

    /**
     * Only bind calls this, after every null check. Four parameters are ImageView and two are
     * TextView, so a reordered call would compile but bind the wrong views.
     */
    private SliderArticleItemBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull Guideline verticalGuideline,
                                     @NonNull ImageView favoriteImage,
                                     @NonNull ImageView image,
                                     @NonNull View imagePremiumIndicator,
                                     @NonNull ImageView mediaImage,
                                     @NonNull ImageView premiumImage,
                                     @NonNull Barrier startBarrier,
                                     @NonNull TextView title,
                                     @NonNull TextView topic) {
        this.rootView = rootView;
        this.verticalGuideline = verticalGuideline;
        this.sliderArticleFavoriteImage = favoriteImage;
        this.sliderArticleImage = image;
        this.sliderArticleImagePremiumIndicator = imagePremiumIndicator;
        this.mediaImage = mediaImage;
        this.sliderArticlePremiumImage = premiumImage;
        this.startBarrier = startBarrier;
        this.title = title;
        this.topic = topic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For example, a layout missing only slider_article_title passes the first seven lookups and
     * breaks at the eighth with id set to R.id.slider_article_title. slider_article_topic is then
     * never searched, and the exception names the title.
     */
    @NonNull
    public static SliderArticleItemBinding bind(@NonNull View view) {

        // Updated before each lookup, so a break leaves the id of the absent child here.
        int id;

        // break missingId jumps over the return to the throw below.
        missingId:
        {
            id = R.id.simple_article_vertical_guideline;
            Guideline verticalGuideline = ViewBindings.findChildViewById(view, id);
            if (verticalGuideline == null) {
                break missingId;
            }

            id = R.id.slider_article_favorite_image;
            ImageView favoriteImage = ViewBindings.findChildViewById(view, id);
            if (favoriteImage == null) {
                break missingId;
            }

            id = R.id.slider_article_image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.slider_article_image_premium_indicator;
            View imagePremiumIndicator = ViewBindings.findChildViewById(view, id);
            if (imagePremiumIndicator == null) {
                break missingId;
            }

            id = R.id.slider_article_media_image;
            ImageView mediaImage = ViewBindings.findChildViewById(view, id);
            if (mediaImage == null) {
                break missingId;
            }

            id = R.id.slider_article_premium_image;
            ImageView premiumImage = ViewBindings.findChildViewById(view, id);
            if (premiumImage == null) {
                break missingId;
            }

            id = R.id.slider_article_start_barrier;
            Barrier startBarrier = ViewBindings.findChildViewById(view, id);
            if (startBarrier == null) {
                break missingId;
            }

            id = R.id.slider_article_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.slider_article_topic;
            TextView topic = ViewBindings.findChildViewById(view, id);
            if (topic == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast requires the layout root to
            // be a ConstraintLayout.
            return new SliderArticleItemBinding((ConstraintLayout) view,
                    verticalGuideline,
                    favoriteImage,
                    image,
                    imagePremiumIndicator,
                    mediaImage,
                    premiumImage,
                    startBarrier,
                    title,
                    topic);
        }
        // Only reachable through a break, so id always names the child that was missing.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static SliderArticleItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated with attach false so parent provides layout params without attaching;
        // attachToParent true requires a non-null parent for the addView below.
        View view = inflater.inflate(R.layout.slider_article_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding after attachment means a missing child throws while the view remains in parent.
        return bind(view);
    }
}
