/*
 * Follows the same steps as the object-valued app id block, but for String-valued params: default
 * request type, client secret as credentials, the path, then each non-null param. It takes no
 * user-token flag and adds no user_token.
 */
package network2

import request.RequestBuilder
import parameters.ParametersBuilder
import parameters.RequestType
import parameters.appendPath

class AppIdStringParamsBlock(
    private val client : ApiRequestParams,
    private val path : String,
    private val params : Map<String, String?>,
    private val builder : RequestBuilder
) : (ParametersBuilder, ParametersBuilder) -> Unit {
    
    fun configure(credentialsBuilder: ParametersBuilder, requestBuilder: ParametersBuilder) {
        credentialsBuilder.setRequestType(RequestType.defaultType())
        credentialsBuilder.setCredentials(client.clientSecret)
        credentialsBuilder.appendPath(path)
        params.forEach { (key, value) ->
            if (value != null) {
                client.addParam(builder, key, value)
            }
        }
    }
    
    override fun invoke(credentialsBuilder: ParametersBuilder, requestBuilder: ParametersBuilder) =
        configure(credentialsBuilder, requestBuilder)
    
}
