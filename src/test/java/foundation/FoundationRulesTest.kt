/*
 * Checks, without Android, the rules the data layer relies on. It maps HTTP statuses and server
 * error codes to KnownRestException, looks up LayoutType and AudienceType labels, tests
 * parseInstant's shortened retry, and tests how ResultDTO.getOrThrow turns a status into data or
 * an error. Each test calls these helpers directly on literal values.
 */
package foundation

import app.time.parseInstant
import app.types.AudienceType
import app.types.LayoutType
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.core.rest.exception.KnownRestException.KnownError
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.StatusDTO
import fr.alrimex.edito.data.user.dto.ResetPasswordDTO
import fr.alrimex.edito.data.user.dto.ResultUserDTO
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The rules the data layer rests on: error mapping, label lookups, date parsing, the envelope. */
class FoundationRulesTest {

    @Test
    fun knownRestExceptionMapsStatusesAndErrorCodes() {
        // fromHttpStatus returns an exception for any status, with UNKNOWN for unmatched ones such
        // as 500. fromErrorCode instead returns null when the code is not recognised.
        assertEquals(KnownError.NOT_FOUND, KnownRestException.fromHttpStatus(404, null).knownError)
        assertEquals(KnownError.UNAUTHORIZED, KnownRestException.fromHttpStatus(401, null).knownError)
        assertEquals(KnownError.UNKNOWN, KnownRestException.fromHttpStatus(500, null).knownError)
        // The assertion relies on KnownRestException equality comparing the error and the message.
        assertEquals(KnownRestException(KnownError.UNAUTHORIZED, "m"), KnownRestException.fromErrorCode("AccessUnauthorized", "m"))
        assertEquals(KnownError.COMMENTS_CLOSED, KnownRestException.fromErrorCode("CommentsClosed", null)?.knownError)
        // exact, case-sensitive codes; anything else is no known error
        assertNull(KnownRestException.fromErrorCode("commentsclosed", null))
        assertNull(KnownRestException.fromErrorCode(null, null))
    }

    @Test
    fun labelLookupsIgnoreCaseAndFallBack() {
        // Lookups ignore case. An unmatched or null label gives UNKNOWN for LayoutType but
        // EVERYONE for AudienceType.
        assertEquals(LayoutType.HEADLINE, LayoutType.fromLabel("manchette"))
        assertEquals(LayoutType.NOW, LayoutType.fromLabel("ENCEMOMENT"))
        assertEquals(LayoutType.UNKNOWN, LayoutType.fromLabel("CAROUSEL"))
        assertEquals(LayoutType.UNKNOWN, LayoutType.fromLabel(null))
        assertEquals(AudienceType.GUEST_PREMIUM, AudienceType.fromLabel("guest_premium"))
        assertEquals(AudienceType.EVERYONE, AudienceType.fromLabel("VIP"))
        assertEquals(AudienceType.EVERYONE, AudienceType.fromLabel(null))
    }

    @Test
    fun datesAreRetriedOnTheirFirst22Characters() {
        // An offset is normalised to UTC: 10:00+02:00 becomes 08:00Z. In the next case,
        // "2024-05-01T10:00:00.5Z" is exactly 22 characters, so the zone suffix is cut off.
        // "2024-05-01" has only 10 characters, so its failure is thrown without a retry.
        assertEquals(Instant.parse("2024-05-01T08:00:00Z"), "2024-05-01T10:00:00+02:00".parseInstant())
        // too long to parse whole: the first 22 characters are an instant
        assertEquals(Instant.parse("2024-05-01T10:00:00.5Z"), "2024-05-01T10:00:00.5Z[Europe/Paris]".parseInstant())
        // a short bad value is not retried
        assertThrows(IllegalArgumentException::class.java) { "2024-05-01".parseInstant() }
    }

    @Test
    fun getOrThrowTurnsTheStatusIntoAnError() {
        // Code "200" with a null message returns the data as it is.
        assertEquals("ok", ResultDTO(StatusDTO("200", null, null), "ok").getOrThrow())
        // a known error code in the message throws even with code 200; the payload gives the detail
        val known = assertThrows(KnownRestException::class.java) {
            // The message "UnknownUser" is matched as an error code, and the exception's text "no
            // such user" comes from the payload's message.
            ResultDTO(StatusDTO("200", "UnknownUser", null), ResultUserDTO(message = "no such user")).getOrThrow()
        }
        assertEquals(KnownRestException(KnownError.UNKNOWN_USER, "no such user"), known)
        val forbidden = assertThrows(KnownRestException::class.java) {
            // "free text" is no error code, so the 403 status decides FORBIDDEN. The exception's
            // text "denied" comes from the payload passed in.
            ResultDTO(StatusDTO("403", "free text", null), ResetPasswordDTO("denied")).getOrThrow()
        }
        assertEquals(KnownRestException(KnownError.FORBIDDEN, "denied"), forbidden)
    }
}
