/*
 * Implements the read-flag DAO on the shared RoomSql helpers: reads are observed flows that re-run
 * whenever document_read_unread changes, and every write runs in its own transaction.
 */
package dao

import androidx.room.RoomDatabase
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The read-flag DAO over the document_read_unread table, as Room generates it. */
class DocumentFavoriteDao_Impl(private val db: RoomDatabase) : DocumentFavoriteDao {
    /**
     * The WHERE clause already picks read rows only.
     */
    override fun getReadDocuments(userId: String): Flow<List<DocumentReadStatus>> =
        db.observe("document_read_unread", "SELECT * FROM document_read_unread WHERE readStatus = 1 AND userId = ?", arrayOf(userId)) {
            // isRead is fixed to true by the filter, and userId comes from the argument, so only
            // documentId is read from the cursor.
            DocumentReadStatus(it.getString(it.getColumnIndexOrThrow("documentId")), true, userId)
        }

    override fun getReadStatus(documentId: String, userId: String): Flow<Boolean> =
        db.observe("document_read_unread", "SELECT readStatus FROM document_read_unread WHERE documentId = ? AND userId = ?", arrayOf(documentId, userId)) {
            // Maps a 1 to read; any other stored value counts as unread.
            it.getInt(0) == 1
        }.map { it.firstOrNull() ?: false }

    override fun insert(statuses: List<DocumentReadStatus>) = statuses.forEach {
        // One transaction per status; a row that clashes on a key is replaced. The Boolean is
        // stored as 1 or 0.
        db.write("INSERT OR REPLACE INTO document_read_unread (documentId, readStatus, userId) VALUES (?, ?, ?)", arrayOf(it.documentId, if (it.isRead) 1 else 0, it.userId))
    }

    /**
     * Placeholders and arguments line up: for ids a, b, c the SQL ends "IN (?, ?, ?)" and the
     * arguments are [userId, a, b, c].
     */
    override fun updateReadStatus(documentIds: List<String>, userId: String) =
        db.write("UPDATE document_read_unread SET readStatus = 0 WHERE userId = ? AND documentId IN (${marks(documentIds.size)})", (listOf(userId) + documentIds).toTypedArray<Any?>())

    companion object {
        // No type converters are needed, so the list is empty.
        @JvmStatic fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
