/*
 * Declares one profile write: an update by id and request DTO, emitted as a Flow of Resource
 * states wrapping a ProfileModel.
 */
package profile

import ch.klara.ehealth.app.data.api.epr.request.UpdateProfileRequestDTO
import ch.klara.ehealth.app.domain.model.ProfileModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** The user's profile on the backend (MockProfileRepositoryImpl). */
interface ProfileRepository {
    fun updateProfile(id: Int, requestDTO: UpdateProfileRequestDTO): Flow<Resource<ProfileModel>>
}
