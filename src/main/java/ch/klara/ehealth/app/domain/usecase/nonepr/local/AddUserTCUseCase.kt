/*
 * Records the accepted flag for one user id. Since invoke suspends, it can only be called from a
 * coroutine.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface AddUserTCUseCase {
    suspend operator fun invoke(userId: String, accepted: Boolean): Flow<Resource<*>>
}
