/*
 * Declares a non-suspending invoke that takes a security code and emits a UserModel wrapped in
 * Resource.
 */
package usecase

import ch.klara.ehealth.app.domain.model.UserModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

/** Implemented by LinkPatientUseCaseImpl. */
interface LinkPatientUseCase {
    operator fun invoke(securityCode: String): Flow<Resource<UserModel>>
}
