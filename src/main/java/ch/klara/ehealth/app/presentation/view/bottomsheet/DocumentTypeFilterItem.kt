/*
 * Draws the document-type section of the filter bottom sheet as a FilterChipGroup whose chips are
 * the categories from the request state's filter. Toggles go to a DocumentCategoryToggle built on
 * the view model. Select-all goes to a DocumentTypeSelectAll that wraps onChange.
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

internal class DocumentTypeFilterItem(
    private val onChange: (ValueType) -> Unit,
    private val index: Int,
    private val selectedCodes: List<String>,
    private val allCodes: List<String>,
    private val viewModel: DocumentListViewModel,
    private val requestState: DeleteRequestState
) {
    @Composable
    internal fun LazyItemScope.renderDocumentTypeFilter() {
        FilterChipGroup(
            title = stringResource(AppStrings.documentType),
            onToggle = DocumentCategoryToggle(viewModel),
            onSelectAll = remember(onChange) { DocumentTypeSelectAll(onChange) },
            selectedCodes = selectedCodes,
            options = requestState.filterOf().categories.orEmpty(),
            showSelectAll = selectedCodes.size < allCodes.size
        )
    }
}
