/*
 * Configures a request for a path with the default request type and the client key, not the
 * secret, as credentials. It then appends the path, each non-null param and, when withUserToken is
 * true and a token exists, user_token. List values expand through addParam into one parameter per
 * element.
 */
package network2

import request.RequestBuilder
import parameters.ParametersBuilder
import parameters.RequestType
import parameters.appendPath

class DeviceIdObjectParamsBlock(
    private val client : ApiRequestParams,
    private val path : String,
    private val params : Map<String, Any?>,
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
