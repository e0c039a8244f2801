package ch.klara.ehealth.app.presentation.vaccination

import state.BooleanState

// Clear boolean action (sets the state to false)
class ClearBooleanAction(
    private val state: BooleanState,
) : () -> Unit {

    /**
     * Only writes false; calling it repeatedly has the same effect as once.
     */
    override fun invoke() {
        state.value = false
    }
}
