package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import state.DeleteRequestState
import z0.a_2

/**
 * Renders a list item for the author content in the [EditDocumentScreen].
 *
 * @param viewModel The [EditDocumentViewModel] used to handle author actions and events.
 * @param onTypeSelected A callback to handle the selection of a document value type.
 * @param requestState The current state of the document, containing the metadata information.
 * @param errorListState The state holding the list handed to the author content.
 */
internal class RenderAuthorItem(
    private val viewModel: EditDocumentViewModel,
    private val onTypeSelected: (ValueType) -> Unit,
    private val requestState: DeleteRequestState,
    private val errorListState: DeleteRequestState,
) {

    @Composable
    operator fun invoke(scope: a_2) {
        // Each value reads getDocumentMetadata(requestState) separately. Null family and given
        // names become empty strings, so the fields always get text. The unnamed arguments bind by
        // position, so their order must match EditDocumentAuthorContent's parameters. Only the
        // type callback is remembered; the other handlers are new instances on every
        // recomposition.
        EditDocumentAuthorContent(
            familyName = getDocumentMetadata(requestState).familyName ?: "",
            givenName = getDocumentMetadata(requestState).givenName ?: "",
            personTitleItem = getDocumentMetadata(requestState).personTitle,
            authorRoleItem = getDocumentMetadata(requestState).authorRole,
            onAuthorFamilyNameChanged = OnAuthorFamilyNameChanged(viewModel),
            onAuthorGivenNameChanged = OnAuthorGivenNameChanged(viewModel),
            onAuthorRoleChanged = OnAuthorRoleChanged(viewModel),
            onAuthorSpecialityChanged = OnAuthorSpecialityChanged(viewModel),
            getErrorList(errorListState),
            OnAuthorChanged(viewModel),
            // The callback is only recreated when onTypeSelected changes
            remember(onTypeSelected) { OnValueTypeSelected(onTypeSelected) },
        )
    }
}
