/*
 * Streams the user's profile picture record. Elements may be null, so collectors must handle the
 * case where no picture is present.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserProfilePicture
import kotlinx.coroutines.flow.Flow

interface GetUserProfilePictureUseCase {
    operator fun invoke(): Flow<UserProfilePicture?>
}
