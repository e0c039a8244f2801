/*
 * Dismiss handler that only sets the shared boolean state to false.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import state.BooleanState

internal class DatePickerDismissAction(private val state: BooleanState) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
