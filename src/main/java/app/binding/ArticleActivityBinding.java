/*
 * Gives typed, final references to each view with an id in the article_activity layout, so callers
 * never repeat id lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves every expected child id in a fixed order and hands the results to the private
 * constructor. Four included sub-layouts are wrapped by their own binding classes during that
 * walk. If any expected id is absent, bind throws a NullPointerException naming the first one
 * missing, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, and every field is final and set once. Holding a binding
 * therefore means all listed views were found under the same root at bind time.
 */
public final class ArticleActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is never looked up by id, because the child
   * lookups only search below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout articleActivityTabLayout;

  @NonNull
  public final RelativeLayout articleAdLayout;

  @NonNull
  public final AppCompatTextView articleAuthor;

  /**
   * This field holds a nested binding over an included layout, not a single view. The views inside
   * that include are reached through the nested binding's own fields. The premium banner,
   * slideshow and subscribe block fields work the same way.
   */
  @NonNull
  public final ArticleWebViewBinding articleBody;

  @NonNull
  public final ConstraintLayout articleBodyContainer;

  /**
   * A ConstraintLayout helper rather than a drawn view. It is bound like the others because it
   * carries an id in the layout, and bind requires it to be present just the same.
   */
  @NonNull
  public final Barrier articleBottomBarrier;

  @NonNull
  public final MaterialButton articleCommentButton;

  @NonNull
  public final RecyclerView articleCommentDebate;

  @NonNull
  public final AppCompatTextView articleCommentDebateTitle;

  @NonNull
  public final AppCompatTextView articleDateTime;

  @NonNull
  public final AppCompatTextView articleHeadContent;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final AppCompatTextView articleImageCaption;

  @NonNull
  public final LinearLayout articleImageCaptionBlock;

  @NonNull
  public final ImageView articleImageZoompicto;

  @NonNull
  public final ImageView articleLocationIcon;

  @NonNull
  public final AppCompatTextView articleLocationName;

  @NonNull
  public final Barrier articleMultimediaBottom;

  @NonNull
  public final Barrier articleMultimediaTop;

  @NonNull
  public final ArticlePremiumBannerBinding articlePremiumBanner;

  @NonNull
  public final ImageView articlePremiumIcon;

  @NonNull
  public final NestedScrollView articleScrollGlobal;

  @NonNull
  public final SlideshowWidgetBinding articleSlideshow;

  @NonNull
  public final ArticleSubscribeBlockBinding articleSubscribeBlock;

  @NonNull
  public final AppCompatTextView articleTitle;

  @NonNull
  public final LinearLayout articleToRead;

  @NonNull
  public final RecyclerView articleToReadList;

  @NonNull
  public final AppCompatTextView articleToReadTitle;

  @NonNull
  public final RecyclerView articleTopList;

  @NonNull
  public final AppCompatTextView articleTopic;

  @NonNull
  public final WebView articleTtsContent;

  @NonNull
  public final WebView articleVideoWebview;

  @NonNull
  public final View articleWhiteGradient;

  @NonNull
  public final LinearLayout bottomActionsLayout;

  @NonNull
  public final FrameLayout fullscreenContainer;

  /**
   * The field name is the camel-cased form of the header_layout resource id. The last three fields
   * follow the same snake_case-to-camelCase mapping.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final View simpleArticleBottomDivider;

  @NonNull
  public final LinearLayout taboolaLayout;

  @NonNull
  public final View taboolaTopBackground;

  /**
   * Private, so bind is the only way to create an instance. It stores its arguments without
   * checking them and relies on bind having already rejected every null lookup.
   */
  private ArticleActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout articleActivityTabLayout, @NonNull RelativeLayout articleAdLayout,
      @NonNull AppCompatTextView articleAuthor, @NonNull ArticleWebViewBinding articleBody,
      @NonNull ConstraintLayout articleBodyContainer, @NonNull Barrier articleBottomBarrier,
      @NonNull MaterialButton articleCommentButton,
      @NonNull RecyclerView articleCommentDebate,
      @NonNull AppCompatTextView articleCommentDebateTitle,
      @NonNull AppCompatTextView articleDateTime, @NonNull AppCompatTextView articleHeadContent,
      @NonNull ImageView articleImage, @NonNull AppCompatTextView articleImageCaption,
      @NonNull LinearLayout articleImageCaptionBlock, @NonNull ImageView articleImageZoompicto,
      @NonNull ImageView articleLocationIcon, @NonNull AppCompatTextView articleLocationName,
      @NonNull Barrier articleMultimediaBottom, @NonNull Barrier articleMultimediaTop,
      @NonNull ArticlePremiumBannerBinding articlePremiumBanner,
      @NonNull ImageView articlePremiumIcon, @NonNull NestedScrollView articleScrollGlobal,
      @NonNull SlideshowWidgetBinding articleSlideshow,
      @NonNull ArticleSubscribeBlockBinding articleSubscribeBlock,
      @NonNull AppCompatTextView articleTitle, @NonNull LinearLayout articleToRead,
      @NonNull RecyclerView articleToReadList, @NonNull AppCompatTextView articleToReadTitle,
      @NonNull RecyclerView articleTopList, @NonNull AppCompatTextView articleTopic,
      @NonNull WebView articleTtsContent, @NonNull WebView articleVideoWebview,
      @NonNull View articleWhiteGradient, @NonNull LinearLayout bottomActionsLayout,
      @NonNull FrameLayout fullscreenContainer, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView ivClose, @NonNull ImageView ivComment, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivFont, @NonNull ImageView ivShare,
      @NonNull View simpleArticleBottomDivider, @NonNull LinearLayout taboolaLayout,
      @NonNull View taboolaTopBackground) {
    this.rootView = rootView;
    this.articleActivityTabLayout = articleActivityTabLayout;
    this.articleAdLayout = articleAdLayout;
    this.articleAuthor = articleAuthor;
    this.articleBody = articleBody;
    this.articleBodyContainer = articleBodyContainer;
    this.articleBottomBarrier = articleBottomBarrier;
    this.articleCommentButton = articleCommentButton;
    this.articleCommentDebate = articleCommentDebate;
    this.articleCommentDebateTitle = articleCommentDebateTitle;
    this.articleDateTime = articleDateTime;
    this.articleHeadContent = articleHeadContent;
    this.articleImage = articleImage;
    this.articleImageCaption = articleImageCaption;
    this.articleImageCaptionBlock = articleImageCaptionBlock;
    this.articleImageZoompicto = articleImageZoompicto;
    this.articleLocationIcon = articleLocationIcon;
    this.articleLocationName = articleLocationName;
    this.articleMultimediaBottom = articleMultimediaBottom;
    this.articleMultimediaTop = articleMultimediaTop;
    this.articlePremiumBanner = articlePremiumBanner;
    this.articlePremiumIcon = articlePremiumIcon;
    this.articleScrollGlobal = articleScrollGlobal;
    this.articleSlideshow = articleSlideshow;
    this.articleSubscribeBlock = articleSubscribeBlock;
    this.articleTitle = articleTitle;
    this.articleToRead = articleToRead;
    this.articleToReadList = articleToReadList;
    this.articleToReadTitle = articleToReadTitle;
    this.articleTopList = articleTopList;
    this.articleTopic = articleTopic;
    this.articleTtsContent = articleTtsContent;
    this.articleVideoWebview = articleVideoWebview;
    this.articleWhiteGradient = articleWhiteGradient;
    this.bottomActionsLayout = bottomActionsLayout;
    this.fullscreenContainer = fullscreenContainer;
    this.headerLayout = headerLayout;
    this.ivClose = ivClose;
    this.ivComment = ivComment;
    this.ivFavorite = ivFavorite;
    this.ivFont = ivFont;
    this.ivShare = ivShare;
    this.simpleArticleBottomDivider = simpleArticleBottomDivider;
    this.taboolaLayout = taboolaLayout;
    this.taboolaTopBackground = taboolaTopBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout rather than plain View. Callers can pass it
    // straight to setContentView or use its layout-specific API without a cast.
    return rootView;
  }

  @NonNull
  public static ArticleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to create the root's LayoutParams during inflation, and attaching happens
   * afterwards via addView when requested. When attachToParent is true, parent must be non-null,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static ArticleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted. Otherwise inflate would return the parent
    // rather than the layout root, and bind would search the wrong view.
    View root = inflater.inflate(fr.airweb.alrimex.R.layout.article_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each expected id in alphabetical field order with a typed search under rootView. If
   * all are found, it returns a new binding. Otherwise it leaves the labelled block at the first
   * null and takes the error path.
   */
  @NonNull
  public static ArticleActivityBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // A break out of this block jumps past the return to the error lines below. Those lines run
    // only when some lookup came back null.
    missingId: {
      // id is set before every lookup, so at a break it names exactly the view not found. For
      // example, if articleAuthor is absent, the first two lookups succeed and the third breaks
      // with id equal to the articleAuthor id. No later id is then checked.
      id = fr.airweb.alrimex.R.id.articleActivityTabLayout;
      // findChildViewById searches the children of rootView depth-first in child order; with
      // duplicate ids, the first match wins. It returns null if rootView is not a ViewGroup, and
      // then the very first break fires. The result type is inferred from the variable, so a view
      // with this id but a different class throws ClassCastException here instead of yielding
      // null.
      TabLayout articleActivityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleActivityTabLayout == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleAdLayout;
      RelativeLayout articleAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleAdLayout == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleAuthor;
      AppCompatTextView articleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthor == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleBody;
      // An included layout is fetched as a plain View. Only its nested binding needs to know the
      // concrete type of its root.
      View articleBody = ViewBindings.findChildViewById(rootView, id);
      if (articleBody == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later id in this method is checked. Any failure
      // it raises for the included layout therefore surfaces here, ahead of the remaining lookups.
      ArticleWebViewBinding binding_articleBody = ArticleWebViewBinding.bind(articleBody);

      id = fr.airweb.alrimex.R.id.articleBodyContainer;
      ConstraintLayout articleBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleBodyContainer == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleBottomBarrier;
      Barrier articleBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (articleBottomBarrier == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleCommentButton;
      MaterialButton articleCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentButton == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleCommentDebate;
      RecyclerView articleCommentDebate = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentDebate == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleCommentDebateTitle;
      AppCompatTextView articleCommentDebateTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentDebateTitle == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleDateTime;
      AppCompatTextView articleDateTime = ViewBindings.findChildViewById(rootView, id);
      if (articleDateTime == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleHeadContent;
      AppCompatTextView articleHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadContent == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleImage;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleImageCaption;
      AppCompatTextView articleImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (articleImageCaption == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleImageCaptionBlock;
      LinearLayout articleImageCaptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (articleImageCaptionBlock == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleImageZoompicto;
      ImageView articleImageZoompicto = ViewBindings.findChildViewById(rootView, id);
      if (articleImageZoompicto == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleLocationIcon;
      ImageView articleLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleLocationIcon == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleLocationName;
      AppCompatTextView articleLocationName = ViewBindings.findChildViewById(rootView, id);
      if (articleLocationName == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleMultimediaBottom;
      Barrier articleMultimediaBottom = ViewBindings.findChildViewById(rootView, id);
      if (articleMultimediaBottom == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleMultimediaTop;
      Barrier articleMultimediaTop = ViewBindings.findChildViewById(rootView, id);
      if (articleMultimediaTop == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articlePremiumBanner;
      View articlePremiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (articlePremiumBanner == null) {
        break missingId;
      }
      // Wrapped immediately, the same as the body include. A problem inside the banner layout
      // stops bind at this point.
      ArticlePremiumBannerBinding binding_articlePremiumBanner = ArticlePremiumBannerBinding.bind(articlePremiumBanner);

      id = fr.airweb.alrimex.R.id.articlePremiumIcon;
      ImageView articlePremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (articlePremiumIcon == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleScrollGlobal;
      NestedScrollView articleScrollGlobal = ViewBindings.findChildViewById(rootView, id);
      if (articleScrollGlobal == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleSlideshow;
      View articleSlideshow = ViewBindings.findChildViewById(rootView, id);
      if (articleSlideshow == null) {
        break missingId;
      }
      // Same immediate nested bind, for the slideshow include.
      SlideshowWidgetBinding binding_articleSlideshow = SlideshowWidgetBinding.bind(articleSlideshow);

      id = fr.airweb.alrimex.R.id.articleSubscribeBlock;
      View articleSubscribeBlock = ViewBindings.findChildViewById(rootView, id);
      if (articleSubscribeBlock == null) {
        break missingId;
      }
      // Same immediate nested bind, for the subscribe block include. This is the last of the four
      // nested bindings built in this method.
      ArticleSubscribeBlockBinding binding_articleSubscribeBlock = ArticleSubscribeBlockBinding.bind(articleSubscribeBlock);

      id = fr.airweb.alrimex.R.id.articleTitle;
      AppCompatTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleToRead;
      LinearLayout articleToRead = ViewBindings.findChildViewById(rootView, id);
      if (articleToRead == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleToReadList;
      RecyclerView articleToReadList = ViewBindings.findChildViewById(rootView, id);
      if (articleToReadList == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleToReadTitle;
      AppCompatTextView articleToReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleToReadTitle == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleTopList;
      RecyclerView articleTopList = ViewBindings.findChildViewById(rootView, id);
      if (articleTopList == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleTopic;
      AppCompatTextView articleTopic = ViewBindings.findChildViewById(rootView, id);
      if (articleTopic == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleTtsContent;
      WebView articleTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (articleTtsContent == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleVideoWebview;
      WebView articleVideoWebview = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoWebview == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.articleWhiteGradient;
      View articleWhiteGradient = ViewBindings.findChildViewById(rootView, id);
      if (articleWhiteGradient == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.bottomActionsLayout;
      LinearLayout bottomActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsLayout == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.fullscreenContainer;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      // The resource constant is header_layout while the local and field are headerLayout.
      // Renaming the id in the layout XML changes the constant this line depends on.
      id = fr.airweb.alrimex.R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.ivFont;
      ImageView ivFont = ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.simple_article_bottom_divider;
      View simpleArticleBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleBottomDivider == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.taboola_layout;
      LinearLayout taboolaLayout = ViewBindings.findChildViewById(rootView, id);
      if (taboolaLayout == null) {
        break missingId;
      }

      id = fr.airweb.alrimex.R.id.taboola_top_background;
      View taboolaTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (taboolaTopBackground == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view error.
      // The argument order must match the constructor's parameters exactly: many neighbours share
      // a type, so a swapped pair would still compile but bind views to the wrong fields.
      return new ArticleActivityBinding((ConstraintLayout) rootView, articleActivityTabLayout,
          articleAdLayout, articleAuthor, binding_articleBody, articleBodyContainer,
          articleBottomBarrier, articleCommentButton, articleCommentDebate,
          articleCommentDebateTitle, articleDateTime, articleHeadContent, articleImage,
          articleImageCaption, articleImageCaptionBlock, articleImageZoompicto, articleLocationIcon,
          articleLocationName, articleMultimediaBottom, articleMultimediaTop,
          binding_articlePremiumBanner, articlePremiumIcon, articleScrollGlobal,
          binding_articleSlideshow, binding_articleSubscribeBlock, articleTitle, articleToRead,
          articleToReadList, articleToReadTitle, articleTopList, articleTopic, articleTtsContent,
          articleVideoWebview, articleWhiteGradient, bottomActionsLayout, fullscreenContainer,
          headerLayout, ivClose, ivComment, ivFavorite, ivFont, ivShare, simpleArticleBottomDivider,
          taboolaLayout, taboolaTopBackground);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/entry name for the message. It throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. Only the first missing id is reported, even when
    // several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
