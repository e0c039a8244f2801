/*
 * Stores one tag per row for a document and user, so a document can carry several tags.
 */
package ch.klara.ehealth.app.data.repository.nonepr.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(
    tableName = "document_tags",
    indices = [Index(value = ["userId"])]
)
data class DocumentTag(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val documentId: String,
    val tag: String,
    val userId: String,
) : Serializable {
    /**
     * Passing id 0 lets Room assign the key on insert.
     */
    constructor(documentId: String, tag: String, userId: String) : this(0, documentId, tag, userId)
}
