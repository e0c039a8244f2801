/*
 * Sets the boolean state to false on dismiss, with nothing else.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import state.BooleanState

internal class DatePickerDismissAction2(private val state: BooleanState) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
