/*
 * Forwards the clicked related article to the article activity's favorite handler, unchanged, on
 * each call.
 */
package fr.alrimex.edito.ui.article

import fr.alrimex.edito.logic.article.entity.ArticleEntity

@Suppress("FunctionName")
internal class RelatedFavoriteClickHandler(private val receiver: ArticleActivity) :
    Function1<ArticleEntity.RelatedArticle, Unit> {
    override fun invoke(p1: ArticleEntity.RelatedArticle) {
        receiver.onRelatedFavoriteClick(p1)
    }
}
