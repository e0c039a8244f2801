/*
 * Turns accelerometer readings into a gravity-free acceleration magnitude and calls each
 * registered MoveListener whose threshold that magnitude exceeds. The sensor is registered when
 * the first listener is added and unregistered when the last one is removed. A low-pass estimate
 * of gravity is kept between events and seeded again on each registration.
 */
package motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.sqrt

/**
 * Watches the accelerometer while it has listeners and tells each listener when the device's
 * acceleration (gravity taken out) exceeds that listener's threshold.
 */
class MoveCatcher(context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val listeners = CopyOnWriteArrayList<MoveListener>()
    private val gravity = FloatArray(3)
    private var gravityReady = false

    fun addListener(listener: MoveListener) {
        if (listeners.addIfAbsent(listener) && listeners.size == 1) {
            // Makes the next event seed the gravity estimate, so readings from an earlier
            // registration do not skew it.
            gravityReady = false
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
    }

    fun removeListener(listener: MoveListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (!gravityReady) {
            event.values.copyInto(gravity, 0, 0, 3)
            gravityReady = true
        }
        var sum = 0f
        for (i in 0..2) {
            // This is a low-pass filter. With gravity 0 and a reading of 5 on one axis, gravity
            // becomes 1.0 and the linear part is 4.0.
            gravity[i] = 0.8f * gravity[i] + 0.2f * event.values[i]
            val linear = event.values[i] - gravity[i]
            sum += linear * linear
        }
        val acceleration = sqrt(sum)
        listeners.forEach { if (acceleration > it.getMoveThreshold()) it.onSignificantMove() }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
