/*
 * Renders a tab title like TabLabel, but with ComposeTypography's tab style and the second-tab
 * label color. Text beyond two lines ends in an ellipsis.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import theme.ComposeTypography
import theme.secondTabLabelColor

internal class TabLabelB(private val title: String) : @Composable (BoxScope) -> Unit {
    override @Composable fun invoke(scope: BoxScope) {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = ComposeTypography.tabLabel, color = secondTabLabelColor
        )
    }
}
