/*
 * Composable content whose click only hides the date picker by setting showDatePicker to false,
 * with its visible content supplied by getLambda16.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.material3.c
import androidx.compose.runtime.Composable
import state.BooleanState

class SearchDocumentCreatedOnBottomSheetLambda8(private val showDatePicker: BooleanState) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {

                c(
                    onClick = { showDatePicker.value = false },
                    content = `ComposableSingletons$SearchContentComposeFragmentKt`.getLambda16()
                )

    }
}
