/*
 * Renders the document type field, with choices taken from the metadata state and the current
 * value from the document state.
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
 * Helper composable function for type item
 */
@Composable
internal fun LazyItemScope.renderTypeItem(
    metadataState: DeleteRequestState,
    documentState: DeleteRequestState,
    viewModel: EditDocumentViewModel,
    onSelect: (ValueType) -> Unit
) {
    // typeOptions falls back to an empty list when null, and the field is disabled while
    // documentType is null. Selecting a model sends SpecialistSuggestionSelected to the view
    // model, and clicking the field passes DOCUMENT_TYPE to onSelect.
    EditDocumentValueTypeField(
        label = stringResource(AppStrings.documentType),
        isDisabled = getDocumentMetadata(documentState).documentType == null,
        specialistOptions = getMetadataSet(metadataState).typeOptions ?: emptyList(),
        onTypeModelChange = { model, type ->
            viewModel.onEvent(
                MetadataAction.SpecialistSuggestionSelected(
                    type = type,
                    suggestion = model
                )
            )
        },
        type = ValueType.DOCUMENT_TYPE,
        selectedTypeModel = getDocumentMetadata(documentState).documentType,
        onfieldClick = { onSelect(ValueType.DOCUMENT_TYPE) }
    )
}
