/*
 * Per-user favourite flags of documents, observed as flows and written in batches.
 */
package dao

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import kotlinx.coroutines.flow.Flow

/** The favourite flags of documents. */
interface DocumentFavoriteStatusDao {
    /**
     * Only documents the user has marked as favourite.
     */
    fun getFavoriteDocuments(userId: String): Flow<List<DocumentFavoriteStatus>>
    fun getFavoriteStatus(documentId: String, userId: String): Flow<Boolean>
    fun insert(statuses: List<DocumentFavoriteStatus>)
    /**
     * Clears the favourite flag of the listed documents.
     */
    fun updateFavoriteStatus(documentIds: List<String>, userId: String)
}
