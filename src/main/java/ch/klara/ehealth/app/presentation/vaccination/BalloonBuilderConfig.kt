package ch.klara.ehealth.app.presentation.vaccination

import color.AppColors
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.a_2

/**
 * Builder configuration function for creating a tooltip balloon.
 * Used in the vaccination filter screen to configure the remembered balloon builder.
 */
object BalloonBuilderConfig : (Balloon.Builder) -> Unit {
    /**
     * Changes the given builder in place and returns nothing.
     */
    override fun invoke(b: Balloon.Builder) {
        configureBalloon(b)
    }

    private fun configureBalloon(builder: Balloon.Builder) {
        builder.c1(10)
        builder.Z0(0.5f)
        // The arrow's position follows the anchor view.
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.S1(Int.MIN_VALUE)
        builder.s1(Int.MIN_VALUE)
        builder.J1(12)
        builder.A1(12)
        builder.k1(8f)
        a_2.a(builder, AppColors.balloonBackground())
        // Animation is NONE, so the balloon has no animation when shown.
        builder.setBalloonAnimation(BalloonAnimation.NONE)
    }
}
