package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import theme.AppTypography
import theme.textColor

import y0.CopyableTextScope

internal fun VaccinationItemTextContent(
    recordCount: Int,
    record: VaccinationRecordModel.ImmunizationRecord,
): @Composable CopyableTextScope.() -> Unit = {
    // With more than one record, the number of additional records is shown next to the text
    if (recordCount > 1) {
        // The badge counts records beyond the one shown, e.g. recordCount 4 gives "+3"; one or
        // fewer uses plain text.
        HighlightedBackgroundText(
            text = record.lot,
            highlightedText = "+" + (recordCount - 1)
        )
    } else {
        Text(
            text = record.lot,
            style = AppTypography.body,
            color = textColor,
        )
    }
}
