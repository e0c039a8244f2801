/*
 * Declares a profile update taking a numeric id and a request DTO, emitting a flow of Resource
 * with no payload.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.profile

import ch.klara.ehealth.app.data.api.epr.request.UpdateProfileRequestDTO
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface UpdateProfileUseCase {
    fun updateProfile(id: Int, updateProfileRequestDTO: UpdateProfileRequestDTO): Flow<Resource<Unit>>
}
