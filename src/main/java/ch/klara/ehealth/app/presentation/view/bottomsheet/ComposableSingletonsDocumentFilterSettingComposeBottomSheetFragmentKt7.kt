/*
 * Draws the calendar drawable for trailingIconLambda with the literal description "Calendar",
 * which stays the same in every locale; its output matches calendarIconLambda's.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ch.klara.ehealth.app.R.drawable as AppDrawables

internal object ComposableSingletonsDocumentFilterSettingComposeBottomSheetFragmentKt7 {
    @Composable
    operator fun invoke() {
        Icon(
            painterResource(AppDrawables.calendar),
            "Calendar"
        )
    }
}
