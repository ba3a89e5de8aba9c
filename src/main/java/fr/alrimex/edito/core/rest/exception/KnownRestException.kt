/*
 * Turns server error responses into one typed exception whose knownError classifies the failure
 * and whose serverMessage also becomes the Throwable message. fromHttpStatus maps HTTP status
 * codes and never returns null, falling back to UNKNOWN, while fromErrorCode maps the server's
 * string codes and returns null for unrecognized ones, leaving the fallback to the caller. equals,
 * hashCode and toString are overridden on the two properties, so instances compare by value
 * instead of by identity as plain exceptions do.
 */
package fr.alrimex.edito.core.rest.exception

import java.net.HttpURLConnection
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes the constructor properties knownError and serverMessage; stack
 * trace and cause are not part of it.
 */
@Serializable
class KnownRestException(val knownError: KnownError, val serverMessage: String?): Exception(serverMessage) {
    /**
     * Enums serialize by name by default, so renaming an entry breaks previously encoded data.
     * Each entry is produced by at least one of the two factories below.
     */
    enum class KnownError {
        BAD_REQUEST,
        COMMENTS_CLOSED,
        DISCONNECT_ERROR,
        DOWNLOAD_LIMIT_REACHED,
        FORBIDDEN,
        INVALID_PURCHASE,
        MAIL_USER_INVALIDATED,
        MISSING_PARAMETER,
        MISSING_VALUE,
        NO_CREDIT,
        NOT_FOUND,
        SUBSCRIBER_ALREADY_JOIN,
        SUPPLEMENT_LOCKED,
        TOO_MUCH_DEVICES,
        UNAUTHORIZED,
        UNKNOWN_APP,
        UNKNOWN_ARTICLE,
        UNKNOWN_COMMENT,
        UNKNOWN_CUSTOMER,
        UNKNOWN_DEVICE,
        UNKNOWN_EDITION,
        UNKNOWN_EDITOR,
        UNKNOWN_ITEM,
        UNKNOWN_NEWSPAPER,
        UNKNOWN_PACK,
        UNKNOWN_PRODUCT,
        UNKNOWN_TOPIC,
        UNKNOWN_USER,
        UNKNOWN_VENDOR,
        USER_ALREADY_JOIN,
        WRONG_CREDENTIALS,
        WRONG_FORMAT,
        WRONG_SIGNATURE,
        /**
         * Produced only by fromHttpStatus for unmapped statuses.
         */
        UNKNOWN
    }

