/*
 * Renders the vaccination status composable as a lazy list item, passing its click callback
 * straight through.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class VaccinationStatusItem(private val onClick: () -> Unit) {
    @Composable
    fun LazyItemScope.renderItem() {
        VaccinationStatus(onClick)
    }
}
