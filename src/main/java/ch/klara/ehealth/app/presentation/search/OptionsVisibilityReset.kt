/*
 * Callback that calls setOptionsVisible with false on the shared state each time it runs.
 */
package ch.klara.ehealth.app.presentation.search

import state.BooleanState

internal class OptionsVisibilityReset(
    private val state: BooleanState
) : () -> Unit {
    override fun invoke() {
        setOptionsVisible(state, false)
    }
}
