/*
 * Maps a remote uri to the local copy's path; id is generated, and uri itself need not be unique.
 */
package ch.klara.ehealth.app.data.repository.nonepr.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(
    tableName = "downloadedFiles",
    indices = [Index(value = ["uri"])] // Index for fast lookups
)
data class DownloadedFile(
    val uri: String,
    val localUri: String,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
): Serializable
