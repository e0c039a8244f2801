/*
 * Draws the OK button for the created-on date picker. A click runs a CreatedOnDateConfirm built
 * from the flag, callback and picker holder, which clears the flag and forwards the selected date.
 * The button is enabled only while selection.value is true.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import picker.DatePickerStateHolder
import state.BooleanState
import state.DeleteRequestState

internal class CreatedOnDateConfirmButton(
    private val flag: BooleanState,
    private val onSelected: (Long) -> Unit,
    private val holder: DatePickerStateHolder,
    private val index: Int,
    private val selection: DeleteRequestState
) {
    @Composable
    fun Content() {
        // Keyed on these three values, so recomposition reuses one action object and builds a new
        // one only when a key changes.
        val confirm = remember(flag, onSelected, holder) {
            CreatedOnDateConfirm(flag, onSelected, holder)
        }
        // Reading selection.value here makes the button recompose when that state changes.
        val enabled = selection.value
        // The label uses the platform's stock OK string.
        val content: @Composable RowScope.() -> Unit = { Text(text = stringResource(android.R.string.ok)) }
        Button(
            onClick = confirm,
            enabled = enabled,
            content = content
        )
    }
}
