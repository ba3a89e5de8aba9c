/*
 * Builds a Taboola classic unit for a page, with online templates, auto-resizing height and a 1000
 * ms serial fetch timeout. The listener routes clicks on organic items into the app by taking an
 * article id from the click URL. It returns false after opening the article and true for every
 * other click.
 */
package app.helpers

import android.content.Context
import com.taboola.android.TBLClassicUnit
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicListener

object TaboolaUnitFactory {

    fun buildUnit(context: Context, customPageName: String?, placement: String, mode: String, mainHeight: Int, pageType: String): TBLClassicUnit {
        val props = HashMap<String, String>()
        props["useOnlineTemplate"] = "true"
        // A null custom page name falls back to "home".
        val page = Taboola.getClassicPage(customPageName ?: "home", pageType)
        page.setSerialFetchTimeout(1000L)
        page.setPageExtraProperties(props)
        page.setAutoResizeHeight(true)
        val unit = page.build(context, placement, mode, mainHeight, object : TBLClassicListener() {
            override fun onItemClick(
                placementName: String,
                itemId: String,
                clickUrl: String,
                organic: Boolean,
                customData: String
            ): Boolean {
                if(organic){
                    // Removing ".php" first keeps the extension out of the extracted id.
                    val id = clickUrl.replace(".php","")
                    // Takes the text after the last "-" as the article id, e.g. "news-123.php"
                    // gives "123". With no "-" the whole string is kept.
                    val articleId = id.substring(id.lastIndexOf("-")+1)
                    DeepLinkNavigator.openArticleById(context, articleId,"")
                    return false
                }

                return true
            }
        })


        return unit
    }

}
