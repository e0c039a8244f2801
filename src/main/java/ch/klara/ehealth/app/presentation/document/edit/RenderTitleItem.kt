package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.R.string as AppStrings
import state.DeleteRequestState
import z0.a_2
import z2.b

/**
 * Renders a list item for the title input field in the [EditDocumentScreen].
 *
 * @param requestState The current state of the document, containing the metadata and title validation state.
 * @param viewModel The [EditDocumentViewModel] used to handle title change actions.
 */
internal class RenderTitleItem(
    private val viewModel: EditDocumentViewModel,
    private val requestState: DeleteRequestState,
) {

    @Composable
    operator fun invoke(scope: a_2) {
        // The error flag depends only on emptiness: "" is flagged, while a title of spaces is not.
        // A new OnTitleChanged is created on every recomposition.
        EditDocumentInputField(
            label = b(AppStrings.titleLabel),
            value = getDocumentMetadata(requestState).title,
            isError = getDocumentMetadata(requestState).title.isEmpty(),
            onValueChange = OnTitleChanged(viewModel),
        )
    }
}
