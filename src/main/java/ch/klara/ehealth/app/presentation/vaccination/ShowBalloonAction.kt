package ch.klara.ehealth.app.presentation.vaccination

import com.skydoves.balloon.compose.c_2

/**
 * Action that shows the balloon.
 */
class ShowBalloonAction(
    private val balloon: c_2,
) : () -> Unit {

    /**
     * Only forwards to the wrapped instance; calling it has no other effect.
     */
    override fun invoke() {
        balloon.a()
    }
}
