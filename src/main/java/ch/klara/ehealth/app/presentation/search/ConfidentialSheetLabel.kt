/*
 * Renders one confidentiality option as a full-width text label. The checked flag only switches
 * the text color between the palette's selected and unselected colors, while typography and
 * alignment always come from the shared label settings.
 */
package ch.klara.ehealth.app.presentation.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import textstyle.TextAlignment
import theme.AppColors
import theme.AppTypography

/**
 * Both values are fixed at construction, so the caller needs a new instance to show a changed
 * checked state.
 */
internal class ConfidentialSheetLabel(
    private val model: ValueTypeModel,
    private val checked: Boolean
) {
    @Composable
    fun Content() {
        val label = model.displayName
        val color = if (checked) AppColors.palette().selectedText() else AppColors.palette().unselectedText()
        val style = AppTypography.labelStyle()
        val modifier = Modifier.fillMaxWidth()
        Text(
            text = label,
            modifier = modifier,
            color = color,
            textAlign = TextAlignment.labelAlignment(),
            style = style
        )
    }
}
