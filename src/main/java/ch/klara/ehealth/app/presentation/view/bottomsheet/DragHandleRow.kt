/*
 * Builds a full-width strip, painted with the theme surface color, that holds the Material 3
 * bottom sheet drag handle centered horizontally.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppColors

/**
 * The opt-in is needed because BottomSheetDefaults is experimental Material 3 API; the background
 * fills the whole width, so the area around the handle matches the surface color, and Top
 * alignment only matters if a parent gives the row more height than the handle.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun dragHandleRow(): Unit = Row(
    modifier = Modifier
        .fillMaxWidth()
        .background(
            color = AppColors.surface(),
        ),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.Top,
) {
    // With Center arrangement the handle sits centered in the strip.
    BottomSheetDefaults.DragHandle()
}
