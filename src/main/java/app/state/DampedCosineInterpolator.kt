/*
 * Eases from 0 toward 1 with a cosine wobble whose size decays exponentially over time.
 */
package app.state

import android.view.animation.Interpolator
import kotlin.math.cos

class DampedCosineInterpolator(
    private val amplitude: Double,
    private val frequency: Double
) : Interpolator {
    /**
     * Computes 1 − e^(−t/amplitude)·cos(frequency·t), so a larger amplitude decays more slowly. At
     * t=0 the result is 0. With amplitude 0.2 and frequency 10, t=1 gives 1 − 0.0067·(−0.839) ≈
     * 1.006, so the output can go past 1.
     */
    override fun getInterpolation(time: Float): Float {
        return (1.0f - Math.pow(Math.E, (-time / amplitude).toDouble()) * cos((frequency * time).toDouble())).toFloat()
    }
}
