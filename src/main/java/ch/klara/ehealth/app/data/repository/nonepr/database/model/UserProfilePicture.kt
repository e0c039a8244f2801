/*
 * Keeps one optional local image path per user, keyed by userId.
 */
package ch.klara.ehealth.app.data.repository.nonepr.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * These columns match the table that MIGRATION_1_2 rebuilds.
 */
@Entity(tableName = "profile_picture")
data class UserProfilePicture(
    @ColumnInfo(name = "userId")
    @PrimaryKey
    val userId: String,

    @ColumnInfo(name = "localUri")
    val localUri: String?,
): Serializable
