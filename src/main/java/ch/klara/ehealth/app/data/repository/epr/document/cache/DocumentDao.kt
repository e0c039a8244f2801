/*
 * Declares the operations on the document table: bulk insert and update, single update,
 * delete-all, a count and a one-shot list read as suspend calls, and Flow reads by id and of all
 * rows that follow later writes.
 */
package ch.klara.ehealth.app.data.repository.epr.document.cache

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.flow.Flow

/** The document table of DocumentDatabase, as InMemoryDocumentCache reads and writes it. */
interface DocumentDao {
    fun insertDocuments(documents: List<DocumentModel>)
    suspend fun deleteAllDocuments()
    fun updateDocuments(documents: List<DocumentModel>)
    suspend fun updateDocument(document: DocumentModel)
    suspend fun getAllDocuments(): List<DocumentModel>
    fun getDocumentById(id: String): Flow<DocumentModel?>
    suspend fun countDocuments(): Int
    fun getDocuments(): Flow<List<DocumentModel>>
}
