/*
 * Renders the mandatory document security field. The selectable options come from one state and
 * the current value from another, and selections go to the view model.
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
 * Helper composable function for security level item
 */
@Composable
internal fun LazyItemScope.renderSecurityItem(
    metadataState: DeleteRequestState,
    viewModel: EditDocumentViewModel,
    documentState: DeleteRequestState,
    onSelect: (ValueType) -> Unit
) {
    // metadataState supplies securityOptions, or an empty list when it is null. documentState
    // supplies documentSecurity, and the field is disabled while that value is null. A chosen
    // model reaches onEvent as SpecialistSuggestionSelected, and a click reports
    // DOCUMENT_SECURITY.
    EditDocumentValueTypeField(
        label = stringResource(AppStrings.documentSecurity),
        isMandatory = true,
        isDisabled = getDocumentMetadata(documentState).documentSecurity == null,
        specialistOptions = getMetadataSet(metadataState).securityOptions ?: emptyList(),
        onTypeModelChange = { model, type ->
            viewModel.onEvent(
                MetadataAction.SpecialistSuggestionSelected(
                    type = type,
                    suggestion = model
                )
            )
        },
        type = ValueType.DOCUMENT_SECURITY,
        selectedTypeModel = getDocumentMetadata(documentState).documentSecurity,
        onfieldClick = { onSelect(ValueType.DOCUMENT_SECURITY) }
    )
}
