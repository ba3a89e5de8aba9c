/*
 * Groups what one API request needs, from path and parameters to its callback.
 */
package app.request

import network2.ApiRequestParams

interface RequestConfig {
    val parameters: HashMap<String, Any>
    val timeout: Int
    val cachePolicy: CachePolicy
    val restClient: ApiRequestParams
    val path: String
    val callback: RequestCallback
}
