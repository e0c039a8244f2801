/*
 * Exposes one stored document to its screen, keyed by the documentItemId saved-state argument.
 * Construction starts collecting the local copy into a state flow. The tag, favorite and read
 * use-case flows become state flows that run only while observed. updateTags and setFavorite
 * forward changes for the same id to the base class.
 */
package ch.klara.ehealth.app.presentation.document.history

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BaseDocumentViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usecase.DocumentActions
import session.EHealthAppSession

class HistoryDocumentViewModel(
    private val documentActions: DocumentActions,
    private val stateHandle: SavedStateHandle,
    val eHealthAppSession: EHealthAppSession
) : BaseDocumentViewModel(documentActions, eHealthAppSession) {

    /**
     * Starts as a default DocumentModel, so readers see that value until the first non-null load
     * arrives.
     */
    private val _document = MutableStateFlow(DocumentModel())

    private val documentItemId = stateHandle.get<String>("documentItemId").orEmpty()

    val document = _document.asStateFlow()

    fun getCurrentDocument(): DocumentModel = _document.value

    /**
     * Property initializers and init blocks run top to bottom, so this block must stay below
     * _document and documentItemId, which it reads.
     */
    init {
        initialDeleteProgress()
        getDocumentLocalById(documentItemId)
    }

    private var dialogShowTitle: Boolean = stateHandle.get<Boolean>("documentItemToDialogShowTitle") ?: true

    var sharedUri: Uri? = stateHandle.get<Uri>("DOCUMENT_SHARED_URI")
        private set

    /**
     * WhileSubscribed collects the use case only while something observes it; until its first
     * emission readers get an empty list.
     */
    override val tags = documentActions.getTagByDocumentIdUseCase(documentItemId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    val relatedState = documentActions.getFavoriteDocumentUseCase(documentItemId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val historyState = documentActions.getReadDocumentUseCase(documentItemId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private fun getDocumentLocalById(itemId: String) {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, and null emissions are skipped, so the
            // last loaded document is kept.
            documentActions.getLocalDocumentByIdUseCase(itemId)
                .collect { loadedDoc ->
                    loadedDoc?.let { _document.value = it }
                }
        }
    }

    fun updateTags(tags: List<DocumentTag>) {
        // Only each tag's tag value is passed on, under this screen's document id.
        addTags(documentItemId, tags.map { it.tag })
    }

    fun setFavorite(isFavorite: Boolean) {
        markAsFavourite(listOf(documentItemId), isFavorite)
    }
}
