/*
 * UserManager wraps each UserDataSource call in a cold Flow, so no request is sent until a caller
 * collects the flow, and it keeps the user stored by SessionManager in step with the results.
 * Logins and remote reads save the returned user, while deletion and disconnection clear it. Error
 * messages reported inside a response body are turned into KnownRestException, so collectors see
 * either a value or a thrown error. Both update methods pass through getUserInfo(fromRemote =
 * true), which reads the user back from the server and saves it to the session.
 */
package fr.alrimex.edito.logic.user

import app.helpers.nullIfBlank
import app.logging.LogFacade
import app.time.toKotlinLocalDate
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import session.SessionManager
import app.social.SocialProvider

class UserManager(
    private val dataSource: UserDataSource
) {

    suspend fun askForUserDeletion(): Flow<String> {
        return flow { emit(dataSource.askForUserDeletion()) }
            .map {
                // The session is cleared inside map, after the deletion call has returned; if that
                // call throws, the stored user is kept.
                SessionManager.instance.clearUser()
                it.message.orEmpty()
            }
    }

    suspend fun createUser(
        email: String,
        password: String,
        password2: String,
        hasAcceptedNewsletter: Boolean
    ): Flow<Boolean> {
        return flow {
            val dto = dataSource.createUser(email, password, password2, hasAcceptedNewsletter)
            val error = dto.errors?.message
            // A null or blank message counts as success, so the flow emits true or throws and
            // never emits false.
            if (error != null && !error.isBlank()) {
                throw KnownRestException(KnownRestException.KnownError.UNKNOWN, error)
            }
            emit(true)
        }
    }

    suspend fun disconnectUser(): Flow<String?> {
        return flow {
            val dto = dataSource.disconnectUser()
            // The session is cleared before the code is checked, so even a failed disconnection
            // leaves no local user; the exception still reports the failure to the collector.
            SessionManager.instance.clearUser()
            when (dto.code == "USER_LOGGED_OUT") {
                true -> emit(dto.message.nullIfBlank())
                false -> throw DisconnectionFailedException(dto.message.nullIfBlank())
            }
        }
    }

    suspend fun getUserInfo(fromRemote: Boolean): Flow<UserEntity> {
        return flow<UserEntity> {
            when (fromRemote) {
                // The local path reads only the stored user and fails when nothing is stored.
                false -> when (val user = SessionManager.instance.loadUser()) {
                    null -> throw Exception("No current user")
                    else -> emit(user)
                }

                else -> {
                    val user = try {
                        // A successful remote read overwrites the stored user. If the response
                        // carries no user, the value is null and the flow completes without
                        // emitting, because the local fallback only runs on an exception.
                        dataSource.readUser().user?.toEntity()?.also { user ->
                            SessionManager.instance.saveUser(user)
                        }
                    } catch (e: Exception) {
                        // Fall back to the locally stored user when the remote call fails
                        LogFacade.instance.warn("Fail to retrieve user from remote", e)
                        when (val user = SessionManager.instance.loadUser()) {
                            // When no local user exists either, the original remote error is
                            // rethrown rather than a new one.
                            null -> throw e
                            else -> user
                        }
                    }
                    user?.let { emit(it) }
                }

            }
        }
    }

    suspend fun login(email: String, password: String): Flow<UserEntity> {
        return flow {
            // The elvis throw fires only when the response has no user, since let returns emit's
            // Unit, which is non-null. The user is saved before it is emitted, so collectors
            // already see it in the session.
            dataSource
                .login(email, password)
                .user
                ?.toEntity()
                ?.let {
                    SessionManager.instance.saveUser(it)
                    emit(it)
                }
                ?: throw DataIntegrityException("User missing")
        }
    }

    suspend fun loginWithCanalPlus(token: String?): Flow<UserEntity> {
        return flow {
            // Same save-then-emit pattern as login; the token is passed through even when null.
            dataSource
                .loginWithCanalPlus(token)
                .user
                ?.toEntity()
                ?.let {
                    SessionManager.instance.saveUser(it)
                    emit(it)
                }
                ?: throw DataIntegrityException("User missing")
        }
    }

    suspend fun loginWithSocial(token: String, socialLogin: SocialProvider): Flow<UserEntity> {
        return flow {
            dataSource
                .loginWithSocial(token, socialLogin)
                .user
                ?.toEntity()
                ?.let {
                    SessionManager.instance.saveUser(it)
                    emit(it)
                }
                ?: throw DataIntegrityException("User missing")
        }
    }

    suspend fun resetPassword(email: String): Flow<String> {
        // The session is not touched; a null message becomes an empty string.
        return flow { emit(dataSource.resetPassword(email).message.orEmpty()) }
    }

    suspend fun updateNewsletterOptins(optins: Map<String, Boolean>): Flow<Boolean> {
        // The update call takes every profile field, so the current remote user is fetched first
        // and its values are sent back unchanged, with only the opt-ins replaced and avatar left
        // null.
        return getUserInfo(fromRemote = true)
            .flatMapLatest { user ->
                flow {
                    emit(
                        dataSource
                            .updateUser(
                                pseudo = user.pseudo,
                                title = user.title,
                                firstName = user.firstName,
                                lastName = user.lastName,
                                email = user.email,
                                inseeCode = user.inseeCode,
                                postalCode = user.postalCode,
                                city = user.city,
                                birthday = user.birthday?.toKotlinLocalDate(),
                                editorialNewsletterOptins = optins,
                                avatar = null
                            )
                    )
                }
                    .map { dto ->
                        val error = dto.errors?.message
                        // Same blank-message rule as createUser: only non-blank error text fails
                        // the update.
                        if (error != null && !error.isBlank()) {
                            throw KnownRestException(KnownRestException.KnownError.UNKNOWN, error)
                        }
                        true
                    }
            }
    }

    suspend fun updateUserInfo(
        pseudo: String?,
        title: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        inseeCode: String?,
        postalCode: String?,
        city: String?,
        birthday: LocalDate?,
        avatar: String?,
    ): Flow<UserEntity> {
        // Opt-ins are sent as null here, leaving them to updateNewsletterOptins.
        return flow {
            val dto = dataSource
                .updateUser(
                    pseudo = pseudo,
                    title = title,
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    inseeCode = inseeCode,
                    postalCode = postalCode,
                    city = city,
                    birthday = birthday,
                    editorialNewsletterOptins = null,
                    avatar = avatar
                )
            val error = dto.errors?.message
            if (error != null && !error.isBlank()) {
                throw KnownRestException(KnownRestException.KnownError.UNKNOWN, error)
            }
            emit(dto)
        }
            .flatMapLatest { getUserInfo(fromRemote = true) }
    }

    /**
     * With a null failureMessage, the exception text reads "Fail to disconnect, return message
     * null".
     */
    class DisconnectionFailedException(
        private val failureMessage: String?
    ) : Exception("Fail to disconnect, return message $failureMessage")
}
