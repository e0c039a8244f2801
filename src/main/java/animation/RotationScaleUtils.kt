package animation

import android.animation.Animator
import android.graphics.RectF
import android.view.View
import kotlin.math.min

/** Scales for showing an image turned by a multiple of 90 degrees inside a view. */
object RotationScaleUtils {

    /** The scale at which [originalBounds], turned by [rotation] degrees, fits [anchorView]. */
    fun computeScale(anchorView: View, rotation: Float, originalBounds: RectF): Float {
        val turned = (rotation / 90f).toInt() % 2 != 0
        val width = if (turned) originalBounds.height() else originalBounds.width()
        val height = if (turned) originalBounds.width() else originalBounds.height()
        if (width <= 0f || height <= 0f) return 1f
        return min(anchorView.width / width, anchorView.height / height)
    }

    /** An animator listener that only needs the end of the animation. */
    abstract class AnimatorEndListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    }
}
