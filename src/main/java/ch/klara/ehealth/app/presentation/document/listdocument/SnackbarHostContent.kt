/*
 * Composable host that renders each snackbar queued in the given SnackbarHostState with the
 * default Material3 Snackbar, passing its data unchanged.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class SnackbarHostContent(
    private val hostState: SnackbarHostState
) {
    @Composable
    operator fun invoke() {
        SnackbarHost(
            hostState = hostState,
            snackbar = { data -> Snackbar(snackbarData = data) }
        )
    }
}
