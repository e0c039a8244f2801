/*
 * Backs document screens with flows of local documents, read and favourite statuses and tags, and
 * runs every edit through a DocumentActions use case whose results go to small collector objects.
 * Deletion can be undone: deleteDocuments or deleteDocumentsByIds calls deleteDocumentLocalUseCase
 * at once and queues the documents in pendingDeleteIds. That queue must stay unchanged for 1800 ms
 * before deleteDocumentFlow passes it to deleteDocumentsUseCase. cancelDeleteDocument clears the
 * queue and writes the documents back locally. Progress reaches the UI through deleteResult, and
 * through deleteProgress once initialDeleteProgress is collecting deleteDocumentFlow.
 */
package ch.klara.ehealth.app.presentation.document

import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.ConsentBaseViewModel
import ch.klara.ehealth.app.domain.model.LoadingState
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import mc.AppDispatchers
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber
import usecase.DocumentActions
import result.DeleteResult
import session.EHealthAppSession

abstract class BaseDocumentViewModel(
    val actions: DocumentActions,
    private val eHealthAppSession: EHealthAppSession
) : ConsentBaseViewModel(eHealthAppSession) {

    protected val loadingStateMutable = MutableStateFlow(LoadingState(true))
    val loadingState: StateFlow<LoadingState> = loadingStateMutable.asStateFlow()

    protected val documentsMutable = MutableStateFlow<List<DocumentModel>>(listOf())
    val documents: StateFlow<List<DocumentModel>> = this.documentsMutable.asStateFlow()
    /** The documents the user selected (the same flow as [documents]). */
    val selectedDocuments: StateFlow<List<DocumentModel>> get() = documents

    /**
     * Snapshot used by deleteDocumentsByIds, so only ids already loaded here can be deleted that
     * way; any other id is ignored.
     */
    protected val documentsFromDatabase: StateFlow<List<DocumentModel>> =
        actions.getAllLocalDocumentUseCase()
            .stateIn(viewModelScope, AppDispatchers.io, emptyList())

    val readStatuses: StateFlow<List<DocumentReadStatus>> =
        actions.getAllReadDocumentUseCase().stateIn(
            viewModelScope,
            AppDispatchers.io,
            emptyList()
        )

    val favoriteStatuses: StateFlow<List<DocumentFavoriteStatus>> =
        actions.getAllFavoriteDocumentUseCase().stateIn(
            viewModelScope,
            AppDispatchers.io,
            emptyList()
        )

    open val tags: StateFlow<List<DocumentTag>> =
        actions.getAllDocumentTagsUseCase().stateIn(
            viewModelScope,
            AppDispatchers.io,
            emptyList()
        )

    /**
     * Holds Started with the size of one request; cleared when a debounced batch begins deleting
     * or when the user cancels.
     */
    private val deleteResultMutable = MutableStateFlow<DeleteProgress?>(null)
    val deleteResult: StateFlow<DeleteProgress?> = this.deleteResultMutable.asStateFlow()
    private val deleteEvents = Channel<DeleteProgress?>()
    private val deleteEventsFlow = deleteEvents.receiveAsFlow()
    /**
     * Queue awaiting deletion, null when nothing is queued; every new value restarts the 1800 ms
     * debounce window of deleteDocumentFlow.
     */
    private val pendingDeleteIds = MutableStateFlow<List<DocumentModel>?>(null)
    /**
     * Documents handed to deleteDocumentsUseCase and not yet confirmed, kept so failed ids from
     * DeleteResult can be mapped back to full models for restoring.
     */
    private val documentsState = MutableStateFlow(listOf<DocumentModel>())
    /**
     * The exact list instance last handed to deletion; written in the flow's coroutine and read by
     * launched ones.
     */
    @Volatile
    private var handedOverDeleteIds: List<DocumentModel>? = null

    /**
     * Compares by identity, so a list already handed over is not merged into later requests.
     * Example: with [A] handed over, deleting B queues [B]; with [A] still inside its debounce
     * window, it queues [A, B].
     */
    private fun pendingNotHandedOver(): List<DocumentModel> =
        pendingDeleteIds.value?.takeIf { it !== handedOverDeleteIds }.orEmpty()

    // Debounce of 1800 milliseconds to delay the deletion of documents,
    // which allows users to undo the action if needed
    val deleteDocumentFlow: Flow<Resource<*>?> = pendingDeleteIds.debounce {
        1800L
    }.transformLatest { documents ->
        Timber.i("deleteDocumentFlow: $documents")
        deleteResultMutable.value = null
        if (documents == null) {
            emitAll(flowOf(null))
        } else {
            handedOverDeleteIds = documents
            documentsState.value += documents
            emitAll(actions.deleteDocumentsUseCase(documents) ?: flowOf(null))
        }
    }.shareIn(viewModelScope, AppDispatchers.io, 0)
        .onStart {
            // onStart and onEach sit after shareIn, so they run once per collector rather than
            // once per shared value.
            deleteProgress.emit(Resource.Loading)
        }
        .onEach { resource ->
            if (resource is Resource.Success) {
                (resource.data as DeleteResult).failed.let {
                    // Pending documents whose deletion failed are written back through
                    // addDocumentsToLocal.
                    val documentsToAdd = documentsState.value.filter { d ->
                        it.contains(d.id)
                    }
                    addDocumentsToLocal(documentsToAdd)
                }

                // The requested documents are no longer tracked.
                val documentIds = (resource.data as DeleteResult).allRequested.map { it.id }

                // Example: documentsState holds A, B and C and allRequested is A and B, so only C
                // stays tracked.
                val newList = documentsState.value.filter {
                    !documentIds.contains(it.id)
                }

                documentsState.value = newList
            }
            // Forwards every resource, Loading and Failure included, after the bookkeeping above.
            deleteProgress.emit(resource)
        }

    /**
     * Keeps no replay: a value emitted while nothing collects is lost, and emit waits until
     * current collectors take it. The lambdas above read it only while being collected, after
     * construction.
     */
    val deleteProgress = MutableSharedFlow<Resource<*>?>()

    private fun addDocumentsToLocal(documents: List<DocumentModel>) {
        // Launched separately so that onEach or cancelDeleteDocument does not wait for the insert.
        viewModelScope.launch {
            val result = actions.addDocumentLocalUseCase(documents)
            result.collect(AddDocumentsLocalCollector)
        }
    }

    fun deleteDocuments(documents: List<DocumentModel>) {
        // An empty list does nothing, so it neither restarts the debounce nor touches
        // deleteResult.
        if (documents.isNotEmpty()) {
            viewModelScope.launch {
                val pending = pendingNotHandedOver()
                // Clearing first forces a new emission even when the merged list equals the
                // current one, which a StateFlow would drop; the second pendingNotHandedOver call
                // then picks up any list another call wrote during the 200 ms pause.
                pendingDeleteIds.value = null
                delay(200)
                pendingDeleteIds.value = (pending + pendingNotHandedOver() + documents).distinctBy { it.id }
                // Counts only this call's documents, not the merged queue.
                deleteResultMutable.value = DeleteProgress.Started(documents.size)
                // Runs immediately, independent of the debounce; cancelDeleteDocument writes the
                // documents back if the user undoes.
                val result = actions.deleteDocumentLocalUseCase(documents)
                result.collect(DeleteDocumentsCollector)
            }
        }
    }

    fun deleteDocumentsByIds(documentIds: List<String>) {
        // Same steps as deleteDocuments, after mapping ids to models from the current database
        // snapshot.
        val documentsToDelete = documentsFromDatabase.value.filter {
            documentIds.contains(it.id)
        }
        if (documentsToDelete.isNotEmpty()) {
            viewModelScope.launch {
                val pending = pendingNotHandedOver()
                pendingDeleteIds.value = null
                delay(200)
                pendingDeleteIds.value = (pending + pendingNotHandedOver() + documentsToDelete).distinctBy { it.id }
                deleteResultMutable.value = DeleteProgress.Started(documentsToDelete.size)
                val result = actions.deleteDocumentLocalUseCase(documentsToDelete)
                result.collect(DeleteDocumentsByIdsCollector)
            }
        }
    }

    /**
     * Each call adds another collector, which runs the restore and pruning logic again for every
     * result.
     */
    fun initialDeleteProgress() {
        viewModelScope.launch {
            deleteDocumentFlow.collect(DeleteProgressCollector)
        }
    }

    /**
     * Any status row for the id counts as favourite; before the first database emission the list
     * is empty and this returns false.
     */
    fun isFavourite(documentId: String): Boolean {
        return favoriteStatuses.value.any { it.documentId == documentId }
    }

    fun isRead(documentId: String): Boolean {
        return readStatuses.value.any { it.documentId == documentId }
    }

    fun markAsFavourite(documentIds: List<String>, isFavourite: Boolean) {
        viewModelScope.launch {
            val result = actions.updateFavoriteDocumentUseCase(documentIds, isFavourite)
            result.collect(MarkAsFavouriteCollector)
        }
    }

    fun markAsRead(documentIds: List<String>, isRead: Boolean) {
        viewModelScope.launch {
            val result = actions.updateReadDocumentUseCase(documentIds, isRead)
            result.collect(MarkAsReadCollector)
        }
    }

    fun removeTags(tags: List<String>) {
        viewModelScope.launch {
            // Qualified with this@ because the parameter shadows the property; names are matched
            // against DocumentTag.tag, and a name with no current tag is dropped.
            val result = actions.removeDocumentTagUseCase(this@BaseDocumentViewModel.tags.value.filter { it.tag in tags })
            result.collect(RemoveTagsCollector)
        }
    }

    protected fun renameDocument(
        documentId: String,
        documentMetadataModel: DocumentMetadataModel,
        onUpdating: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Int, String) -> Unit
    ) {
        viewModelScope.launch {
            val result = actions.updateDocumentUseCase(documentId, documentMetadataModel)
                .onStart { onUpdating() }
            result.collect(RenameDocumentCollector(onSuccess, onError, this@BaseDocumentViewModel))
        }
    }


    fun resetDeleteDocumentResult() {
        viewModelScope.launch {
            // With no current subscriber this null is dropped, as deleteProgress keeps no replay.
            deleteProgress.emit(null)
        }
    }

    fun setDocuments(documents: List<DocumentModel>) {
        this.documentsMutable.value = documents
    }

    fun addTags(documentId: String, tags: List<String>) {
        viewModelScope.launch {
            val result = actions.addDocumentTagsUseCase(documentId, tags)
            result.collect(AddTagsCollector)
        }
    }

    fun cancelDeleteDocument() {
        viewModelScope.launch {
            // Takes the queue even after it was handed to deleteDocumentsUseCase; the null written
            // next reaches transformLatest after the debounce and emits null.
            val documents = pendingDeleteIds.value
            pendingDeleteIds.value = null
            deleteResultMutable.value = null
            if (documents != null) {
                addDocumentsToLocal(documents)
            }
        }
    }

    protected fun changeAccessLevel(
        updatedDocuments: Map<String, DocumentMetadataModel>,
        onUpdating: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Int, String) -> Unit
    ) {
        viewModelScope.launch {
            val result = actions.changeAccessLevelDocumentUseCase(updatedDocuments)
                .onStart { onUpdating() }
            result.collect(ChangeAccessLevelCollector(onSuccess, onError, this@BaseDocumentViewModel))
        }
    }

}
