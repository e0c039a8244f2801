/*
 * Draws a filter-list icon button inside a Box scope. Clicks go to the stored callback, and the
 * stored flag decides whether the button is enabled.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppDimensions

private class VaccinationIconButtonContent(
    private val onClick: () -> Unit,
    private val enabled: Boolean
) {

    @Composable
    fun BoxScope.drawIconButton() {
        // The button is sized with the theme dimension borderRadius4. The icon has no content
        // description, so the button itself carries no text label.
        IconButton(
            onClick = { onClick() },
            modifier = Modifier.size(AppDimensions.borderRadius4),
            enabled = enabled,
            content = { Icon(imageVector = Icons.Default.FilterList, contentDescription = null) }
        )
    }
}
