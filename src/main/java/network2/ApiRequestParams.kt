/*
 * Holds an HttpClient along with the app's credentials, app id and device id, and offers helpers
 * that append query parameters to a Ktor request builder. The ParamsBlock classes call addParam
 * and addUserToken after setting their own credentials and path. addCommonParams and its three
 * aliases add the app, device and platform parameters. buildUrl sets the target URL and then runs
 * the same param and token steps.
 */
package network2

import io.ktor.client.HttpClient
import config.AppConfig
import session.SessionManager
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import parameters.PlatformParams
import parameters.PlatformValue

class ApiRequestParams(val client : HttpClient) {

    val httpClient: HttpClient
        get() = client
    
    /**
     * Credentials, app id and device id are read from AppConfig once, when this instance is
     * constructed, and not again for each request.
     */
    val clientKey = AppConfig.credentials().key()
    val clientSecret = AppConfig.credentials().secret()
    private val appId = AppConfig.appId()
    private val deviceId = AppConfig.deviceId()
    
    /**
     * A null value adds nothing; a List adds one entry per element under the same key, so key
     * "ids" with [1, 2] yields ids=1&ids=2; any other value is added once through toString().
     */
    fun addParam(builder : HttpRequestBuilder, key : String, value : Any?) {
        value?.let {
            if (it is List<*>) {
                it.forEach { forEachItem ->
                    builder.url.parameters.append(key, forEachItem.toString())
                }
            } else {
                builder.url.parameters.append(key, value.toString())
            }
        }
    }
    
    /**
     * Adds user_token only when asked to and when a loaded user has a non-null token; otherwise
     * the request goes out without it and no error is raised.
     */
    fun addUserToken(builder : HttpRequestBuilder, withUserToken: Boolean) {
        if (withUserToken) {
            SessionManager.loadUser()?.userToken?.let { userToken ->
                builder.parameter("user_token", userToken)
            }
        }
    }
    
    /**
     * appid and the platform pair are always added; deviceid is added only when hasDeviceId is
     * true.
     */
    fun addCommonParams(builder : HttpRequestBuilder, hasDeviceId: Boolean) {
        builder.parameter("appid", appId)
        if (hasDeviceId) {
            builder.parameter("deviceid", deviceId)
        }
        builder.parameter(PlatformParams.platformKey(), PlatformValue.Current.value())
    }

    /**
     * All three delegate unchanged to addCommonParams, so they add identical parameters.
     */
    fun configureRequest(builder : HttpRequestBuilder, hasDeviceId: Boolean) = addCommonParams(builder, hasDeviceId)
    fun applyHeaders(builder : HttpRequestBuilder, hasDeviceId: Boolean) = addCommonParams(builder, hasDeviceId)
    fun configure(builder : HttpRequestBuilder, hasDeviceId: Boolean) = addCommonParams(builder, hasDeviceId)

    /**
     * Points [urlBuilder] at [url], then adds each non-null param and, when asked, the user token,
     * as the ParamsBlock classes do for a path.
     */
    fun buildUrl(urlBuilder: URLBuilder, url: String, params: Map<String, Any?>, builder: HttpRequestBuilder, withUserToken: Boolean) {
        // Params and the token are appended to builder.url, so they end up on the URL set here
        // only when urlBuilder is that same builder's url.
        urlBuilder.takeFrom(url)
        params.forEach { (key, value) ->
            if (value != null) {
                addParam(builder, key, value)
            }
        }
        // The token, if any, is appended after all params.
        addUserToken(builder, withUserToken)
    }

    fun fillUrl(urlBuilder: URLBuilder, url: String, params: Map<String, Any?>, builder: HttpRequestBuilder, withUserToken: Boolean) =
        buildUrl(urlBuilder, url, params, builder, withUserToken)
    
}
