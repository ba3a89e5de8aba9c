package data

import android.app.Application
import android.os.Looper
import api.ApiClient
import api.ApiEndpoint
import api.Environment
import app.startup.PresenterLocator
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.PreferenceStore
import storage.cache.CacheStorage
import stubs.server.NewsServer
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Joins the app as MainApplication does (API client, preferences, cache directory; without the outside
 * SDKs it also starts), against the stand-in news server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class DataTestBase {

    protected val server: NewsServer = NewsServer.shared

    @Before
    fun joinApp() = joinApp(RuntimeEnvironment.getApplication())

    companion object {
        /** What MainApplication sets up before the data sources are used. */
        fun joinApp(app: Application) {
            ApiClient.configure("alrimex-test", "device-test", "1.0", ApiEndpoint(Environment.PROD, "api.newspaper.example", ""))
            PreferenceStore.initialize(app)
            CacheStorage.Storage.setDirectory(File(app.cacheDir, "api-cache").apply { mkdirs() })
        }
    }

    protected fun fetchConfiguration() =
        await<Unit> { ok, ko -> PresenterLocator.configurationPresenter.fetchConfiguration({}, { ok(Unit) }, ko) }.getOrThrow()

    /** Runs a presenter call and waits for its first onSuccess or onError. */
    protected fun <T> await(call: (onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) -> Unit): Result<T> {
        val result = AtomicReference<Result<T>?>()
        call({ result.compareAndSet(null, Result.success(it)) }, { result.compareAndSet(null, Result.failure(it)) })
        val deadline = System.currentTimeMillis() + 10_000
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.get() ?: throw AssertionError("no answer within 10 s")
    }
}
