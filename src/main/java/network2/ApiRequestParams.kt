package network2

import app.network.ApiClient
import config.AppConfig
import session.SessionManager
import request.RequestBuilder
import request.addStringParam
import request.putParam
import parameters.PlatformParams
import parameters.PlatformValue

class ApiRequestParams(val client : ApiClient) {
    
    val clientKey = AppConfig.credentials().key()
    val clientSecret = AppConfig.credentials().secret()
    private val appId = AppConfig.appId()
    private val deviceId = AppConfig.deviceId()
    
    /**
     * Null values add nothing. A list appends one entry per item under the same key, each
     * converted with toString.
     */
    fun addParam(builder : RequestBuilder, key : String, value : Any?) {
        value?.let {
            if (it is List<*>) {
                it.forEach { forEachItem ->
                    builder.query().parameters().append(key, forEachItem.toString())
                }
            } else {
                builder.query().parameters().append(key, value.toString())
            }
        }
    }
    
    fun addUserToken(builder : RequestBuilder, withUserToken: Boolean) {
        if (withUserToken) {
            // Skipped silently when no user is loaded or the user has no token.
            SessionManager.loadUser()?.userToken?.let { userToken ->
                builder.addStringParam("user_token", userToken)
            }
        }
    }
    
    /**
     * The device id is optional; appid and the platform pair are always added.
     */
    fun addCommonParams(builder : RequestBuilder, hasDeviceId: Boolean) {
        builder.putParam("appid", appId)
        if (hasDeviceId) {
            builder.putParam("deviceid", deviceId)
        }
        builder.putParam(PlatformParams.platformKey(), PlatformValue.Current.value())
    }
    
}
