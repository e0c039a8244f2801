/*
 * Records whether each user accepted, with one row per userId since it is the key.
 */
package ch.klara.ehealth.app.data.repository.nonepr.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "userTCStatus")
data class UserTCStatus(
    @PrimaryKey
    val userId: String,
    val isAccepted: Boolean
): Serializable
