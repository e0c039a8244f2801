package ch.klara.ehealth.app.presentation.vaccination

import picker.DatePickerStateHolder
import state.BooleanState

/**
 * Action that confirms the date selection.
 * Sets the boolean state to false and calls the onSelected callback with the selected date millis.
 */
class DatePickerConfirmAction(
    private val state: BooleanState,
    private val onSelected: (Long) -> Unit,
    private val pickerState: DatePickerStateHolder,
) : () -> Unit {

    override fun invoke() {
        // The state is cleared before reading the date, so it stays false even if the selection
        // read below fails.
        state.setValue(false)
        val selected = pickerState.getSelectedDateMillis()
        // A selection is required; with none chosen this throws and onSelected is never called.
        onSelected(selected!!)
    }
}
