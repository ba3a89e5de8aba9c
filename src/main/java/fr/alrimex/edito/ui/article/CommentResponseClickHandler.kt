/*
 * Forwards a comment and its integer argument to the article activity's response handler,
 * unchanged, on each invocation.
 */
package fr.alrimex.edito.ui.article

import fr.alrimex.edito.logic.article.entity.CommentEntity

@Suppress("FunctionName")
internal class CommentResponseClickHandler(private val receiver: ArticleActivity) :
    Function2<CommentEntity, Int, Unit> {
    override fun invoke(
        entity: CommentEntity,
        p1: Int,
    ) {
        receiver.onCommentResponseClicked(entity, p1)
    }
}
