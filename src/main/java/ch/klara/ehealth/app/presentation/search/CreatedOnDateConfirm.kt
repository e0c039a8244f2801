/*
 * Confirm action for the created-on date picker: it clears the flag, then passes the picked date
 * in milliseconds to onSelected.
 */
package ch.klara.ehealth.app.presentation.search

import picker.DatePickerStateHolder
import state.BooleanState

internal class CreatedOnDateConfirm(
    private val flag: BooleanState,
    private val onSelected: (Long) -> Unit,
    private val holder: DatePickerStateHolder
) : () -> Unit {
    override fun invoke() {
        flag.value = false
        val dateMillis = holder.selectedDate()
        // The !! throws when the holder has no selected date.
        onSelected(dateMillis!!)
    }
}
