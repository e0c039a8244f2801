/*
 * Draws the author-role section of the filter bottom sheet as a FilterChipGroup, with options
 * taken from the request state's filter. Chip toggles go to AuthorRoleFilterChangeHandler, which
 * posts events to the view model. The select-all button calls back through AuthorRoleSelectAll
 * with ValueType.AUTHOR_ROLE.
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

internal class AuthorRoleFilterItem(
    private val onChange: (ValueType) -> Unit,
    private val index: Int,
    private val selectedCodes: List<String>,
    private val allCodes: List<String>,
    private val viewModel: DocumentListViewModel,
    private val requestState: DeleteRequestState
) {
    @Composable
    internal fun LazyItemScope.renderAuthorRoleFilter() {
        FilterChipGroup(
            title = stringResource(AppStrings.authorRole),
            onToggle = AuthorRoleFilterChangeHandler(viewModel)::onAuthorRoleFilterChanged,
            onSelectAll = remember(onChange) { AuthorRoleSelectAll(onChange)::onSelectAll },
            selectedCodes = selectedCodes,
            options = requestState.filterOf().authorRoles.orEmpty(),
            showSelectAll = selectedCodes.size < allCodes.size
        )
    }
}
