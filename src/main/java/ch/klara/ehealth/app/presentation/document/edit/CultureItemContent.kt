/*
 * Renders the document culture field inside a lazy list item. It reads the current value from the
 * document state and sends selections to the view model.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.R.string as AppStrings
import state.DeleteRequestState

/**
 * Helper composable function for culture item
 */
@Composable
internal fun LazyItemScope.renderCultureItem(
    documentState: DeleteRequestState,
    viewModel: EditDocumentViewModel,
    onSelect: (ValueType) -> Unit
) {
    // getDocumentMetadata is read twice, once for the disabled flag and once for the selected
    // value, so the field is disabled exactly when documentCulture is null. A chosen model is sent
    // to onEvent as SpecialistSuggestionSelected with its type, and a field click reports
    // DOCUMENT_CULTURE through onSelect.
    EditDocumentValueTypeField(
        label = stringResource(AppStrings.documentCulture),
        isDisabled = getDocumentMetadata(documentState).documentCulture == null,
        specialistOptions = emptyList(), // Culture doesn't have specialist options
        onTypeModelChange = { model, type ->
            viewModel.onEvent(
                MetadataAction.SpecialistSuggestionSelected(
                    type = type,
                    suggestion = model
                )
            )
        },
        type = ValueType.DOCUMENT_CULTURE,
        selectedTypeModel = getDocumentMetadata(documentState).documentCulture,
        onfieldClick = { onSelect(ValueType.DOCUMENT_CULTURE) }
    )
}
