/*
 * Declares a non-suspending invoke whose Flow emits the UserModel wrapped in Resource.
 */
package usecase

import ch.klara.ehealth.app.domain.model.UserModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

/** Implemented by GetUserUseCaseImpl. */
interface GetUserUseCase {
    operator fun invoke(): Flow<Resource<UserModel>>
}
