/*
 * Bridges the local document flow into the view model's state flow, copying each non-null emission
 * into the flow it was given.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class LocalDocumentCollector(
    private val mutableDocument: MutableStateFlow<DocumentModel?>
) : FlowCollector<DocumentModel?> {

    override suspend fun emit(value: DocumentModel?) {
        setDocument(value)
    }

    // Null emissions keep the last known document.
    private fun setDocument(value: DocumentModel?) {
        value?.let {
            mutableDocument.value = it
        }
    }

}
