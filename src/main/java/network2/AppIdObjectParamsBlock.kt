/*
 * Configures a request for a path: it sets the default request type, uses the client secret as
 * credentials and appends the path. It then adds each non-null param and, when asked, the user
 * token to the request builder. Implementing the two-argument function type lets an instance be
 * passed wherever such a lambda is expected, and invoke just forwards to configure.
 */
package network2

import request.RequestBuilder
import parameters.ParametersBuilder
import parameters.RequestType
import parameters.appendPath

class AppIdObjectParamsBlock(
    private val client : ApiRequestParams,
    private val path : String,
    private val params : Map<String, Any?>,
    private val builder : RequestBuilder,
    private val withUserToken: Boolean
) : (ParametersBuilder, ParametersBuilder) -> Unit {
    
    fun configure(credentialsBuilder: ParametersBuilder, requestBuilder: ParametersBuilder) {
        credentialsBuilder.setRequestType(RequestType.defaultType())
        credentialsBuilder.setCredentials(client.clientSecret)
        credentialsBuilder.appendPath(path)
        // Null entries are skipped, so {"page": 2, "q": null} adds only page=2.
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
