/*
 * Forwards the profile id and request to the repository and narrows each emission's type to
 * Resource<Unit>.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.profile

import ch.klara.ehealth.app.data.api.epr.request.UpdateProfileRequestDTO
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.UpdateProfileUseCase
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.map
import noneprrepository.NonEprRepository

/** Saves the edited profile; the screen only needs to know that it was saved. */
class UpdateProfileUseCaseImpl(private val nonEprRepository: NonEprRepository) : UpdateProfileUseCase {
    override fun updateProfile(id: Int, updateProfileRequestDTO: UpdateProfileRequestDTO) =
        nonEprRepository.updateProfile(id, updateProfileRequestDTO).map {
            // A Success has its data replaced by Unit, Failure and Error pass on as they are, and
            // Loading stays the same object. With no else branch, a new Resource subtype stops the
            // build here.
            when (it) {
                is Resource.Success -> Resource.Success(Unit)
                is Resource.Failure -> it
                is Resource.Error -> it
                Resource.Loading -> Resource.Loading
            }
        }
}
