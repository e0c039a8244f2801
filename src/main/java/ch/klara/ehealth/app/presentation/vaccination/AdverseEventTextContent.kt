/*
 * Builds a composable lambda, run in CopyableTextScope, that renders an adverse-event record's
 * category as body-styled text in the theme text color.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import theme.AppTypography
import theme.textColor

import y0.CopyableTextScope

internal fun AdverseEventTextContent(
    record: VaccinationRecordModel.AdverseEventsRecord,
): @Composable CopyableTextScope.() -> Unit = {
    Text(
        text = record.category,
        style = AppTypography.body,
        color = textColor
    )
}
