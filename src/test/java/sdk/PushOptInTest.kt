/*
 * Writes push opt-in tags through one manager, then builds a second manager and checks what it
 * reads back, including the Batch user attribute.
 */
package sdk

import app.helpers.OptInManager
import com.batch.android.Batch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushOptInTest {

    private fun sync(): OptInManager {
        var manager: OptInManager? = null
        OptInManager.create(RuntimeEnvironment.getApplication(), { manager = it }, { throw AssertionError("no tags") })
        // Relies on create calling its success callback before it returns; a failure callback
        // throws instead.
        return manager!!
    }

    @Test
    fun optInTagsAreWrittenThenReadBack() {
        val first = sync()
        first.setOptinTag("actu/politique", true)
        first.setAllOptinTag(true)
        first.setAllOptinTag(false)

        // A fresh manager, so the checks read what was stored rather than the first manager's
        // state; setting all to true and then false leaves all opt-in off but keeps the single
        // topic tag.
        val again = sync()
        assertTrue(again.hasOptinTag("actu/politique"))
        assertFalse(again.isAllOptedIn())
        assertEquals(true, Batch.User.attributes["V2_push_custom"])
    }
}
