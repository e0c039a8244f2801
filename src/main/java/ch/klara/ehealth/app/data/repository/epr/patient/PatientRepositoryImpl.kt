/*
 * Exposes patient-account calls as cold coroutine flows, so each collection sends a new request.
 * Each request goes through SafeCallAPI.callApi with the current tenant id, and a successful
 * payload is converted with toUserModel. Error and failure results are emitted unchanged. flowOn
 * runs the upstream work, including the network call, on the injected dispatcher, which defaults
 * to IO.
 */
package ch.klara.ehealth.app.data.repository.epr.patient

import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.api.epr.request.LinkPatientRequestDto
import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.core.data.SafeCallAPI
import patientrepository.PatientRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import config.AppConfig
import ch.klara.ehealth.core.domain.Resource

/**
 * The dispatcher is a constructor parameter, so callers can replace Dispatchers.IO.
 */
class PatientRepositoryImpl(
    private val patientAPI: PatientAPI,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PatientRepository {

    override fun getUser(): Flow<Resource<UserModel>> =
        flow {
            val result =
                SafeCallAPI
                    .callApi {
                        // The tenant id is read inside the flow, so it is read again on every
                        // collection rather than fixed when the repository is built.
                        patientAPI.getUser(AppConfig.current().tenantId())
                    }
            emit(
                // Only a successful response carries a user to convert; other states pass through.
                when (result) {
                    is Resource.Success -> Resource.Success(result.data.toUserModel())
                    is Resource.Error, is Resource.Failure -> result
                    Resource.Loading -> Resource.Loading
                },
            )
        }.flowOn(defaultDispatcher)

    override fun linkPatient(securityCode: String): Flow<Resource<UserModel>> =
        flow {
            // Unlike getUser, collectors see two emissions here: Loading first, then the mapped
            // result.
            emit(Resource.Loading)
            val result =
                SafeCallAPI
                    .callApi {
                        patientAPI.linkPatient(
                            AppConfig.current().tenantId(),
                            LinkPatientRequestDto(
                                securityCode,
                            ),
                        )
                    }
            emit(
                when (result) {
                    is Resource.Success -> Resource.Success(result.data.toUserModel())
                    is Resource.Error, is Resource.Failure -> result
                    Resource.Loading -> Resource.Loading
                },
            )
        }.flowOn(defaultDispatcher)
}
