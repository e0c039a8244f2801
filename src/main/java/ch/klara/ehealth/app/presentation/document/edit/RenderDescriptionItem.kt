package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.R.string as AppStrings
import state.DeleteRequestState
import z0.a_2
import z2.b

/**
 * Renders a list item for the description input field in the [EditDocumentScreen].
 *
 * @param requestState The current state of the document, containing the metadata and description state.
 * @param viewModel The [EditDocumentViewModel] used to handle description change actions.
 */
internal class RenderDescriptionItem(
    private val viewModel: EditDocumentViewModel,
    private val requestState: DeleteRequestState,
) {

    @Composable
    operator fun invoke(scope: a_2) {
        // Unlike the title field, no isError is passed, so an empty description is never flagged.
        // A new handler is built on each recomposition.
        EditDocumentInputField(
            label = b(AppStrings.descriptionLabel),
            value = getDocumentMetadata(requestState).description,
            onValueChange = OnDescriptionChanged(viewModel),
        )
    }
}
