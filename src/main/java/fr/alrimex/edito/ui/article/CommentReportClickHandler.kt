/*
 * Forwards a comment and its accompanying string to the article activity's report handler,
 * unchanged, on each invocation.
 */
package fr.alrimex.edito.ui.article

import fr.alrimex.edito.logic.article.entity.CommentEntity

@Suppress("FunctionName")
internal class CommentReportClickHandler(private val receiver: ArticleActivity) :
    Function2<CommentEntity, String, Unit> {
    override fun invoke(
        entity: CommentEntity,
        p1: String,
    ) {
        receiver.onCommentReportClicked(entity, p1)
    }
}
