/*
 * Serves three value-type lists (blood types, allergies and diseases), each as a cold flow that
 * first checks its own in-memory list and otherwise loads the list from the profile API for the
 * current session's patient. All three fetch methods take the same path: copy the cache under its
 * lock, return the copy if it is not empty, resolve the patient id, call the API through
 * SafeCallAPI, map each item with toModel, refill the cache only with a non-empty result, and
 * emit. Each method locks only its own list, so the three do not block one another. All of this
 * work runs on the injected dispatcher, which is IO unless another is given.
 */
package ch.klara.ehealth.app.data.repository.nonepr.valuetypes

import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.core.data.SafeCallAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import ra.NonEprValueTypeRepository
import timber.log.Timber
import session.EHealthAppSession

/**
 * Caches each value-type list in memory for the life of this instance. Each fetch emits exactly
 * one Resource and then completes.
 */
class NonEprValueTypeRepositoryImpl(
    private val realProfileAPI: RealProfileAPI,
    private val eHealthAppSession: EHealthAppSession,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : NonEprValueTypeRepository {
    /**
     * Each list is also the lock for its own reads and writes. An empty list means not yet loaded,
     * so an API answer with no items is requested again on every call.
     */
    private val diseaseList = mutableListOf<ValueTypeModel>()
    private val allergyList = mutableListOf<ValueTypeModel>()
    private val bloodTypeList = mutableListOf<ValueTypeModel>()

    override fun fetchBloodType(
        language: String,
        isProfessional: Boolean
    ): Flow<Resource<List<ValueTypeModel>>> = flow {
        // Copying under the lock keeps the emitted list unchanged if another collector refills the
        // cache at the same moment.
        val cachedBloodTypes = synchronized(bloodTypeList) { bloodTypeList.toList() }
        if (cachedBloodTypes.isNotEmpty()) {
            // Serve the cached list instead of calling the API again
            emit(Resource.Success(cachedBloodTypes))
            return@flow
        }

        val patientId = eHealthAppSession.getUser()?.patient?.id
        // A missing user, patient or id gives a Failure without any network call, so this case
        // reaches the collector through the same Resource path as an API error.
        val result = patientId
            ?.let {
                SafeCallAPI.callApi {
                    realProfileAPI.getBloodTypeList(it)
                }
            } ?: Resource.Failure(
            DocumentError.ApiErrorException(
                NullPointerException("Patient id is null")
            )
        )

        // Only Success is remapped. A Failure or any other Resource state is passed on unchanged,
        // cast to Resource<Nothing> so it fits the list-typed return.
        val mappedResult = when (result) {
            is Resource.Success -> {
                val mappedList = result.data.map { it.toModel() }
                // Skipping an empty result keeps the cache empty, so the next collection calls the
                // API again. For example, zero blood types returned now means a new request next
                // time.
                if (mappedList.isNotEmpty()) {
                    synchronized(bloodTypeList) {
                        bloodTypeList.clear()
                        bloodTypeList.addAll(mappedList)
                    }
                }
                Resource.Success(mappedList)
            }

            else -> result as Resource<Nothing>
        }
        emit(mappedResult)
    }.flowOn(defaultDispatcher)

    override fun fetchAllergyList(
        language: String,
        isProfessional: Boolean,
    ): Flow<Resource<List<ValueTypeModel>>> = flow {
        val cachedAllergies = synchronized(allergyList) { allergyList.toList() }
        if (cachedAllergies.isNotEmpty()) {
            emit(Resource.Success(cachedAllergies))
            return@flow
        }

        val patientId = eHealthAppSession.getUser()?.patient?.id
        val result = patientId
            ?.let {
                SafeCallAPI.callApi {
                    realProfileAPI.getAllergyList(it)
                }
            } ?: Resource.Failure(
            DocumentError.ApiErrorException(
                NullPointerException("Patient id is null")
            )
        )

        val mappedResult = when (result) {
            is Resource.Success -> {
                val mappedList = result.data.map { it.toModel() }
                // Same rule as for blood types: an empty allergy list is emitted but not cached.
                if (mappedList.isNotEmpty()) {
                    synchronized(allergyList) {
                        allergyList.clear()
                        allergyList.addAll(mappedList)
                    }
                }
                Resource.Success(mappedList)
            }

            else -> result as Resource<Nothing>
        }
        emit(mappedResult)
    }.flowOn(defaultDispatcher)

    override fun fetchDiseaseList(
        language: String,
        isProfessional: Boolean,
    ): Flow<Resource<List<ValueTypeModel>>> = flow {
        val cachedDiseases = synchronized(diseaseList) { diseaseList.toList() }
        if (cachedDiseases.isNotEmpty()) {
            emit(Resource.Success(cachedDiseases))
            return@flow
        }

        val patientId = eHealthAppSession.getUser()?.patient?.id

        Timber.i("Patient id: $patientId")

        // A null patient id and a failed call both end as a Failure, and neither one changes the
        // disease cache.
        val result = patientId
            ?.let {
                SafeCallAPI.callApi {
                    realProfileAPI.getDiseaseList(it)
                }
            } ?: Resource.Failure(
            DocumentError.ApiErrorException(
                NullPointerException("Patient id is null")
            )
        )

        val mappedResult = when (result) {
            is Resource.Success -> {
                val mappedList = result.data.map { it.toModel() }
                if (mappedList.isNotEmpty()) {
                    synchronized(diseaseList) {
                        diseaseList.clear()
                        diseaseList.addAll(mappedList)
                    }
                }
                Resource.Success(mappedList)
            }

            else -> result as Resource<Nothing>
        }
        emit(mappedResult)
    }.flowOn(defaultDispatcher)
}
