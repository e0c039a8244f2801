/*
 * Shows a message from composition by launching a coroutine that hands the text to SnackbarEffect.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

internal class ComposeSnackbarContent(
    private val hostState: SnackbarHostState
) {
    @Composable
    fun composeSnackbar(message: String) {
        // Keyed on the text, so recomposing with the same message shows nothing new, while a
        // different message restarts the effect.
        LaunchedEffect(message) {
            SnackbarEffect(hostState, message).show()
        }
    }
}
