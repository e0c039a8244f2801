/*
 * Composable content whose click hides the date picker by setting the shared showDatePicker flag
 * to false, with its visible content supplied by getLambda14.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.material3.c
import androidx.compose.runtime.Composable
import state.BooleanState

class SearchDocumentCreatedOnBottomSheetLambda4(private val showDatePicker: BooleanState) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {

                // Only the flag changes on this click; no selected date is read or passed on.
                c(
                    onClick = { showDatePicker.value = false },
                    content = `ComposableSingletons$SearchContentComposeFragmentKt`.getLambda14()
                )
    }
}
