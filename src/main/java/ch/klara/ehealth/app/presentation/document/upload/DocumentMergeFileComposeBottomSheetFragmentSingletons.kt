/*
 * Supplies prebuilt composable lambdas for a merge-file bottom sheet: a sticky header that shows a
 * centered drag handle, and labels for a filled and an outlined button. Each val is created once,
 * so every read returns the same lambda instance. The receiver types tie each lambda to a
 * LazyItemScope or RowScope content slot. The file-wide opt-in covers the experimental Material 3
 * bottom-sheet API that the drag handle uses.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.AppButtonStyles
import theme.AppColors
import theme.AppSpacing
import ch.klara.ehealth.app.R.string as AppStrings

// Composable-Lambdas als Singletons
internal object DocumentMergeFileComposeBottomSheetFragmentSingletons {

    /**
     * The bottom padding sets the gap between the header and the list items below it.
     */
    val stickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(bottom = AppSpacing.headerBottom())
        ) {
            // The full-width row with centered arrangement places the handle in the middle,
            // because the handle keeps its own width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                BottomSheetDefaults.DragHandle()
            }
        }
    }

    /**
     * Both button labels share the same color and style and differ only in the string resource
     * they show.
     */
    val buttonLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.mergeFileButton),
            color = AppColors.textColor(),
            style = AppButtonStyles.label()
        )
    }

    val outlinedButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.mergeFileOutlinedButton),
            color = AppColors.textColor(),
            style = AppButtonStyles.label()
        )
    }
}
