/*
 * Implements the tag DAO on the RoomSql helpers; both reads re-emit whenever document_tag changes
 * and share one row mapper.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import kotlinx.coroutines.flow.Flow

/** The tag DAO over the document_tag table, as Room generates it. */
class DocumentTagDao_Impl(private val db: RoomDatabase) : DocumentTagDao {
    /**
     * Reads columns by name, so it does not depend on the column order of SELECT *.
     */
    private fun tag(c: Cursor) = DocumentTag(c.getLong(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("documentId")),
        c.getString(c.getColumnIndexOrThrow("tag")), c.getString(c.getColumnIndexOrThrow("userId")))

    /**
     * All tags the user has, across all documents.
     */
    override fun getAllTags(userId: String): Flow<List<DocumentTag>> =
        db.observe("document_tag", "SELECT * FROM document_tag WHERE userId = ?", arrayOf(userId), ::tag)

    override fun getTagsByDocumentId(documentId: String, userId: String): Flow<List<DocumentTag>> =
        db.observe("document_tag", "SELECT * FROM document_tag WHERE documentId = ? AND userId = ?", arrayOf(documentId, userId), ::tag)

    /**
     * The id is not written, so the table supplies it.
     */
    override fun insert(tag: DocumentTag) =
        db.write("INSERT INTO document_tag (documentId, tag, userId) VALUES (?, ?, ?)", arrayOf(tag.documentId, tag.tag, tag.userId))

    /**
     * Only the tags' ids matter here; three tags give "IN (?, ?, ?)" with their three ids as
     * arguments.
     */
    override fun delete(tags: List<DocumentTag>) =
        db.write("DELETE FROM document_tag WHERE id IN (${marks(tags.size)})", tags.map { it.id }.toTypedArray<Any?>())

    companion object {
        // No type converters are needed.
        @JvmStatic fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
