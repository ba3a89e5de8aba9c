/*
 * Passes the string and flag unchanged to the article activity's user-block handler.
 */
package fr.alrimex.edito.ui.article

@Suppress("FunctionName")
internal class UserBlockClickHandler(private val receiver: ArticleActivity) :
    Function2<String, Boolean, Unit> {
    override fun invoke(
        p0: String,
        p1: Boolean,
    ) {
        receiver.onUserBlockClicked(p0, p1)
    }
}
