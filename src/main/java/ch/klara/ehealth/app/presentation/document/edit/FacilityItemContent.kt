/*
 * Renders the facility row of a lazy list as a disabled value-type field. The selected facility is
 * read from documentState and the options from metadataState. A change in the field goes to the
 * view model through FacilityValueTypeChangeHandler. A click reports ValueType.DOCUMENT_FACILITY
 * to onTypeSelected through FacilitySelectAction.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

import ch.klara.ehealth.app.R.string as AppStrings

internal class FacilityItemContent(
    private val onTypeSelected: (ValueType) -> Unit,
    private val index: Int,
    private val metadataState: State<MetadataState>,
    private val documentState: State<DocumentState>,
    private val viewModel: EditDocumentViewModel,
) : @Composable (androidx.compose.foundation.lazy.LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        // The field shows as read-only while no facility is set, and a null allowedFacilities
        // gives an empty option list. The click action is remembered per onTypeSelected, but the
        // change handler is rebuilt on each recomposition.
        EditDocumentValueTypeField(
            label = stringResource(AppStrings.EINRICHTUNG),
            shouldShowError = false,
            isEnabled = false,
            shouldShowReadOnly = documentState.value.facilityMetadata == null,
            options = metadataState.value.allowedFacilities ?: listOf(),
            valueType = ValueType.DOCUMENT_FACILITY,
            onValueTypeChanged =
                FacilityValueTypeChangeHandler(
                    viewModel = viewModel,
                ),
            selectedItem = documentState.value.facilityMetadata,
            onClicked = remember(onTypeSelected) { FacilitySelectAction(onSelect = onTypeSelected) },
        )
    }
}