    /**
     * Equal when both knownError and serverMessage match; stack trace and cause are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KnownRestException) return false

        if (knownError != other.knownError) return false
        if (serverMessage != other.serverMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = knownError.hashCode()
        // Matches equals; a null message contributes 0, so for a null message the hash is 31 times
        // the enum's hash.
        result = 31 * result + (serverMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Unlike Throwable's default, this form shows the enum and omits the class's package.
        return "KnownRestException(knownError=$knownError, serverMessage=$serverMessage)"
    }

    companion object {
        /**
         * A null or unmapped status gives UNKNOWN; for example 401 gives UNAUTHORIZED, while 500
         * gives UNKNOWN.
         */
        fun fromHttpStatus(status: Int?, serverMessage: String?): KnownRestException {
            return when (status) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    KnownRestException(KnownError.UNAUTHORIZED, serverMessage)
                }
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    KnownRestException(KnownError.FORBIDDEN, serverMessage)
                }
                HttpURLConnection.HTTP_NOT_FOUND -> {
                    KnownRestException(KnownError.NOT_FOUND, serverMessage)
                }
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    KnownRestException(KnownError.BAD_REQUEST, serverMessage)
                }
                else -> {
                    KnownRestException(KnownError.UNKNOWN, serverMessage)
                }
            }
        }

        fun fromErrorCode(code: String?, serverMessage: String?): KnownRestException? {
            // Matching is exact and case-sensitive; "notfound" or a null code returns null.
            return when (code) {
                "TooMuchDevices" -> {
                    KnownRestException(KnownError.TOO_MUCH_DEVICES, serverMessage)
                }
                "SupplementLocked" -> {
                    KnownRestException(KnownError.SUPPLEMENT_LOCKED, serverMessage)
                }
                "InvalidPurchase" -> {
                    KnownRestException(KnownError.INVALID_PURCHASE, serverMessage)
                }
                "WrongSignature" -> {
                    KnownRestException(KnownError.WRONG_SIGNATURE, serverMessage)
                }
                "NoCredit" -> {
                    KnownRestException(KnownError.NO_CREDIT, serverMessage)
                }
                "UserAlreadyJoin" -> {
                    KnownRestException(KnownError.USER_ALREADY_JOIN, serverMessage)
                }
                "SubscriberAlreadyJoin" -> {
                    KnownRestException(KnownError.SUBSCRIBER_ALREADY_JOIN, serverMessage)
                }
                "NotFound" -> {
                    // NotFound and BadRequest map to the same values as statuses 404 and 400, so
                    // callers can handle both sources alike.
                    KnownRestException(KnownError.NOT_FOUND, serverMessage)
                }
                "BadRequest" -> {
                    KnownRestException(KnownError.BAD_REQUEST, serverMessage)
                }
                "MailUserInvalided" -> {
                    // The literal is matched as written and differs from the enum name; changing
                    // the string changes which responses match.
                    KnownRestException(KnownError.MAIL_USER_INVALIDATED, serverMessage)
                }
                "MissingValue" -> {
                    KnownRestException(KnownError.MISSING_VALUE, serverMessage)
                }
                "MissingParameter" -> {
                    KnownRestException(KnownError.MISSING_PARAMETER, serverMessage)
                }
                "DisconnectError" -> {
                    KnownRestException(KnownError.DISCONNECT_ERROR, serverMessage)
                }
                "UnknownTopic" -> {
                    KnownRestException(KnownError.UNKNOWN_TOPIC, serverMessage)
                }
                "UnknownUser" -> {
                    KnownRestException(KnownError.UNKNOWN_USER, serverMessage)
                }
                "UnknownApplication" -> {
                    // The server code and enum name differ here; the mapping is explicit.
                    KnownRestException(KnownError.UNKNOWN_APP, serverMessage)
                }
                "UnknownArticle" -> {
                    KnownRestException(KnownError.UNKNOWN_ARTICLE, serverMessage)
                }
                "UnknownDevice" -> {
                    KnownRestException(KnownError.UNKNOWN_DEVICE, serverMessage)
                }
                "UnknownComment" -> {
                    KnownRestException(KnownError.UNKNOWN_COMMENT, serverMessage)
                }
                "UnknownCustomer" -> {
                    KnownRestException(KnownError.UNKNOWN_CUSTOMER, serverMessage)
                }
                "UnknownProduct" -> {
                    KnownRestException(KnownError.UNKNOWN_PRODUCT, serverMessage)
                }
                "UnknownPack" -> {
                    KnownRestException(KnownError.UNKNOWN_PACK, serverMessage)
                }
                "UnknownItem" -> {
                    KnownRestException(KnownError.UNKNOWN_ITEM, serverMessage)
                }
                "UnknownNewspaper" -> {
                    KnownRestException(KnownError.UNKNOWN_NEWSPAPER, serverMessage)
                }
                "UnknownEdition" -> {
                    KnownRestException(KnownError.UNKNOWN_EDITION, serverMessage)
                }
                "UnknownEditor" -> {
                    KnownRestException(KnownError.UNKNOWN_EDITOR, serverMessage)
                }
                "UnknownVendor" -> {
                    KnownRestException(KnownError.UNKNOWN_VENDOR, serverMessage)
                }
                "WrongFormat" -> {
                    KnownRestException(KnownError.WRONG_FORMAT, serverMessage)
                }
                "AccessUnauthorized" -> {
                    // These codes collapse onto the same values fromHttpStatus gives for 401 and
                    // 403.
                    KnownRestException(KnownError.UNAUTHORIZED, serverMessage)
                }
                "AccessForbidden" -> {
                    KnownRestException(KnownError.FORBIDDEN, serverMessage)
                }
                "WrongCredentials" -> {
                    KnownRestException(KnownError.WRONG_CREDENTIALS, serverMessage)
                }
                "DownloadLimitReached" -> {
                    KnownRestException(KnownError.DOWNLOAD_LIMIT_REACHED, serverMessage)
                }
                "CommentsClosed" -> {
                    KnownRestException(KnownError.COMMENTS_CLOSED, serverMessage)
                }
                else -> {
                    // null means the code is unrecognized, unlike fromHttpStatus, which always
                    // returns an instance.
                    null
                }
            }
        }
    }
}
