/*
 * Implements the terms-and-conditions DAO: it stores each user's acceptance as 1 or 0 and observes
 * it as a flow that re-emits on every change to user_terms_and_conditions.
 */
package dao

import androidx.room.RoomDatabase
import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserTCStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The terms-and-conditions DAO over the user_terms_and_conditions table, as Room generates it. */
class UserTermsDao_Impl(private val db: RoomDatabase) : UserTCStatusDao {
    /**
     * Replaces a row that clashes on a key, so the latest acceptance state wins.
     */
    override fun insert(status: UserTCStatus) =
        db.write("INSERT OR REPLACE INTO user_terms_and_conditions (userId, accepted) VALUES (?, ?)", arrayOf(status.userId, if (status.isAccepted) 1 else 0))

    override fun getTCStatus(userId: String): Flow<UserTCStatus?> =
        db.observe("user_terms_and_conditions", "SELECT accepted FROM user_terms_and_conditions WHERE userId = ?", arrayOf(userId)) {
            // A stored 1 means accepted; any other value means not accepted.
            UserTCStatus(userId, it.getInt(0) == 1)
        }.map { it.firstOrNull() }

    companion object {
        /**
         * No type converters are needed.
         */
        @JvmStatic fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
