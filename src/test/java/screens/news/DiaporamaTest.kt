package screens.news

import fr.alrimex.edito.ui.article.ArticleActivity
import fr.alrimex.edito.ui.article.slideshow.SlideshowArticleActivity
import org.junit.Test

/** A diaporama article opened by its link goes to the diaporama screen. */
class DiaporamaTest : NewsScreens() {

    @Test
    fun diaporamaOpensItsScreen() {
        start("alrimex://article?id=a11")
        val article = next(ArticleActivity::class.java)
        await({ rows(article) }) { article.isFinishing }
        val slideshow = next(SlideshowArticleActivity::class.java)
        await({ rows(slideshow) }) { "Exposition : le musée des Beaux-Arts rouvre ses salles" in rows(slideshow) }
        println("DBG slideshow rows " + rows(slideshow))
    }
}
