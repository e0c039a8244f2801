/*
 * Callback that sets the shared flag to false each time it runs.
 */
package ch.klara.ehealth.app.presentation.search

import state.BooleanState

internal class CreatedOnFlagReset(
    private val flag: BooleanState
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
