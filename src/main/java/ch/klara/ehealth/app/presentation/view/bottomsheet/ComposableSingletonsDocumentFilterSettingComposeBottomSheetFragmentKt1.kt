/*
 * Supplies one composable lambda with a LazyItemScope receiver, so it is emitted as an item of a
 * lazy list. It draws a header made of a drag handle and the filterTitle text, centered in the
 * primary color on a surface-colored column. The opt-in enables the experimental
 * BottomSheetDefaults API used for the handle.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppDimens
import theme.HeaderTypography
import ch.klara.ehealth.app.R.string as AppStrings

internal object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt1 {

    /**
     * AppDimens.horizontal sets both the bottom padding and the gap between handle and title, so
     * changing it moves both spaces together.
     */
    var `lambda-1`:  @Composable() LazyItemScope.() -> Unit  = {

        Column(
            modifier = Modifier
                .background(color = AppColors.surface())
                .padding(bottom = AppDimens.horizontal)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppDimens.horizontal),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BottomSheetDefaults.DragHandle()
            // The text fills the width, so the column's centering has no effect on it;
            // TextAlign.Center centers each wrapped line instead.
            Text(
                text = stringResource(AppStrings.filterTitle),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.primary(),
                textAlign = TextAlign.Center,
                style = HeaderTypography.filterTitle
            )
        }
    }

}
