/*
 * Draws the operation outcome sheet as one centred, full-width column: a drag handle, a title, a
 * text whose link part points at the given URL, and a button that calls dismiss. The caller
 * supplies both the URL and the dismiss action. The screen keeps no state of its own and only
 * passes the button press back up.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.klara.ehealth.app.presentation.utils.compose.AnnotatedClickableText

import theme.AppColors
import theme.AppSpacing
import theme.AppTextStyles
import theme.AppTypography

import ch.klara.ehealth.app.R.string as AppStrings

/**
 * The opt-in lets this function use Material3 members marked experimental, such as the bottom
 * sheet defaults.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun DocumentOperationOutcomeScreen(
    url: String,
    dismiss: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.L),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.L),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The full-width row centres the handle on its own, apart from the column's alignment.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            BottomSheetDefaults.DragHandle()
        }

        Text(
            text = stringResource(AppStrings.operationOutcomeTitle),
            style = AppTypography.bodyLarge,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(12.dp))

        // The link-name string is passed as the annotated part, and url is its target. Centred
        // alignment is merged onto the body style so the text lines up with the title.
        AnnotatedClickableText(
            annotatedPart = stringResource(AppStrings.operationOutcomeLinkName),
            text = stringResource(AppStrings.operationOutcomeLinkText),
            embeddedUrl = url,
            style = AppTextStyles.body.merge(TextStyle(textAlign = TextAlign.Center))
        )

        Spacer(Modifier.height(12.dp))

        Button(
            modifier = Modifier
                .fillMaxWidth(),
            onClick = dismiss,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = AppColors.ch_primary_red
            )
        ) {
            Text(
                text = stringResource(AppStrings.BACK_TO_PATIENT_LIST),
                style = AppTypography.titleSmall,
                color = AppColors.app_white
            )
        }

        // Adds another L plus 12dp below the button, on top of the outer padding.
        Spacer(Modifier.height(12.dp))
    }
}
