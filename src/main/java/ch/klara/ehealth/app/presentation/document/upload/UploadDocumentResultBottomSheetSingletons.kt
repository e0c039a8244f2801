/*
 * Provides three prebuilt lazy-list item lambdas for the upload result bottom sheet: a centered
 * drag handle, a centered message and a divider. Each is created once on object initialization.
 * The object-level opt-in covers the experimental Material 3 bottom-sheet API behind the drag
 * handle.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppSubtitleStyles
import ch.klara.ehealth.app.R.string as AppStrings

// Precreated composable lambdas for UploadDocumentResultBottomSheet
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal object UploadDocumentResultBottomSheetSingletons {

    /**
     * The full-width row with centered arrangement keeps the fixed-width handle in the middle of
     * the sheet.
     */
    val resultHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            BottomSheetDefaults.DragHandle()
        }
    }

    /**
     * fillMaxWidth is what gives TextAlign.Center room to take effect; without it the text would
     * only be as wide as its content.
     */
    val resultMessageLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.uploadResultMessage),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.textColor(),
            style = AppSubtitleStyles.message(),
            textAlign = TextAlign.Center
        )
    }

    /**
     * This uses the default Divider thickness and color.
     */
    val resultDividerLambda: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }
}
