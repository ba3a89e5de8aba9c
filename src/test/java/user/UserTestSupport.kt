package user

import android.os.Looper
import api.ApiClient
import api.ApiEndpoint
import api.Environment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferenceStore
import session.SessionManager
import stubs.server.NewsServer
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/** Joins the app as MainApplication does, against the stand-in server on 127.0.0.1 (one per JVM). */
object UserTestSupport {

    fun setUp() {
        NewsServer.shared
        ApiClient.configure("alrimex-test", "device-test", "1.0", ApiEndpoint(Environment.PROD, "api.newspaper.example", ""))
        PreferenceStore.initialize(RuntimeEnvironment.getApplication())
        SessionManager.clearUser()
    }

    fun newEmail() = "lecteur-${UUID.randomUUID().toString().take(8)}@example.fr"

    /** Runs a presenter call and waits for its onSuccess or onError. */
    fun <T> await(call: (onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) -> Unit): Result<T> {
        val result = AtomicReference<Result<T>?>()
        call({ result.set(Result.success(it)) }, { result.set(Result.failure(it)) })
        val deadline = System.currentTimeMillis() + 10_000
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.get() ?: throw AssertionError("no answer within 10 s")
    }
}
