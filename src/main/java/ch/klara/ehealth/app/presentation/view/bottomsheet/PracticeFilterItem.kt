/*
 * Draws the practice section of the filter bottom sheet as a FilterChipGroup built from the
 * request state's practices. Toggles pass through PracticeFilterChangeHandler, which emits a
 * confidentiality filter event to the view model. Select-all passes through PracticeSelectAll with
 * ValueType.DOCUMENT_PRACTICE.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.R.string as AppStrings
import state.DeleteRequestState

internal class PracticeFilterItem(
    private val onChange: (ValueType) -> Unit,
    private val index: Int,
    private val selectedCodes: List<String>,
    private val allCodes: List<String>,
    private val viewModel: DocumentListViewModel,
    private val requestState: DeleteRequestState
) {
    @Composable
    internal fun LazyItemScope.renderPracticeFilter() {
        FilterChipGroup(
            title = stringResource(AppStrings.practice),
            onToggle = PracticeFilterChangeHandler(viewModel)::onPracticeFilterChanged,
            onSelectAll = remember(onChange) { PracticeSelectAll(onChange)::onSelectAll },
            selectedCodes = selectedCodes,
            options = requestState.filterOf().practices.orEmpty(),
            showSelectAll = selectedCodes.size < allCodes.size
        )
    }
}
