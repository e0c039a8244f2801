/*
 * Shows a snackbar with a dismiss action on the given host state each time the composable receives
 * a new message.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

private class VaccinationListSnackbarContent(
    private val snackbarHostState: SnackbarHostState
) {
    // Shows the message once per distinct text.
    @Composable
    fun launchSnackbarEffect(message: String) {
        // Keying the effect on the message means a recomposition with the same text does not show
        // it again. A changed text cancels the pending effect and starts a new one.
        LaunchedEffect(message) {
            snackbarHostState.showSnackbar(message, withDismissAction = true)
        }
    }
}
