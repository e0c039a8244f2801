/*
 * Each invocation creates a new Compose mutable Boolean state starting at false, so callers never
 * share one state.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object VaccinationGroupExpandedInitializer : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
