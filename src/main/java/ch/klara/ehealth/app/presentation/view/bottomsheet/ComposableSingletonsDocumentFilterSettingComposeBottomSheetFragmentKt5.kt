/*
 * Draws the calendar drawable as an icon for calendarIconLambda. The "Calendar" content
 * description is a literal, not a stringResource lookup, so it stays the same in every locale.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ch.klara.ehealth.app.R.drawable as AppDrawables

internal object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt5 {
    @Composable
    operator fun invoke() {
        Icon(
            painterResource(AppDrawables.calendar),
            "Calendar"
        )
    }
}
