/*
 * Confirm handler for a date picker that clears the boolean state, then forwards the selected
 * millis; with no selection the !! throws.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import picker.DatePickerStateHolder
import state.BooleanState

internal class DatePickerConfirmAction(
    private val state: BooleanState,
    private val onDateSelected: (Long) -> Unit,
    private val datePicker: DatePickerStateHolder,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        onDateSelected(datePicker.selectedDateMillis()!!)
    }
}
