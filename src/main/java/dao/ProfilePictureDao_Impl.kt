/*
 * Implements the profile picture DAO: one row per user with the local file's uri, read as a flow
 * that follows profile_picture, and written by replacement.
 */
package dao

import androidx.room.RoomDatabase
import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserProfilePicture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The profile picture DAO over the profile_picture table, as Room generates it. */
class ProfilePictureDao_Impl(private val db: RoomDatabase) : ProfilePictureDao {
    override fun getProfilePicture(userId: String): Flow<UserProfilePicture?> =
        db.observe("profile_picture", "SELECT localUri FROM profile_picture WHERE userId = ?", arrayOf(userId)) {
            // Only localUri is selected, at column 0; the userId comes from the argument.
            UserProfilePicture(userId, it.getString(0))
        }.map { it.firstOrNull() }

    /**
     * Replaces any earlier picture row that clashes on a key, so storing a new picture overwrites
     * the old one.
     */
    override fun insert(picture: UserProfilePicture) =
        db.write("INSERT OR REPLACE INTO profile_picture (userId, localUri) VALUES (?, ?)", arrayOf(picture.userId, picture.localUri))

    companion object {
        // Has no type converters.
        @JvmStatic fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
