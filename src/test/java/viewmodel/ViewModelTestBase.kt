package viewmodel

import android.os.Looper
import com.google.firebase.FirebaseApp
import data.DataTestBase
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.flow.StateFlow
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionManager
import state.ConfigState
import stubs.server.NewsServer

/**
 * Joins the app as MainApplication does, against the stand-in news server, and drives the view
 * models as their screens do: call, then read the state they publish.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ViewModelTestBase {

    protected val server: NewsServer = NewsServer.shared

    @Before
    fun joinApp() {
        val app = RuntimeEnvironment.getApplication()
        DataTestBase.joinApp(app)
        SessionManager.clearUser()
        // The splash writes Crashlytics keys: Firebase is set up as the app's google-services values would.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:100000000000:android:0000000000000000").setProjectId("alrimex-test").setApiKey("AIzaTest0000000000000000000000000000000").build())
        }
    }

    /** Runs the main looper until the state is accepted (10 s at most) and returns it. */
    protected fun <T> awaitState(flow: StateFlow<T>, accept: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (!accept(flow.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return flow.value.also { if (!accept(it)) throw AssertionError("state still $it") }
    }

    /** Waits for a Success or an Error of the family. */
    protected fun <T : ConfigState<*>> awaitDone(flow: StateFlow<T>): T =
        awaitState(flow) { it is ConfigState.Success<*> || it is ConfigState.Error }

    protected fun <T> ConfigState<T>.data(): T =
        (this as? ConfigState.Success<T>)?.data ?: throw AssertionError("not a Success: $this " + (this as? ConfigState.Error)?.error)

    /** The splash screen's start: configuration and user. */
    protected fun startApp() {
        val splash = configuration.ConfigViewModel()
        splash.fetchConfiguration()
        awaitDone(splash.configStateFlow).data()
    }

    /** Logs in through the login screen's view model. */
    protected fun logIn(email: String = "claire.martin@example.fr", password: String = "Lecture2024!") {
        val login = app.login.LoginViewModel()
        login.login(email, password)
        awaitDone(login.state).data()
    }
}
