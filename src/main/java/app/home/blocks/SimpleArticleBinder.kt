/*
 * Fills a simple article row from an ArticleSummaryEntity through an extension function on the
 * row's binding. Callers supply the context, the favourite callback, the related-articles adapter
 * and whether the top divider is hidden. It sets text, image, premium and media indicators, and
 * both click listeners. It also passes up to three related articles to the adapter it is given.
 */
package app.home.blocks

import android.content.Context
import android.view.View
import app.binding.SimpleArticleLayoutBinding
import app.helpers.DeepLinkNavigator
import app.helpers.isTablet
import app.helpers.loadImage
import article2.ArticleHtml
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

object SimpleArticleBinder {

    /**
     * Binds the given [article] into the simple-article layout, including
     * the favorite button and whole-row click listeners and the related
     * articles list.
     */
    fun SimpleArticleLayoutBinding.bindSimpleArticle(
        context: Context,
        article: ArticleSummaryEntity,
        onFavoriteClick: (ArticleSummaryEntity) -> Unit,
        relatedArticleAdapter: ArticleSummaryAdapter,
        hideTopDivider: Boolean,
    ) {
        // Apply data to views
        simpleArticleTopDivider.visibility = if (hideTopDivider) View.GONE else View.VISIBLE
        simpleArticlePremiumImage.visibility = if (article.free) View.GONE else View.VISIBLE
        topic.text = article.topics.firstOrNull()?.name ?: ""
        title.text = article.title

        // The subtitle is shown only on tablets; on other devices it is hidden whatever the header
        // holds.
        if (context.resources.isTablet()) {
            article.header?.let {
                simpleArticleSubtitle.text = it
                simpleArticleSubtitle.visibility = View.VISIBLE
            }
        } else {
            simpleArticleSubtitle.visibility = View.GONE
        }

        // Load image if available
        simpleArticleImage.setImageDrawable(null)
        // The image is cleared just before this, so a recycled row with no picture shows none.
        // When pictures exist, the last URL of the first picture is loaded.
        article.pictures.firstOrNull()?.urls?.lastOrNull()?.let { url ->
            simpleArticleImage.loadImage(url)
        }

        simpleArticleImagePremiumIndicator.visibility = if (article.free) View.GONE else View.VISIBLE

        // The media icon is shown only when formatIcon returns a drawable and is hidden otherwise.
        ArticleHtml.instance.formatIcon(context, article.format)?.let {
            mediaImage.setImageDrawable(it)
            mediaImage.visibility = View.VISIBLE
        } ?: run {
            mediaImage.visibility = View.GONE
        }

        // Both listeners are set on every bind and capture this article, replacing those of any
        // article bound before.
        favoriteImage.setOnClickListener { onFavoriteClick(article) }
        root.setOnClickListener { view ->
            DeepLinkNavigator.openArticle(view.context, article)
        }

        // Related articles
        vRelatedArticlesDivider.visibility = if (article.relatedArticles.isNotEmpty()) View.VISIBLE else View.GONE
        toReadRecyclerView.visibility = if (article.relatedArticles.isNotEmpty()) View.VISIBLE else View.GONE
        simpleArticleToReadHeader.visibility = if (article.relatedArticles.isEmpty()) View.GONE else View.VISIBLE
        // Called even when there are no related articles, with an empty list; otherwise at most
        // three are passed, so five give the first three.
        relatedArticleAdapter.replaceAll(article.relatedArticles.take(3))
    }
}
