/*
 * Holds typed references to the root and the sixteen required children of the simple article
 * layout. These include the article images, premium indicators, a favorite icon, the title,
 * subtitle and topic texts, a nested list with its header, dividers, three barriers and a
 * guideline. bind searches for each id in a fixed order and creates the binding only when every
 * child is found; the first absent id is reported in a NullPointerException. inflate builds
 * R.layout.simple_article_layout detached, attaches it to the parent when requested, and then
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.airweb.alrimex.R;

/**
 * class to bind "simple_article_layout" layout view items.
 */
public final class SimpleArticleLayoutBinding implements ViewBinding {

    /**
     * The view bind received, cast to ConstraintLayout; getRoot exposes it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found under R.id.barrierArticleToRead, a camelCase id with its words in a different order
     * from this field name.
     */
    @NonNull
    public final Barrier articleToReadBarrier;
    @NonNull
    public final ImageView favoriteImage;
    /**
     * Filled from R.id.simple_article_horiz_guideline, which abbreviates the word the field spells
     * out.
     */
    @NonNull
    public final Guideline horizontalGuideline;
    @NonNull
    public final ImageView simpleArticleImage;
    /**
     * Typed as plain View, so only the id simple_article_image_premium_indicator has to match, not
     * a specific widget class.
     */
    @NonNull
    public final View simpleArticleImagePremiumIndicator;
    @NonNull
    public final ImageView mediaImage;
    @NonNull
    public final ImageView simpleArticlePremiumImage;
    @NonNull
    public final Barrier startBarrier;
    /**
     * Declared as AppCompatTextView rather than TextView. The layout view must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView simpleArticleSubtitle;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView simpleArticleToReadHeader;
    /**
     * Only located here; this binding sets no adapter or layout manager on the nested list.
     */
    @NonNull
    public final RecyclerView toReadRecyclerView;
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final View simpleArticleTopDivider;
    @NonNull
    public final AppCompatTextView topic;
    /**
     * Unlike its neighbours, id R.id.vRelatedArticlesDivider is camelCase with a v prefix, and the
     * field keeps that exact name.
     */
    @NonNull
    public final View vRelatedArticlesDivider;

