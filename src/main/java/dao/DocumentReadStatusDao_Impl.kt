/*
 * Implements the favourite-flag DAO on the RoomSql helpers: reads are flows that re-emit whenever
 * document_favorite changes, and each write runs in a transaction of its own.
 */
package dao

import androidx.room.RoomDatabase
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The favourite-flag DAO over the document_favorite table, as Room generates it. */
class DocumentReadStatusDao_Impl(private val db: RoomDatabase) : DocumentFavoriteStatusDao {
    /**
     * Only rows with favoriteStatus 1 are selected.
     */
    override fun getFavoriteDocuments(userId: String): Flow<List<DocumentFavoriteStatus>> =
        db.observe("document_favorite", "SELECT * FROM document_favorite WHERE favoriteStatus = 1 AND userId = ?", arrayOf(userId)) {
            // isFavorite is true because of the filter; userId is taken from the argument, not the
            // row.
            DocumentFavoriteStatus(it.getString(it.getColumnIndexOrThrow("documentId")), true, userId)
        }

    override fun getFavoriteStatus(documentId: String, userId: String): Flow<Boolean> =
        db.observe("document_favorite", "SELECT favoriteStatus FROM document_favorite WHERE documentId = ? AND userId = ?", arrayOf(documentId, userId)) {
            // Turns the selected column into a Boolean. With no matching row the list is empty and
            // the map below yields false.
            it.getInt(0) == 1
        }.map { it.firstOrNull() ?: false }

    override fun insert(statuses: List<DocumentFavoriteStatus>) = statuses.forEach {
        // Each status is written in its own transaction, and a row that clashes on a key is
        // replaced. The flag is stored as 1 or 0.
        db.write("INSERT OR REPLACE INTO document_favorite (documentId, favoriteStatus, userId) VALUES (?, ?, ?)", arrayOf(it.documentId, if (it.isFavorite) 1 else 0, it.userId))
    }

    /**
     * userId takes the first placeholder and the ids fill the IN list; two ids give "IN (?, ?)"
     * with arguments [userId, id1, id2].
     */
    override fun updateFavoriteStatus(documentIds: List<String>, userId: String) =
        db.write("UPDATE document_favorite SET favoriteStatus = 0 WHERE userId = ? AND documentId IN (${marks(documentIds.size)})", (listOf(userId) + documentIds).toTypedArray<Any?>())

    companion object {
        // Has no type converters.
        @JvmStatic fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
