// Stand-in for the Smart AdServer SDK's ad placement (SASAdPlacement) and ad element
// (SASAdElement), under the names the app's code gives them.
package app.request

data class AdRequest(val siteId: Long, val pageId: Long, val formatId: Long, val keywordTargeting: String)

class AdElement(val id: Int)
