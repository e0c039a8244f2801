package ch.klara.ehealth.app.presentation.vaccination

import state.BooleanState

/**
 * Action that clears a boolean state (sets it to false).
 */
class ClearBooleanActionTwo(
    private val state: BooleanState,
) : () -> Unit {

    /**
     * Only ever writes false; repeated calls leave the same result.
     */
    override fun invoke() {
        state.value = false
    }
}
