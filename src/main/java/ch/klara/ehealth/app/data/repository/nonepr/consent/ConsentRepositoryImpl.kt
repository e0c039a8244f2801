/*
 * Wraps ConsentAPI calls that update, create and fetch a patient's consent as cold flows of
 * Resource. Each flow emits Loading, runs its call through SafeCallAPI.callApi, then emits one
 * final value. On success the payload is cast to that call's DTO and mapped to ConsentData, while
 * Failure and Error pass through unchanged. All of this runs on defaultDispatcher.
 */
package ch.klara.ehealth.app.data.repository.nonepr.consent

import consent.ConsentData
import ch.klara.ehealth.app.data.api.nonepr.ConsentAPI
import ch.klara.ehealth.app.data.api.nonepr.model.consent.CreateConsentResponseDTO
import ch.klara.ehealth.app.data.api.nonepr.model.consent.UpdateUserConsentResponseDTO
import ch.klara.ehealth.app.data.api.nonepr.model.consent.UserConsentResponseDTO
import ch.klara.ehealth.app.data.api.request.consent.UpdateConsentRequest
import ch.klara.ehealth.core.data.SafeCallAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import consentrepository.ConsentRepository
import ch.klara.ehealth.core.domain.Resource

/**
 * defaultDispatcher is Dispatchers.IO unless the caller passes another.
 */
class ConsentRepositoryImpl(
    private val consentAPI: ConsentAPI,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ConsentRepository {
    override fun updateUserConsent(
        patientId: String,
        updateConsentRequest: UpdateConsentRequest
    ): Flow<Resource<ConsentData>> = flow {
        // Collectors get Loading before the request starts, even if the request then fails.
        emit(Resource.Loading)
        val result = SafeCallAPI.callApi {
            consentAPI.updateConsentData(
                patient = patientId,
                request = updateConsentRequest
            )
        }
        // The cast sits outside callApi, so a success payload of another type throws
        // ClassCastException to the collector rather than becoming a Resource.
        emit(
            when (result) {
                is Resource.Success -> Resource.Success((result.data as UpdateUserConsentResponseDTO).toModel())
                is Resource.Failure -> result
                is Resource.Error -> result
                // Covers the last Resource case so the when stays exhaustive as an expression.
                Resource.Loading -> Resource.Loading
            }
        )
    }.flowOn(defaultDispatcher)
    /**
     * The ConsentData itself is sent as the request body, and the reply is read as
     * CreateConsentResponseDTO.
     */
    override fun createNewConsent(userConsentModel: ConsentData): Flow<Resource<ConsentData>> = flow {
        emit(Resource.Loading)
        val result = SafeCallAPI.callApi {
            consentAPI.createNewConsent(request = userConsentModel)
        }
        emit(
            when (result) {
                is Resource.Success -> Resource.Success((result.data as CreateConsentResponseDTO).toModel())
                is Resource.Failure -> result
                is Resource.Error -> result
                Resource.Loading -> Resource.Loading
            }
        )
    }.flowOn(defaultDispatcher)

    /**
     * Follows the same Loading-then-result pattern, with the reply read as UserConsentResponseDTO.
     */
    override fun getConsentByPatientId(patientId: String): Flow<Resource<ConsentData>> = flow{
        emit(Resource.Loading)
        val result = SafeCallAPI.callApi {
            consentAPI.getConsentByPatientId(patient = patientId)
        }
        emit(
            when (result) {
                is Resource.Success -> Resource.Success((result.data as UserConsentResponseDTO).toModel())
                is Resource.Failure -> result
                is Resource.Error -> result
                Resource.Loading -> Resource.Loading
            }
        )
    }.flowOn(defaultDispatcher)
}
