/*
 * Deletes a batch of documents and reports the outcome through the collector: first Loading, then
 * one Success that splits the ids into succeeded and failed, or an immediate Failure when the
 * batch is empty.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import result.DeleteResult
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource

internal suspend fun DocumentRepositoryImpl.deleteDocumentsFlow(
    documents: List<DocumentModel>,
    collector: FlowCollector<Resource<DeleteResult>>
) {

    // An empty list ends with a Failure and no Loading state.
    if (documents.isEmpty()) {
        collector.emit(
            Resource.Failure(
                DocumentError.ApiErrorException(
                    Exception("No documents to delete")
                )
            )
        )
        return
    }

    val succeeded = mutableListOf<String>()
    val failed = mutableListOf<String>()

    // Emit loading
    collector.emit(Resource.Loading)

    withContext(Dispatchers.Default) {
        // Results keep input order, so [true, false] puts the first id in succeeded and the second
        // in failed.
        val results = deleteDocumentsInParallel(documents, this@deleteDocumentsFlow, this)
        results.forEachIndexed { index, success ->
            if (success) {
                succeeded += documents[index].id
            } else {
                failed += documents[index].id
            }
        }
    }

    // Success is emitted even when every deletion failed, so callers must read the failed list.
    collector.emit(
        Resource.Success(
            DeleteResult(
                allRequested = documents,
                succeeded = succeeded,
                failed = failed
            )
        )
    )
}
