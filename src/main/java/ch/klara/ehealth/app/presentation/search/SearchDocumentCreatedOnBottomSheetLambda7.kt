/*
 * Composable content for the confirming action: a click first hides the date picker through
 * showDatePicker, then hands the picked date in milliseconds to onDateSelected, and whether it can
 * be clicked comes from confirmEnabled.value.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.material3.c
import androidx.compose.runtime.Composable
import o1.DatePickerStateHolder
import state.BooleanState
import q1.DeleteRequestState

class SearchDocumentCreatedOnBottomSheetLambda7(
    private val showDatePicker: BooleanState,
    private val onDateSelected: Function1<Long, Unit>,
    private val datePickerState: DatePickerStateHolder,
    private val changed: Int,
    private val confirmEnabled: DeleteRequestState,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {

                c(
                    onClick = { showDatePicker.value = false; onDateSelected(datePickerState.selectedDateMillis!!) },
                    content = `ComposableSingletons$SearchContentComposeFragmentKt`.getLambda15(),
                    enabled = confirmEnabled.value
                )
    }
}
