// Stand-in for the Taboola SDK (com.taboola:android-sdk), which Maven Central does not serve. Only
// the members the app calls. There is no recommendation server here: a unit's fetch tells its
// listener that nothing came, and the unit stays empty.
package com.taboola.android

import android.content.Context
import android.widget.FrameLayout
import com.taboola.android.listeners.TBLClassicListener

class TBLPublisherInfo(val publisherName: String)

object Taboola {
    var publisherInfo: TBLPublisherInfo? = null; private set

    fun init(info: TBLPublisherInfo) {
        publisherInfo = info
    }

    fun getClassicPage(pageUrl: String, pageType: String) = TBLClassicPage(pageUrl, pageType)
}

class TBLClassicPage(val pageUrl: String, val pageType: String) {
    var serialFetchTimeout = 0L; private set
    val extraProperties = HashMap<String, String>()
    var autoResizeHeight = false; private set

    fun setSerialFetchTimeout(timeout: Long) {
        serialFetchTimeout = timeout
    }

    fun setPageExtraProperties(properties: HashMap<String, String>) {
        extraProperties.putAll(properties)
    }

    fun setAutoResizeHeight(enabled: Boolean) {
        autoResizeHeight = enabled
    }

    fun build(context: Context, placement: String, mode: String, placementType: Int, listener: TBLClassicListener) =
        TBLClassicUnit(context, this, placement, mode, placementType, listener)
}

class TBLClassicUnit(
    context: Context,
    val page: TBLClassicPage,
    val placement: String,
    val mode: String,
    val placementType: Int,
    private val listener: TBLClassicListener,
) : FrameLayout(context) {
    var targetType: String? = null; private set

    fun setTargetType(type: String) {
        targetType = type
    }

    fun fetchContent() {
        listener.onAdReceiveFail("No recommendation for ${page.pageUrl} / $placement")
    }
}
