/*
 * Renders the document tags editor from the tag list held in the document state.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import state.DeleteRequestState

/**
 * Helper composable function for tag item
 */
@Composable
internal fun LazyItemScope.renderTagItem(
    documentState: DeleteRequestState,
    viewModel: EditDocumentViewModel,
) {
    // Added tags go to the view model's addTag and removed tags to removeTag. Both handler objects
    // are built anew on each recomposition.
    EditDocumentTag(
        label = stringResource(AppStrings.documentTags),
        tags = getTagList(documentState),
        onAddEvent = AddTagHandler(viewModel),
        onActionEvent = RemoveTagHandler(viewModel)
    )
}
