/*
 * Hosts snackbars for the history screen, drawing each message that the given host state shows
 * with the default Material 3 Snackbar.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class DocumentHistorySnackbarContent(private val state: SnackbarHostState) {

    @Composable
    operator fun invoke() {
        SnackbarHost(hostState = this.state, snackbar = { data -> Snackbar(data) })
    }

}
