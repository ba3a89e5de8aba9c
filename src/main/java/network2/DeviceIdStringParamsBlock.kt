/*
 * Mirrors the object-valued device id block for String-valued params: default request type, client
 * key as credentials, the path, each non-null param, then user_token when requested and available.
 * Because the values are plain strings, each non-null param adds exactly one entry.
 */
package network2

import request.RequestBuilder
import parameters.ParametersBuilder
import parameters.RequestType
import parameters.appendPath

class DeviceIdStringParamsBlock(
    private val client : ApiRequestParams,
    private val path : String,
    private val params : Map<String, String?>,
    private val builder : RequestBuilder,
    private val withUserToken: Boolean
) : (ParametersBuilder, ParametersBuilder) -> Unit {
    
    fun configure(credentialsBuilder: ParametersBuilder, requestBuilder: ParametersBuilder) {
        credentialsBuilder.setRequestType(RequestType.defaultType())
        credentialsBuilder.setCredentials(client.clientKey)
        credentialsBuilder.appendPath(path)
        params.forEach { (key, value) ->
            if (value != null) {
                client.addParam(builder, key, value)
            }
        }
        client.addUserToken(builder, withUserToken)
    }
    
    override fun invoke(credentialsBuilder: ParametersBuilder, requestBuilder: ParametersBuilder) =
        configure(credentialsBuilder, requestBuilder)
    
}
