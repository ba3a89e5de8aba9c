/*
 * Collects the views of the slideshow article screen, including three nested bindings: a marketing
 * banner, a web view body and a slideshow widget. Each nested binding is wrapped by its own bind
 * call as soon as its view is found. bind walks eleven ids in a fixed order and breaks to a single
 * error path on the first miss. The inflate overloads build the tree and return bind's result.
 * Callers reach plain views directly and nested parts through the sub-binding fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import fr.airweb.alrimex.R;

/**
 * A view binding for the slideshow_article_activity layout.
 */
public final class SlideshowArticleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Barrier articleBottomBarrier;

    @NonNull
    public final BottomNavigationView articleBottomNav;

    @NonNull
    public final MaterialButton articleCommentButton;

    @NonNull
    public final TextView articleDateTime;

    /**
     * Holds a binding, not a view; the banner's own views are reached through it.
     */
    @NonNull
    public final ArticleMarketingBannerBinding articleMarketingBanner;

    @NonNull
    public final ImageView articlePremiumIcon;

    @NonNull
    public final TextView articleTitle;

    @NonNull
    public final TextView articleTopic;

    /**
     * The body view is a WebView reached through WebViewBinding.getRoot.
     */
    @NonNull
    public final WebViewBinding slideshowArticleBody;

    /**
     * Kept as a plain ConstraintLayout, not a nested binding, so its children are not typed here.
     */
    @NonNull
    public final ConstraintLayout slideshowArticleHeader;

    @NonNull
    public final SlideshowWidgetBinding slideshowArticleSlideshow;

    private SlideshowArticleBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Barrier articleBottomBarrier, @NonNull BottomNavigationView articleBottomNav,
            @NonNull MaterialButton articleCommentButton, @NonNull TextView articleDateTime,
            @NonNull ArticleMarketingBannerBinding articleMarketingBanner,
            @NonNull ImageView articlePremiumIcon, @NonNull TextView articleTitle,
            @NonNull TextView articleTopic, @NonNull WebViewBinding slideshowArticleBody,
            @NonNull ConstraintLayout slideshowArticleHeader,
            @NonNull SlideshowWidgetBinding slideshowArticleSlideshow) {
        this.rootLayout = rootLayout;
        this.articleBottomBarrier = articleBottomBarrier;
        this.articleBottomNav = articleBottomNav;
        this.articleCommentButton = articleCommentButton;
        this.articleDateTime = articleDateTime;
        this.articleMarketingBanner = articleMarketingBanner;
        this.articlePremiumIcon = articlePremiumIcon;
        this.articleTitle = articleTitle;
        this.articleTopic = articleTopic;
        this.slideshowArticleBody = slideshowArticleBody;
        this.slideshowArticleHeader = slideshowArticleHeader;
        this.slideshowArticleSlideshow = slideshowArticleSlideshow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SlideshowArticleBinding bind(@NonNull View view) {
        int id;
        // Every id is assigned before its lookup, so on break id names the first missing view. For
        // example, with articleTitle and articleTopic both absent, the message names articleTitle.
        missingId: {
            id = R.id.articleBottomBarrier;
            Barrier articleBottomBarrier = ViewBindings.findChildViewById(view, id);
            if (articleBottomBarrier == null) {
                break missingId;
            }

            id = R.id.articleBottomNav;
            BottomNavigationView articleBottomNav = ViewBindings.findChildViewById(view, id);
            if (articleBottomNav == null) {
                break missingId;
            }

            id = R.id.articleCommentButton;
            MaterialButton articleCommentButton = ViewBindings.findChildViewById(view, id);
            if (articleCommentButton == null) {
                break missingId;
            }

            id = R.id.articleDateTime;
            TextView articleDateTime = ViewBindings.findChildViewById(view, id);
            if (articleDateTime == null) {
                break missingId;
            }

            id = R.id.articleMarketingBanner;
            // Looked up as a plain View because the banner is bound separately right below; only
            // its presence is checked here.
            View articleMarketingBanner = ViewBindings.findChildViewById(view, id);
            if (articleMarketingBanner == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it throws
            // surfaces ahead of a missing-id error for a later view such as articleTitle.
            ArticleMarketingBannerBinding binding_articleMarketingBanner = ArticleMarketingBannerBinding.bind(articleMarketingBanner);

            id = R.id.articlePremiumIcon;
            ImageView articlePremiumIcon = ViewBindings.findChildViewById(view, id);
            if (articlePremiumIcon == null) {
                break missingId;
            }

            id = R.id.articleTitle;
            TextView articleTitle = ViewBindings.findChildViewById(view, id);
            if (articleTitle == null) {
                break missingId;
            }

            id = R.id.articleTopic;
            TextView articleTopic = ViewBindings.findChildViewById(view, id);
            if (articleTopic == null) {
                break missingId;
            }

            id = R.id.slideshowArticleBody;
            View slideshowArticleBody = ViewBindings.findChildViewById(view, id);
            if (slideshowArticleBody == null) {
                break missingId;
            }
            // WebViewBinding.bind casts the found view to WebView, so a body view of another class
            // throws ClassCastException here rather than a missing-id error.
            WebViewBinding binding_slideshowArticleBody = WebViewBinding.bind(slideshowArticleBody);

            id = R.id.slideshowArticleHeader;
            ConstraintLayout slideshowArticleHeader = ViewBindings.findChildViewById(view, id);
            if (slideshowArticleHeader == null) {
                break missingId;
            }

            id = R.id.slideshowArticleSlideshow;
            View slideshowArticleSlideshow = ViewBindings.findChildViewById(view, id);
            if (slideshowArticleSlideshow == null) {
                break missingId;
            }
            // This is the last nested bind. After it, every required piece exists, and the only
            // remaining failure is the cast of the root to ConstraintLayout.
            SlideshowWidgetBinding binding_slideshowArticleSlideshow = SlideshowWidgetBinding.bind(slideshowArticleSlideshow);

            return new SlideshowArticleBinding((ConstraintLayout) view, articleBottomBarrier,
                    articleBottomNav, articleCommentButton, articleDateTime,
                    binding_articleMarketingBanner, articlePremiumIcon, articleTitle, articleTopic,
                    binding_slideshowArticleBody, slideshowArticleHeader,
                    binding_slideshowArticleSlideshow);
        }
        // id still holds the value set just before the failed check, and getResourceName renders
        // it as the full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SlideshowArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent, so no parent layout params are applied to the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlideshowArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root must be the ConstraintLayout itself for bind's cast, which is why
        // attachToRoot is always false and attaching is done by addView.
        View root = inflater.inflate(R.layout.slideshow_article_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
