/*
 * Draws the sticky header of a bottom-sheet list with a drag handle, a centred attachment title
 * and a two-tab row for practice and facility. The selected tab is read from the shared page
 * state. A tab change writes its index back into that same MutableIntState through PageSetter, so
 * reading and writing use one source. The two flags fill each tab's entry in selectedTabs, in tab
 * order.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import ch.klara.ehealth.app.R.string as AppStrings

import theme.AppSpacing
import theme.AppTypography
import theme.defaultWhite
import theme.summitBlue

internal class StickyHeaderContent(
    private val firstTabFlag: Boolean,
    private val secondTabFlag: Boolean,
    private val page: MutableIntState,
) : @Composable (androidx.compose.foundation.lazy.LazyItemScope.() -> Unit) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        // The white background lets the header cover the items scrolled beneath it. Children are
        // spaced by AppSpacing.Medium and centred horizontally.
        Column(
            modifier =
                Modifier
                    .background(defaultWhite)
                    .padding(bottom = AppSpacing.Medium)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.Medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BottomSheetDefaults.DragHandle()
            Text(
                text = stringResource(AppStrings.ADD_ATTACHMENT),
                modifier = Modifier.padding(bottom = AppSpacing.Small),
                style = AppTypography.bodyHeadline,
                textAlign = TextAlign.Center,
                color = summitBlue,
            )
            // Tabs and flags are matched by position: index 0 is practice with firstTabFlag, and
            // index 1 is facility with secondTabFlag. PageSetter is remembered per page state. If
            // index 1 is reported, page.intValue becomes 1, and that tab is selected on the next
            // recomposition.
            EditDocumentTabs(
                tabs =
                    listOf(
                        stringResource(AppStrings.PRACTICE),
                        stringResource(AppStrings.FACILITY),
                    ),
                selectedTabs =
                    listOf(
                        firstTabFlag,
                        secondTabFlag,
                    ),
                selectedTabIndex = page.intValue,
                onTabChanged = remember(page) { PageSetter(page = page) },
            )
        }
    }
}
