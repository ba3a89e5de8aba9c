/*
 * Sends the account requests (password, social or token login, sign-up, password reset, profile
 * read and update, deletion request, logout) and decodes their replies. Each public method only
 * chooses an HTTP method, a path under the users URL, a parameter map, whether to attach the user
 * token, and a payload serializer. The private send builds the request through the shared
 * ApiRequestParams client and unwraps the envelope. No exception is caught here: request, decoding
 * and getOrThrow failures all reach the caller.
 */
package fr.alrimex.edito.data.user

import app.di.json
import app.social.SocialProvider
import config.ApiConfig
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.user.dto.ResetPasswordDTO
import fr.alrimex.edito.data.user.dto.ResultUserDTO
import fr.alrimex.edito.data.user.dto.UserDisconnectionDTO
import fr.alrimex.edito.data.user.dto.UserPostDTO
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import network2.ApiRequestParams

/**
 * Account calls of the API. Every reply is a ResultDTO envelope unwrapped with getOrThrow; calls on
 * the logged-in account send the stored user's token (user_token).
 */
class UserDataSource(private val restClient: ApiRequestParams) {
    /**
     * Computed once when the instance is built, so a later change to ApiConfig.baseUrl does not
     * reach an existing instance.
     */
    private val usersUrl = ApiConfig.baseUrl + "/users"

    /**
     * No session exists yet, so withUserToken is false. The credentials travel in the parameter
     * map given to buildUrl.
     */
    suspend fun login(email: String, password: String): ResultUserDTO =
        send(HttpMethod.Post, LOGIN, mapOf("email" to email, "password" to password), false, ResultUserDTO.serializer())

    /**
     * The provider is sent by its enum name, so renaming a SocialProvider constant changes the
     * value the server receives.
     */
    suspend fun loginWithSocial(token: String, socialLogin: SocialProvider): ResultUserDTO =
        send(HttpMethod.Post, SOCIAL, mapOf("token" to token, "network" to socialLogin.name), false, ResultUserDTO.serializer())

    /**
     * A null token is still put in the map; what happens to it is left to buildUrl.
     */
    suspend fun loginWithCanalPlus(token: String?): ResultUserDTO =
        send(HttpMethod.Post, CANAL_PLUS, mapOf("token" to token), false, ResultUserDTO.serializer())

    /**
     * Newsletter consent is sent as "1" or "0". password2 is forwarded as given, and no comparison
     * with password happens here.
     */
    suspend fun createUser(email: String, password: String, password2: String, hasAcceptedNewsletter: Boolean): UserPostDTO =
        send(
            HttpMethod.Post,
            CREATE,
            mapOf("email" to email, "password" to password, "password2" to password2, "newsletter" to if (hasAcceptedNewsletter) "1" else "0"),
            false,
            UserPostDTO.serializer()
        )

    suspend fun resetPassword(email: String): ResetPasswordDTO =
        send(HttpMethod.Post, PASSWORD, mapOf("email" to email), false, ResetPasswordDTO.serializer())

    /**
     * This is the only GET among these calls, and it needs the stored user's token.
     */
    suspend fun readUser(): ResultUserDTO =
        send(HttpMethod.Get, READ, emptyMap(), true, ResultUserDTO.serializer())

    /**
     * Null values are not sent; each newsletter opt-in goes as optin_newsletters[code] = 1 or 0.
     */
    suspend fun updateUser(
        pseudo: String?,
        title: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        inseeCode: String?,
        postalCode: String?,
        city: String?,
        birthday: LocalDate?,
        editorialNewsletterOptins: Map<String, Boolean>?,
        avatar: String?
    ): UserPostDTO {
        // Every field goes into the map, nulls included, which is why its values are Any?.
        // birthday uses LocalDate.toString, the ISO YYYY-MM-DD form.
        val parameters = mutableMapOf<String, Any?>(
            "pseudo" to pseudo,
            "title" to title,
            "first_name" to firstName,
            "last_name" to lastName,
            "email" to email,
            "insee_code" to inseeCode,
            "postal_code" to postalCode,
            "city" to city,
            "birthday" to birthday?.toString(),
            "avatar" to avatar
        )
        // For example, {"daily" to true, "sport" to false} adds optin_newsletters[daily] = "1" and
        // optin_newsletters[sport] = "0". A null map adds nothing.
        editorialNewsletterOptins?.forEach { (code, enabled) ->
            parameters["optin_newsletters[$code]"] = if (enabled) "1" else "0"
        }
        return send(HttpMethod.Post, UPDATE, parameters, true, UserPostDTO.serializer())
    }

    /**
     * The deletion-request reply is decoded with the same DTO type as the password reset.
     */
    suspend fun askForUserDeletion(): ResetPasswordDTO =
        send(HttpMethod.Post, DELETE, emptyMap(), true, ResetPasswordDTO.serializer())

    suspend fun disconnectUser(): UserDisconnectionDTO =
        send(HttpMethod.Post, LOGOUT, emptyMap(), true, UserDisconnectionDTO.serializer())

    /**
     * T is the payload type inside the ResultDTO envelope; the caller's serializer is wrapped by
     * ResultDTO.serializer.
     */
    private suspend fun <T> send(
        method: HttpMethod,
        path: String,
        parameters: Map<String, Any?>,
        withUserToken: Boolean,
        serializer: KSerializer<T>
    ): T {
        // For example, LOGIN gives usersUrl + "/login".
        val requestUrl = "$usersUrl/$path"
        // configureRequest always gets false, whatever withUserToken is. The token choice reaches
        // only buildUrl, together with the request builder (this@request), because inside url { }
        // this is the URL builder.
        val response = restClient.client.request {
            this.method = method
            restClient.configureRequest(this, false)
            url { restClient.buildUrl(this, requestUrl, parameters, this@request, withUserToken) }
        }
        // The whole body is read as text. A body that does not match ResultDTO<T> throws during
        // decoding, before getOrThrow runs.
        return json.decodeFromString(ResultDTO.serializer(serializer), response.bodyAsText()).getOrThrow()
    }

    companion object {
        // Endpoint paths, under {base URL}/users
        private const val LOGIN = "login"
        private const val SOCIAL = "social"
        private const val CANAL_PLUS = "canalplus"
        private const val CREATE = "create"
        private const val PASSWORD = "password"
        private const val READ = "read"
        private const val UPDATE = "update"
        private const val DELETE = "delete"
        private const val LOGOUT = "logout"
    }
}
