/*
 * Draws the facility section of the filter bottom sheet as a FilterChipGroup listing the request
 * state's facilities. Toggles are routed through FacilityFilterChangeHandler to the view model.
 * Select-all is routed through FacilitySelectAll, which reports ValueType.DOCUMENT_FACILITY to
 * onChange.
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

internal class FacilityFilterItem(
    private val onChange: (ValueType) -> Unit,
    private val index: Int,
    private val selectedCodes: List<String>,
    private val allCodes: List<String>,
    private val viewModel: DocumentListViewModel,
    private val requestState: DeleteRequestState
) {
    @Composable
    internal fun LazyItemScope.renderFacilityFilter() {
        FilterChipGroup(
            title = stringResource(AppStrings.facility),
            onToggle = FacilityFilterChangeHandler(viewModel)::onFacilityFilterChanged,
            onSelectAll = remember(onChange) { FacilitySelectAll(onChange)::onSelectAll },
            selectedCodes = selectedCodes,
            options = requestState.filterOf().facilities.orEmpty(),
            showSelectAll = selectedCodes.size < allCodes.size
        )
    }
}
