/*
 * Holds the document for a document menu bottom sheet, filled from navigation arguments kept in
 * the saved state. On creation it reads an optional document id, parent id and preview URI. The id
 * starts a coroutine that keeps the document state in step with the local lookup. Callers read the
 * document either as a one-off value through getDocument or as a read-only flow through
 * getDocumentFlow.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BaseDocumentViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import usecase.DocumentActions

import ch.klara.ehealth.app.R.id as NavigationIds

import session.EHealthAppSession

class DocumentMenuBottomSheetViewModel(
    documentActions: DocumentActions,
    eHealthAppSession: EHealthAppSession,
    stateHandle: SavedStateHandle
) : BaseDocumentViewModel(documentActions, eHealthAppSession) {

    val documentState = MutableStateFlow(DocumentModel())
    private val documentStateFlow = documentState.asStateFlow()

    private var parentId: Int = NavigationIds.defaultParentId

    private val _loadingState = MutableStateFlow(false)
    private val loadingStateFlow = _loadingState.asStateFlow()

    private val eventChannel = Channel<Any>()

    var previewUri: String? = null
        private set

    /**
     * Each argument is optional: a missing key leaves the document empty, the parent id at its
     * default and previewUri null.
     */
    init {
        stateHandle.get<String>("documentItemId")?.let { id ->
            getDocumentLocalById(id)
        }

        stateHandle.get<Int>("PARENT_ID")?.let {
            parentId = it
        }

        stateHandle.get<String>("PREVIEW_DOCUMENT_URI")?.let {
            previewUri = it
        }

        // Loading is cleared straight away, while the document lookup launched above may still be
        // running.
        loadingStateMutable.value = loadingStateMutable.value.copy(loading = false)
    }

    /**
     * Collects for as long as viewModelScope lives, so each later emission replaces the state. A
     * null result resets it to an empty DocumentModel instead of keeping the previous document.
     */
    private fun getDocumentLocalById(id: String) {
        viewModelScope.launch {
            actions.getLocalDocumentByIdUseCase(id)
                .collect { document ->
                    documentState.value = document ?: DocumentModel()
                }
        }
    }

    fun getDocument() = documentState.value

    fun getDocumentFlow(): StateFlow<DocumentModel> = documentStateFlow
}
