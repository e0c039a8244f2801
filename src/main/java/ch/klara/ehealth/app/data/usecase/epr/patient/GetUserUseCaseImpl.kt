/*
 * Wraps the repository's user flow so that each successful result updates the app session before
 * collectors receive it. Failures and other states pass through unchanged.
 */
package ch.klara.ehealth.app.data.usecase.epr.patient

import ch.klara.ehealth.app.domain.model.UserModel
import eprrepository.EprRepository
import ch.klara.ehealth.app.domain.model.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import ch.klara.ehealth.core.domain.Resource
import usecase.GetUserUseCase
import session.EHealthAppSession

class GetUserUseCaseImpl(
    private val eprRepository: EprRepository,
    private val appSession: EHealthAppSession
) : GetUserUseCase {

    override fun invoke(): Flow<Resource<UserModel>> = eprRepository.getUser()
        .onEach { result ->
            if (result is Resource.Success) {
                // The loading state is set before the user is stored, so session observers see
                // loading finish first.
                appSession.setLoadingState(LoadingState.loaded())
                appSession.setUser(result.data)
            }
        }
}
