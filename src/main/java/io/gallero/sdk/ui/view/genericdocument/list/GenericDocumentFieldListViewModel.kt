/*
 * Mirrors the scanning session's recognition results into state flows for a document field list
 * and passes the list's user actions back to the session. The init block subscribes for the view
 * model's lifetime, and each emitted state overwrites the documents and average confidence flows.
 * Opening and closing details pauses and resumes scanning along with the detailsOpened flag.
 * Submitting adds every session document to the result repository, then navigates with the
 * returned values.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionState
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentNavigationEvent
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LoggerFactory

class GenericDocumentFieldListViewModel(
    private val scanningSession: GenericDocumentScanningSession,
    private val resultRepository: ResultRepository<Any>
) : ViewModel(), IGenericDocumentFieldListView.ViewModel, Router by RouterImpl() {

    override val documents = MutableStateFlow<List<GenericDocument>>(emptyList())
    override val averageConfidence = MutableStateFlow(0.0)
    override val detailsOpened = MutableStateFlow(false)

    init {
        // Errors from the recognition stream are only logged
        scanningSession.observeDocumentRecognitionResults()
            .onEach(::processRecognitionResult)
            .catch { throwable -> LoggerFactory.getLogger().logException(throwable) }
            .launchIn(viewModelScope)
    }

    /**
     * Each state replaces both flows rather than adding to them, so the list shows only the latest
     * emission; documents follow the map's value iteration order.
     */
    private fun processRecognitionResult(documentRecognitionState: DocumentRecognitionState) {
        averageConfidence.value = documentRecognitionState.averageConfidence
        documents.value = documentRecognitionState.documents.values.toList()
    }

    override fun clearClick() {
        scanningSession.clear()
    }

    override fun detailsClosed() {
        scanningSession.pushScanningPausedState(false)
        detailsOpened.value = false
    }

    override fun detailsOpened() {
        scanningSession.pushScanningPausedState(true)
        detailsOpened.value = true
    }

    override fun submitButtonClick() {
        val wrapped = scanningSession.getAllDocuments().map { document ->
            resultRepository.addResult(document)
        }
        // Navigation runs in viewModelScope, so it is dropped if the view model is cleared first;
        // every result has already been added by then.
        viewModelScope.launch {
            navigate(GenericDocumentNavigationEvent.DocumentScanningFinished(wrapped))
        }
    }

}
