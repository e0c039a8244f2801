package ch.klara.ehealth.app.data.repository.nonepr.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.io.Serializable

/**
 * Keyed by document_id and user_id, so each user has their own read flag for a document.
 */
@Entity(tableName = "document_read_status", primaryKeys = ["document_id", "user_id"])
data class DocumentReadStatus(
    @ColumnInfo(name = "document_id")
    val documentId: String,

    @ColumnInfo(name = "is_read")
    val isRead: Boolean,

    @ColumnInfo(name = "user_id")
    val userId: String,
): Serializable
