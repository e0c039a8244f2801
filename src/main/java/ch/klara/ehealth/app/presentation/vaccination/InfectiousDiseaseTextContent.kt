/*
 * Builds a composable lambda, run in CopyableTextScope, that renders an infectious-disease
 * record's code as body-styled text in the theme text color.
 */
package ch.klara.ehealth.app.presentation.vaccination

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import theme.AppTypography
import theme.textColor

import y0.CopyableTextScope

internal fun InfectiousDiseaseTextContent(
    record: VaccinationRecordModel.InfectiousDiseaseRecord,
): @Composable CopyableTextScope.() -> Unit = {
    Text(
        text = record.code,
        style = AppTypography.body,
        color = textColor,
    )
}