    /**
     * Private, so only bind creates instances. Parameter names are shorter than the fields they
     * fill; for example, image fills simpleArticleImage. Four parameters are ImageView, four are
     * AppCompatTextView, three are Barrier and three are View, so a reordered call would compile
     * silently but bind the wrong views.
     */
    private SimpleArticleLayoutBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull Barrier articleToReadBarrier,
                                       @NonNull ImageView favoriteImage,
                                       @NonNull Guideline horizontalGuideline,
                                       @NonNull ImageView image,
                                       @NonNull View imagePremiumIndicator,
                                       @NonNull ImageView mediaImage,
                                       @NonNull ImageView premiumImage,
                                       @NonNull Barrier startBarrier,
                                       @NonNull AppCompatTextView subtitle,
                                       @NonNull AppCompatTextView title,
                                       @NonNull AppCompatTextView toReadHeader,
                                       @NonNull RecyclerView toReadRecyclerView,
                                       @NonNull Barrier topBarrier,
                                       @NonNull View topDivider,
                                       @NonNull AppCompatTextView topic,
                                       @NonNull View relatedArticlesDivider) {
        this.rootView = rootView;
        this.articleToReadBarrier = articleToReadBarrier;
        this.favoriteImage = favoriteImage;
        this.horizontalGuideline = horizontalGuideline;
        this.simpleArticleImage = image;
        this.simpleArticleImagePremiumIndicator = imagePremiumIndicator;
        this.mediaImage = mediaImage;
        this.simpleArticlePremiumImage = premiumImage;
        this.startBarrier = startBarrier;
        this.simpleArticleSubtitle = subtitle;
        this.title = title;
        this.simpleArticleToReadHeader = toReadHeader;
        this.toReadRecyclerView = toReadRecyclerView;
        this.topBarrier = topBarrier;
        this.simpleArticleTopDivider = topDivider;
        this.topic = topic;
        this.vRelatedArticlesDivider = relatedArticlesDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves all sixteen children below view and stops at the first one missing. For example, if
     * the first eleven lookups succeed but simple_article_to_read_recycler_view is absent, the
     * twelfth lookup breaks with id set to that list's id. The last four ids are never searched,
     * and the exception names the list.
     */
    @NonNull
    public static SimpleArticleLayoutBinding bind(@NonNull View view) {
        // Assigned before every search so that, after a break, it still identifies the child that
        // was not found.
        int id;
        // break missingId skips the return below and lands on the throw, the single failure path
        // of this method.
        missingId:
        {
            id = R.id.barrierArticleToRead;
            Barrier articleToReadBarrier = ViewBindings.findChildViewById(view, id);
            if (articleToReadBarrier == null) {
                break missingId;
            }

            id = R.id.simple_article_favorite_image;
            ImageView favoriteImage = ViewBindings.findChildViewById(view, id);
            if (favoriteImage == null) {
                break missingId;
            }

            id = R.id.simple_article_horiz_guideline;
            Guideline horizontalGuideline = ViewBindings.findChildViewById(view, id);
            if (horizontalGuideline == null) {
                break missingId;
            }

            id = R.id.simple_article_image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.simple_article_image_premium_indicator;
            View imagePremiumIndicator = ViewBindings.findChildViewById(view, id);
            if (imagePremiumIndicator == null) {
                break missingId;
            }

            id = R.id.simple_article_media_image;
            ImageView mediaImage = ViewBindings.findChildViewById(view, id);
            if (mediaImage == null) {
                break missingId;
            }

            id = R.id.simple_article_premium_image;
            ImageView premiumImage = ViewBindings.findChildViewById(view, id);
            if (premiumImage == null) {
                break missingId;
            }

            id = R.id.simple_article_start_barrier;
            Barrier startBarrier = ViewBindings.findChildViewById(view, id);
            if (startBarrier == null) {
                break missingId;
            }

            id = R.id.simple_article_subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(view, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.simple_article_title;
            AppCompatTextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.simple_article_to_read_header;
            AppCompatTextView toReadHeader = ViewBindings.findChildViewById(view, id);
            if (toReadHeader == null) {
                break missingId;
            }

            id = R.id.simple_article_to_read_recycler_view;
            RecyclerView toReadRecyclerView = ViewBindings.findChildViewById(view, id);
            if (toReadRecyclerView == null) {
                break missingId;
            }

            id = R.id.simple_article_top_barrier;
            Barrier topBarrier = ViewBindings.findChildViewById(view, id);
            if (topBarrier == null) {
                break missingId;
            }

            id = R.id.simple_article_top_divider;
            View topDivider = ViewBindings.findChildViewById(view, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.simple_article_topic;
            AppCompatTextView topic = ViewBindings.findChildViewById(view, id);
            if (topic == null) {
                break missingId;
            }

            id = R.id.vRelatedArticlesDivider;
            View relatedArticlesDivider = ViewBindings.findChildViewById(view, id);
            if (relatedArticlesDivider == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. Argument order here must mirror
            // the constructor's parameter order. The cast throws ClassCastException if the layout
            // root is not a ConstraintLayout.
            return new SimpleArticleLayoutBinding((ConstraintLayout) view,
                    articleToReadBarrier,
                    favoriteImage,
                    horizontalGuideline,
                    image,
                    imagePremiumIndicator,
                    mediaImage,
                    premiumImage,
                    startBarrier,
                    subtitle,
                    title,
                    toReadHeader,
                    toReadRecyclerView,
                    topBarrier,
                    topDivider,
                    topic,
                    relatedArticlesDivider);
        }
        // Only reachable through a break; getResourceName turns the id held in id into a
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static SimpleArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The layout is always inflated detached; passing parent lets it supply the root's layout
        // params. When attachToParent is true, parent must be non-null for the addView below.
        View view = inflater.inflate(R.layout.simple_article_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attachment, so a missing child throws even though the view has
        // already been added to parent.
        return bind(view);
    }
}
