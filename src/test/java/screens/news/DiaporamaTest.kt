package screens.news

import fr.alrimex.edito.ui.article.ArticleActivity
import fr.alrimex.edito.ui.article.slideshow.SlideshowArticleActivity
import fr.airweb.alrimex.R
import fr.alrimex.edito.ui.slideshow.SlideshowActivity
import org.junit.Test

/** A diaporama article opened by its link goes to the diaporama screen; a photo opens the photo viewer. */
class DiaporamaTest : NewsScreens() {

    @Test
    fun diaporamaOpensItsScreen() {
        start("alrimex://article?id=a11")
        val article = next(ArticleActivity::class.java)
        await({ rows(article) }) { article.isFinishing }
        val slideshow = next(SlideshowArticleActivity::class.java)
        // each photo with its credit and author
        await({ rows(slideshow) }) { "Exposition : le musée des Beaux-Arts rouvre ses salles" in rows(slideshow) && "Photo Newspaper – Yann Le Goff" in rows(slideshow) }
        // a photo opens the photo viewer
        tap(views(slideshow).first { it.id == R.id.slideshowItemImage })
        val viewer = next(SlideshowActivity::class.java)
        await({ rows(viewer) }) { "1 / 3" in rows(viewer) }
    }
}
