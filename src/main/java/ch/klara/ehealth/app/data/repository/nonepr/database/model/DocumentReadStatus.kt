package ch.klara.ehealth.app.data.repository.nonepr.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Keyed by document_id alone, so each document has one read flag across all users.
 */
@Entity(tableName = "document_read_status")
data class DocumentReadStatus(
    @PrimaryKey
    @ColumnInfo(name = "document_id")
    val documentId: String,

    @ColumnInfo(name = "is_read")
    val isRead: Boolean,

    @ColumnInfo(name = "user_id")
    val userId: String,
): Serializable
