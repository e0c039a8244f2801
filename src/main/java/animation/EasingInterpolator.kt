/*
 * Maps animation progress to eased progress. getInterpolation widens the float to a double, picks
 * the curve for the constructor's type in a single when and narrows the result back. The power
 * families share inOut for their in-out forms, and the bounce curves are built from bounceOut. The
 * back and elastic curves take their overshoot and frequency from the companion constants.
 */
package animation

import android.view.animation.Interpolator
import app.animation.EasingType
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** An Interpolator following the easing curve that [type] names (standard Penner easings). */
class EasingInterpolator(private val type: EasingType) : Interpolator {

    override fun getInterpolation(input: Float): Float = ease(type, input.toDouble()).toFloat()

    /**
     * Each curve gives 0 at t = 0 and 1 at t = 1; the back and elastic curves leave 0..1 in
     * between, so the animated value overshoots, and inputs are not clamped.
     */
    private fun ease(type: EasingType, t: Double): Double = when (type) {
        EasingType.LINEAR -> t
        EasingType.SIN_IN -> 1 - cos(t * PI / 2)
        EasingType.SIN_OUT -> sin(t * PI / 2)
        EasingType.SIN_IN_OUT -> -(cos(PI * t) - 1) / 2
        EasingType.QUAD_IN -> t.pow(2)
        EasingType.QUAD_OUT -> 1 - (1 - t).pow(2)
        EasingType.QUAD_IN_OUT -> inOut(t, 2)
        EasingType.CUBIC_IN -> t.pow(3)
        EasingType.CUBIC_OUT -> 1 - (1 - t).pow(3)
        EasingType.CUBIC_IN_OUT -> inOut(t, 3)
        EasingType.QUART_IN -> t.pow(4)
        EasingType.QUART_OUT -> 1 - (1 - t).pow(4)
        EasingType.QUART_IN_OUT -> inOut(t, 4)
        EasingType.QUINT_IN -> t.pow(5)
        EasingType.QUINT_OUT -> 1 - (1 - t).pow(5)
        EasingType.QUINT_IN_OUT -> inOut(t, 5)
        // 2^(10t − 10) is still 2^-10 ≈ 0.001 at t = 0, so the end points are pinned to give
        // exactly 0 and 1.
        EasingType.EXP_IN -> if (t == 0.0) 0.0 else 2.0.pow(10 * t - 10)
        EasingType.EXP_OUT -> if (t == 1.0) 1.0 else 1 - 2.0.pow(-10 * t)
        EasingType.EXP_IN_OUT -> when {
            t == 0.0 || t == 1.0 -> t
            t < 0.5 -> 2.0.pow(20 * t - 10) / 2
            else -> (2 - 2.0.pow(-20 * t + 10)) / 2
        }
        EasingType.CIRC_IN -> 1 - sqrt(1 - t * t)
        EasingType.CIRC_OUT -> sqrt(1 - (t - 1).pow(2))
        EasingType.CIRC_IN_OUT -> if (t < 0.5) (1 - sqrt(1 - (2 * t).pow(2))) / 2 else (sqrt(1 - (-2 * t + 2).pow(2)) + 1) / 2
        EasingType.BACK_IN -> BACK_C3 * t.pow(3) - BACK_C1 * t * t
        EasingType.BACK_OUT -> 1 + BACK_C3 * (t - 1).pow(3) + BACK_C1 * (t - 1).pow(2)
        EasingType.BACK_IN_OUT -> if (t < 0.5) (2 * t).pow(2) * ((BACK_C2 + 1) * 2 * t - BACK_C2) / 2
            else ((2 * t - 2).pow(2) * ((BACK_C2 + 1) * (t * 2 - 2) + BACK_C2) + 2) / 2
        EasingType.ELASTIC_IN -> if (t == 0.0 || t == 1.0) t else -(2.0.pow(10 * t - 10)) * sin((t * 10 - 10.75) * ELASTIC_C4)
        EasingType.ELASTIC_OUT -> if (t == 0.0 || t == 1.0) t else 2.0.pow(-10 * t) * sin((t * 10 - 0.75) * ELASTIC_C4) + 1
        EasingType.ELASTIC_IN_OUT -> when {
            t == 0.0 || t == 1.0 -> t
            t < 0.5 -> -(2.0.pow(20 * t - 10) * sin((20 * t - 11.125) * ELASTIC_C5)) / 2
            else -> 2.0.pow(-20 * t + 10) * sin((20 * t - 11.125) * ELASTIC_C5) / 2 + 1
        }
        EasingType.BOUNCE_IN -> 1 - bounceOut(1 - t)
        EasingType.BOUNCE_OUT -> bounceOut(t)
        EasingType.BOUNCE_IN_OUT -> if (t < 0.5) (1 - bounceOut(1 - 2 * t)) / 2 else (1 + bounceOut(2 * t - 1)) / 2
    }

    /**
     * With power 2 at t = 0.25: 2^1 × 0.0625 = 0.125; at t = 0.75: 1 − 0.5^2 / 2 = 0.875, which
     * mirrors the first half.
     */
    private fun inOut(t: Double, power: Int): Double =
        if (t < 0.5) 2.0.pow(power - 1) * t.pow(power) else 1 - (-2 * t + 2).pow(power) / 2

    /**
     * Four parabolas with the same curvature n1, split at 1/d1, 2/d1 and 2.5/d1. Because n1 = d1²,
     * the first arc reaches 1 at t = 1/2.75, and each later arc dips only to 0.75, 0.9375 or
     * 0.984375. At t = 1: 7.5625 × (1 − 2.625/2.75)² + 0.984375 = 0.015625 + 0.984375 = 1.
     */
    private fun bounceOut(t: Double): Double {
        val n1 = 7.5625
        val d1 = 2.75
        return when {
            t < 1 / d1 -> n1 * t * t
            t < 2 / d1 -> (t - 1.5 / d1).let { n1 * it * it + 0.75 }
            t < 2.5 / d1 -> (t - 2.25 / d1).let { n1 * it * it + 0.9375 }
            else -> (t - 2.625 / d1).let { n1 * it * it + 0.984375 }
        }
    }

    /**
     * BACK_C1 sets how far the back curves overshoot, and C2 scales it for the in-out form. C3 =
     * C1 + 1 makes BACK_IN reach C3 − C1 = 1 at t = 1. C4 and C5 are the angular frequencies of
     * the elastic sines.
     */
    private companion object {
        const val BACK_C1 = 1.70158
        const val BACK_C2 = BACK_C1 * 1.525
        const val BACK_C3 = BACK_C1 + 1
        const val ELASTIC_C4 = 2 * PI / 3
        const val ELASTIC_C5 = 2 * PI / 4.5
    }
}
