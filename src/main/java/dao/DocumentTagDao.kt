/*
 * A user's own tags on documents, read as flows, added one at a time and removed in batches.
 */
package dao

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import kotlinx.coroutines.flow.Flow

/** The user's own tags on documents. */
interface DocumentTagDao {
    fun getAllTags(userId: String): Flow<List<DocumentTag>>
    fun getTagsByDocumentId(documentId: String, userId: String): Flow<List<DocumentTag>>
    fun insert(tag: DocumentTag)
    /**
     * Removes tags by their id.
     */
    fun delete(tags: List<DocumentTag>)
}
