/*
 * Holds two reusable composable lambdas for a bottom sheet: one draws a centered drag handle on a
 * full-width, surface-colored row, and the other shows the cancel string in the primary color with
 * the labelLarge typography. The opt-in covers experimental Material 3 APIs such as
 * BottomSheetDefaults.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import theme.AppColors
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.color as ColorRes

internal object ComposableSingletonsAddDocumentComposeBottomSheetKt {

    /**
     * The row fills the sheet's width, so Arrangement.Center puts the handle in the middle with
     * the surface color behind it.
     */
    var `lambda-1`:  @Composable() () -> Unit  = {
        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColors.surface())
        ) {
            BottomSheetDefaults.DragHandle(modifier = Modifier)
        }
    }


    /**
     * The RowScope receiver means this lambda can only be invoked inside a Row scope.
     */
    var `lambda-2`:  @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(AppStrings.cancel),
            color = colorResource(ColorRes.primary),
            style = MaterialTheme.typography.labelLarge
        )
    }

}
