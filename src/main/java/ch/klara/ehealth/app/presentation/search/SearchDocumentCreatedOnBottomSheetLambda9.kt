/*
 * Composable body for a DatePickerDialogScope receiver that passes the held datePickerState to b,
 * so b reads and updates that same state object.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.material3.b
import androidx.compose.runtime.Composable
import o1.DatePickerStateHolder
import y0.DatePickerDialogScope

class SearchDocumentCreatedOnBottomSheetLambda9(private val datePickerState: DatePickerStateHolder) : @Composable DatePickerDialogScope.() -> Unit {

    @Composable
    override operator fun invoke(scope: DatePickerDialogScope) {

                b(state = datePickerState)

    }
}
