/*
 * Shows one message in a snackbar that includes a dismiss action.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.material3.SnackbarHostState

internal class SnackbarEffect(
    private val hostState: SnackbarHostState,
    private val message: String
) {
    suspend fun show() {
        // showSnackbar suspends until the snackbar is dismissed or times out.
        hostState.showSnackbar(message = message, withDismissAction = true)
    }
}
