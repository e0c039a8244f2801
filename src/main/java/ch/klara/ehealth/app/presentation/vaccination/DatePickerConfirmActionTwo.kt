package ch.klara.ehealth.app.presentation.vaccination

import picker.DatePickerStateHolder
import state.BooleanState

// Date picker confirm action: hides the picker and passes on the selected date
class DatePickerConfirmActionTwo(
    private val state: BooleanState,
    private val onSelected: (Long) -> Unit,
    private val pickerState: DatePickerStateHolder,
) : () -> Unit {

    override fun invoke() {
        // Cleared first, so the state stays false even if the read below fails.
        state.setValue(false)
        val selectedDate = pickerState.getSelectedDateMillis()
        // Throws when no date is selected, before onSelected runs.
        onSelected(selectedDate!!)
    }
}
