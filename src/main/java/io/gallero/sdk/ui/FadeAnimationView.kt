package io.gallero.sdk.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * Covers the camera preview while a taken picture is processed: it pulses (fades in and out)
 * from startProgressAnimation until stopProgressAnimation hides it again.
 */
class FadeAnimationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val animator = ObjectAnimator.ofFloat(this, ALPHA, 0f, 0.6f).apply {
        duration = 600L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    init {
        if (background == null) setBackgroundColor(Color.BLACK)
        visibility = GONE
    }

    fun startProgressAnimation() {
        visibility = VISIBLE
        animator.start()
    }

    fun stopProgressAnimation() {
        animator.cancel()
        alpha = 0f
        visibility = GONE
    }
}
