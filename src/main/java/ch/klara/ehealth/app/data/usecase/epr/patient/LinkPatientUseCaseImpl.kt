/*
 * Passes the security code to the repository's link call and returns its flow, storing the user in
 * the session on each success. Unlike GetUserUseCaseImpl, it never touches the loading state.
 */
package ch.klara.ehealth.app.data.usecase.epr.patient

import ch.klara.ehealth.app.domain.model.UserModel
import patientrepository.PatientRepository as EprRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import ch.klara.ehealth.core.domain.Resource
import usecase.LinkPatientUseCase
import session.EHealthAppSession

class LinkPatientUseCaseImpl(
    private val eprRepository: EprRepository,
    private val appSession: EHealthAppSession
) : LinkPatientUseCase {

    override fun invoke(securityCode: String): Flow<Resource<UserModel>> =
        eprRepository.linkPatient(securityCode)
            .onEach { result ->
                if (result is Resource.Success) {
                    appSession.setUser(result.data)
                }
            }
}
