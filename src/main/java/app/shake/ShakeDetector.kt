/*
 * Turns raw sensor readings into shake callbacks: each event's first three values are divided by
 * Earth's gravity, combined into one magnitude and compared with a fixed 2.3 g threshold. A
 * registered listener gets onShake for every reading above it, so one shake can fire several
 * times. Every method first checks CrashShield and hands any thrown error to it instead of letting
 * it escape.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.crash.CrashShield
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    interface OnShakeListener {
        fun onShake()
    }

    private var listener: OnShakeListener? = null

    fun setListener(listener: OnShakeListener?) {
        if (CrashShield.isCrashed(this)) return
        try {
                            this.listener = listener
                    } catch (t: Throwable) {
                CrashShield.reportCrash(t, this)
            }
}

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isCrashed(this)) return
        try {
            // Empty
                    } catch (t: Throwable) {
                CrashShield.reportCrash(t, this)
            }
}

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isCrashed(this)) return
        try {
            // Without a listener the event is dropped before any math.
            val listener = listener ?: return

                    // Acceleration on each axis, in multiples of g
                    val gX = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                    val gY = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                    val gZ = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

                    // Example: a device at rest reads about (0, 0, 9.81), giving 1.0.
                    val res = sqrt(gX * gX + gY * gY + gZ * gZ)

                    // The comparison is strict, so exactly 2.3 does not fire.
                    if (res > 2.3) {
                        listener.onShake()
                    }
            } catch (t: Throwable) {
                CrashShield.reportCrash(t, this)
            }
}

    companion object
}
