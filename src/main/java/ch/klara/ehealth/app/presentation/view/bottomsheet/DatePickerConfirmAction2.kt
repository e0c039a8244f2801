/*
 * Clears the boolean state first, then passes the picker's selected millis on; the !! throws if no
 * date is selected.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import picker.DatePickerStateHolder
import state.BooleanState

internal class DatePickerConfirmAction2(
    private val state: BooleanState,
    private val onDateSelected: (Long) -> Unit,
    private val datePicker: DatePickerStateHolder,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        onDateSelected(datePicker.selectedDateMillis()!!)
    }
}
