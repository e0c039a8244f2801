/*
 * Per-user read flags of documents, observed as flows and written in batches.
 */
package dao

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import kotlinx.coroutines.flow.Flow

/** The read flags of documents (the database's documentReadStatusDao). */
interface DocumentFavoriteDao {
    /**
     * Only documents the user has read.
     */
    fun getReadDocuments(userId: String): Flow<List<DocumentReadStatus>>
    fun getReadStatus(documentId: String, userId: String): Flow<Boolean>
    fun insert(statuses: List<DocumentReadStatus>)
    /**
     * Sets the listed documents back to unread.
     */
    fun updateReadStatus(documentIds: List<String>, userId: String)
}
