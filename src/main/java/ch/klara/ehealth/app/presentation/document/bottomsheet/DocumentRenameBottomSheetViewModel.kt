/*
 * Backs a rename bottom sheet by loading one locally stored document and renaming it. On creation
 * it reads the document id from saved state and starts collecting that document into a state flow.
 * A rename copies every metadata field from that cached document, replaces only the title, and
 * hands the result to the base class rename. A loading flow is set while the base reports updating
 * and cleared before the caller's success or error callback runs.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.BaseDocumentViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import usecase.DocumentActions
import usecase.GetMetadataInitScreenUseCase
import session.EHealthAppSession

class DocumentRenameBottomSheetViewModel(
    private val documentAction: DocumentActions,
    private val getMetadataInitScreenUseCase: GetMetadataInitScreenUseCase,
    eHealthAppSession: EHealthAppSession,
    stateHandle: SavedStateHandle
) : BaseDocumentViewModel(documentAction, eHealthAppSession) {

    /**
     * A missing key becomes an empty string, which is still passed to the local lookup.
     */
    private val documentItemId: String = stateHandle.get<String>("documentItemId") ?: ""

    private val renameLoadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = renameLoadingState.asStateFlow()

    private val mutableDocument = MutableStateFlow<DocumentModel?>(null)
    val document: StateFlow<DocumentModel?> = mutableDocument.asStateFlow()

    init {
        getDocumentLocalById(documentItemId)
    }

    private fun getDocumentLocalById(documentId: String) {
        // The collect call suspends for as long as the flow emits, so later changes to the stored
        // document keep refreshing the cached copy until the view model scope is cancelled.
        viewModelScope.launch {
            actions.getLocalDocumentByIdUseCase(documentId).collect(LocalDocumentCollector(mutableDocument))
        }
    }

    fun renameDocument(
        documentId: String,
        newTitle: String,
        onFinish: () -> Unit,
        onError: (Int, String) -> Unit
    ) {
        // This reads whatever has been collected so far. If nothing has arrived yet, the metadata
        // holds the new title and empty or null values for every other field.
        val document = mutableDocument.value
        val documentMetadataModel = DocumentMetadataModel(
            documentTitle = newTitle,
            documentDescription = document?.description ?: "",
            documentFacilityType = document?.facility,
            documentType = document?.type,
            documentDateCreated = document?.formatDateTime(true) ?: "",
            documentFormatCode = document?.attachment?.formatCode,
            documentCulture = ValueTypeModel(document?.attachment?.culture ?: ""),
            documentContentTypeCode = ValueTypeModel(document?.attachment?.contentType ?: ""),
            documentCategory = document?.category,
            documentSecurity = document?.security,
            documentPractice = document?.practice,
            authorFirstName = document?.author?.getFirstName() ?: "",
            authorLastName = document?.author?.getLastName() ?: "",
            authorRole = document?.author?.role,
            authorSpeciality = document?.author?.speciality
        )
        // Loading is cleared in both end callbacks, so neither outcome leaves it stuck at true.
        super.renameDocument(
            documentId = documentId,
            documentMetadataModel = documentMetadataModel,
            onUpdating = {
                renameLoadingState.value = true
            },
            onSuccess = {
                renameLoadingState.value = false
                onFinish()
            },
            onError = { errorCode, errorMessage ->
                renameLoadingState.value = false
                onError(errorCode, errorMessage)
            }
        )
    }
}
