/*
 * Shows snackbars queued in the given host state.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun SnackbarHostSection(state: SnackbarHostState) {
    // Each current snackbar is drawn with the default Material 3 Snackbar.
    SnackbarHost(hostState = state) { data ->
        Snackbar(snackbarData = data)
    }
}
