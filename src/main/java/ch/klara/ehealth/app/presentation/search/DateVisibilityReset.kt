/*
 * Callback that calls setDateVisible with false on the shared state each time it runs.
 */
package ch.klara.ehealth.app.presentation.search

import state.BooleanState

internal class DateVisibilityReset(
    private val state: BooleanState
) : () -> Unit {
    override fun invoke() {
        setDateVisible(state, false)
    }
}
