package dao

import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserProfilePicture
import kotlinx.coroutines.flow.Flow

/** The local file of a user's profile picture. */
interface ProfilePictureDao {
    fun getProfilePicture(userId: String): Flow<UserProfilePicture?>
    fun insert(picture: UserProfilePicture)
}
