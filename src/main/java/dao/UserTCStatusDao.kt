package dao

import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserTCStatus
import kotlinx.coroutines.flow.Flow

/** Whether a user accepted the terms and conditions. */
interface UserTCStatusDao {
    fun insert(status: UserTCStatus)
    fun getTCStatus(userId: String): Flow<UserTCStatus?>
}
