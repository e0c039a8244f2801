/*
 * Renders a tab title in the first-tab label color with AppTypography's tab style. The text is
 * capped at two lines, and an ellipsis marks any cut-off text.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import theme.AppTypography
import theme.firstTabLabelColor

internal class TabLabel(private val title: String) : @Composable (BoxScope) -> Unit {
    override @Composable fun invoke(scope: BoxScope) {
        Text(text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.tabLabel, color = firstTabLabelColor
        )
    }
}
