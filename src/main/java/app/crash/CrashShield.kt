/*
 * Records objects reported as crashed and, when automatic event logging is on, passes the
 * exception to Facebook SDK instrumentation. enable() must be called first, and until then
 * reportCrash does nothing. isCrashed lets callers check whether an object was already reported.
 * postCrash is gated by isEnabled, which returns a constant false, so its main-thread runnable is
 * never posted.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

/**
 * Tracks objects for which a crash has been reported.
 */
object CrashShield {
    /**
     * Set only by enable() and never reset in this object.
     */
    private var enabled = false
    /**
     * Backed by a WeakHashMap, so membership uses equals and hashCode, and an entry disappears
     * once its object is otherwise unreachable.
     */
    private val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun reportCrash(e: Throwable, o: Any) {
        if (!enabled) {
            return
        }
        crashedObjects.add(o)
        // The object is recorded as crashed either way, and analysis and saving of instrument data
        // happen only when automatic app event logging is on.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
        postCrash(e)
    }

    @JvmStatic
    fun isCrashed(o: Any): Boolean {
        return crashedObjects.contains(o)
    }

    @VisibleForTesting
    @JvmStatic
    fun postCrash(cause: Throwable) {
        // isEnabled always returns false, so this returns here and nothing reaches the main
        // looper.
        if (!isEnabled()) {
            return
        }
        Handler(Looper.getMainLooper())
                .post(
                        object : Runnable {
                            override fun run() {
                                // Each report passes the runnable itself to reportCrash, which
                                // adds it to crashedObjects, so a later run of the same runnable
                                // stops at this check.
                                if (isCrashed(this)) {
                                    return
                                }
                                try {
                                    if (isCrashed(this)) {
                                        return
                                    }
                                    try {
                                        throw RuntimeException(cause)
                                    } catch (e: Throwable) {
                                        reportCrash(e, this)
                                    }
                                } catch (e: Throwable) {
                                    reportCrash(e, this)
                                }
                            }
                        })
    }

    /** Always false, so [postCrash] does not rethrow on the main thread. */
    @VisibleForTesting
    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }
}
