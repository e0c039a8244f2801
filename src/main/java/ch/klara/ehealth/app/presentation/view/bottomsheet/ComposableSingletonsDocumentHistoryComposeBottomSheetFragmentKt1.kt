/*
 * Shows a Material 3 Snackbar for the given SnackbarData and changes only the action colour. The
 * message and action label come from the data itself.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import theme.ColorSnackbarAction

internal object ComposableSingletonsDocumentHistoryComposeBottomSheetFragmentKt1 {
    @Composable
    fun invoke(snackbarData: SnackbarData) {
        Snackbar(
            snackbarData,
            actionColor = ColorSnackbarAction
        )
    }
}
