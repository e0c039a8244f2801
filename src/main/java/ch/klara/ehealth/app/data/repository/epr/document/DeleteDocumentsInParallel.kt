package ch.klara.ehealth.app.data.repository.epr.document

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Starts the deletion of every document and collects the results.
 *
 * @param documents List of documents to delete.
 * @param repo Repository that starts each deletion.
 * @param scope Scope the deletions are started in.
 * @return List of results (true = success, false = failure) aligned with input indices.
 */
internal suspend fun deleteDocumentsInParallel(
    documents: List<DocumentModel>,
    repo: DocumentRepositoryImpl,
    scope: CoroutineScope
): List<Boolean> {

    val deferredList = ArrayList<Deferred<Boolean>>(documents.size)

    // Every deletion is started before any await, so they run concurrently in scope.
    for (i in documents.indices) {
        val deferred = repo.deleteDocumentAsync( scope,documents[i])
        deferredList.add(deferred)
    }

    val results = ArrayList<Boolean>(deferredList.size)
    var i = 0

    // Awaiting in input order keeps results aligned with documents; a deletion that threw rethrows
    // here.
    while (i < deferredList.size) {
        results.add(deferredList[i].await())
        i++
    }

    return results

}
