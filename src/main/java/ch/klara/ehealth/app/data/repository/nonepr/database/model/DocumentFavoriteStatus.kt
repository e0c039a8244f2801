package ch.klara.ehealth.app.data.repository.nonepr.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Keyed by document_id alone, so each document has one row across all users.
 */
@Entity(tableName = "document_favorite_status")
data class DocumentFavoriteStatus(
    @PrimaryKey
    @ColumnInfo(name = "document_id")
    val documentId: String,

    @ColumnInfo(name = "is_favorite")
    val isFavorite: Boolean,

    @ColumnInfo(name = "user_id")
    val userId: String,
): Serializable
