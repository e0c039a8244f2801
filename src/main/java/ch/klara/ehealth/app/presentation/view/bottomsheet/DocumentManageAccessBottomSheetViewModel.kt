/*
 * Backs a bottom sheet that applies one chosen security value to a group of documents. The
 * constructor starts loading the selectable values into the options flow, and handleEvent stores
 * the user's pick. changeAccessLevel then builds metadata for each document, carrying that pick,
 * and hands it to the base class while the in-progress flow tracks the update. The document list
 * is the base class's database flow, narrowed to the ids held in the saved state.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.BaseDocumentViewModel
import usecase.DocumentActions
import usecase.GetMetadataInitScreenUseCase
import session.EHealthAppSession
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DocumentManageAccessBottomSheetViewModel(
    documentAction: DocumentActions,
    private val metadataInitScreenUseCase: GetMetadataInitScreenUseCase,
    eHealthAppSession: EHealthAppSession,
    stateHandle: SavedStateHandle
) : BaseDocumentViewModel(
    actions = documentAction,
    eHealthAppSession = eHealthAppSession
) {
    /**
     * Stays empty until a successful fetch arrives; other results leave it unchanged.
     */
    private val _options = MutableStateFlow(emptyList<ValueTypeModel>())
    private val options = _options.asStateFlow()
    /**
     * Null until a SelectValue event arrives; changeAccessLevel reads whatever it holds at that
     * moment, null included.
     */
    private val _selectedValue = MutableStateFlow<ValueTypeModel?>(null)
    private val selectedValue = _selectedValue.asStateFlow()
    /**
     * True from the base class's onUpdating callback until either onSuccess or onError resets it.
     */
    private val _inProgress = MutableStateFlow(false)
    private val inProgress = _inProgress.asStateFlow()

    // Keeps only the documents whose ids were passed in the saved state.
    private val _filteredDocuments =
        documentsFromDatabase.map { documents ->
            val ids = stateHandle.get<List<String>>("DOCUMENT_MODEL_ID_LIST") ?: emptyList()
            // The ids are read again on every database emission; a missing key gives an empty list
            // and thus no documents. Example: ids [a, b] over documents a and c yields only a.
            documents.filter { it.id in ids }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList()
        )

    /**
     * Runs once per ViewModel, so options are requested a single time at construction.
     */
    init {
        fetchOptions()
    }

    private fun fetchOptions() {
        viewModelScope.launch {
            // Every emission is handled while the flow runs; a successful result whose
            // documentSecurity is null clears the options to an empty list.
            metadataInitScreenUseCase("en", false).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        _options.value = result.data.documentSecurity ?: emptyList()
                    }
                    else -> {}
                }
            }
        }
    }

    fun changeAccessLevel(
        documents: List<DocumentModel>,
        onFinish: () -> Unit,
        onFail: (statusCode: Int, message: String) -> Unit
    ) {
        viewModelScope.launch {
            // Keyed by document id, so a repeated id keeps only the last document's metadata.
            val metadata = mutableMapOf<String, DocumentMetadataModel>()
            documents.forEach {
                // Null title, description, date, attachment codes and author names become empty
                // strings; the other fields pass through as they are.
                metadata[it.id] = DocumentMetadataModel(
                    documentTitle = it.title ?: "",
                    documentDescription = it.description ?: "",
                    documentType = it.type,
                    documentCategory = it.category,
                    documentDateCreated = it.formatDateTime(true) ?: "",
                    documentFacilityType = it.facility,
                    documentPractice = it.practice,
                    documentFormatCode = it.attachment?.formatCode,
                    documentContentTypeCode = ValueTypeModel(code = it.attachment?.contentType ?: ""),
                    documentCulture = ValueTypeModel(code = it.attachment?.culture ?: ""),
                    documentSecurity = _selectedValue.value,
                    authorRole = it.author?.role,
                    authorSpeciality = it.author?.speciality,
                    authorFirstName = it.author?.getFirstName() ?: "",
                    authorLastName = it.author?.getLastName() ?: "",
                    authorType = it.authorType
                )
            }

            // Both the success and error callbacks clear the in-progress flag before notifying the
            // caller, so the sheet does not stay busy after a failure.
            super.changeAccessLevel(
                updatedDocuments = metadata,
                onUpdating = { _inProgress.value = true },
                onSuccess = {
                    _inProgress.value = false
                    onFinish()
                },
                onError = { statusCode, message ->
                    _inProgress.value = false
                    onFail(statusCode, message)
                }
            )
        }
    }

    fun getFilteredDocuments(): StateFlow<List<DocumentModel>> {
        return _filteredDocuments
    }

    fun getMetadataInitScreenUseCase() = metadataInitScreenUseCase

    fun getSelectedValueState(): StateFlow<ValueTypeModel?> {
        return selectedValue
    }

    fun getOptions(): StateFlow<List<ValueTypeModel>> {
        return options
    }

    fun getInProgressState(): StateFlow<Boolean> {
        return inProgress
    }

    /**
     * Only SelectValue changes state; every other action is ignored here.
     */
    fun handleEvent(event: DocumentListAction) {
        when (event) {
            is DocumentListAction.SelectValue -> {
                _selectedValue.value = event.value
            }
            else -> {}
        }
    }
}
