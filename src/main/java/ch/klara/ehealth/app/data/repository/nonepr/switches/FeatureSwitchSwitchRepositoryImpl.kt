/*
 * Loads the feature switches for the patient in the current session and emits them once, as a
 * resource wrapping a list of SwitchesFeatureModel. The patient id is read from the session when
 * the flow is collected. If there is no id, the flow emits a Failure and the API is never called.
 * On success each DTO is mapped with toModel, and other states pass through. A companion object
 * keeps one shared instance, created lazily under a lock.
 */
package ch.klara.ehealth.app.data.repository.nonepr.switches

import ch.klara.ehealth.app.data.api.nonepr.SwitchesFeatureAPI
import ch.klara.ehealth.app.domain.model.consent.SwitchesFeatureModel
import ch.klara.ehealth.core.data.SafeCallAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ch.klara.ehealth.core.domain.Resource as ApiResource
import ch.klara.ehealth.core.domain.DocumentError
import session.EHealthAppSession
import switches.FeatureSwitchRepository
import timber.log.Timber

class FeatureSwitchSwitchRepositoryImpl(
    private val switchesFeatureAPI: SwitchesFeatureAPI,
    private val eHealthAppSession: EHealthAppSession,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FeatureSwitchRepository {

    companion object {
        /**
         * Volatile makes a write done inside the synchronized block visible to threads that read
         * it on the lock-free fast path.
         */
        @Volatile private var instance: FeatureSwitchSwitchRepositoryImpl? = null

        /**
         * Returns null until getOrCreateInstance has run at least once.
         */
        fun getInstance(): FeatureSwitchSwitchRepositoryImpl? = instance

        /**
         * Only the first call's arguments are used, and later calls get the existing instance and
         * ignore theirs. Instances made here always use the default IO dispatcher.
         */
        fun getOrCreateInstance(
            switchesFeatureAPI: SwitchesFeatureAPI,
            eHealthAppSession: EHealthAppSession
        ): FeatureSwitchSwitchRepositoryImpl =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                instance ?: FeatureSwitchSwitchRepositoryImpl(
                    switchesFeatureAPI,
                    eHealthAppSession
                ).also { instance = it }
            }
    }
    override fun getSwitchesFeatures(): Flow<ApiResource<List<SwitchesFeatureModel>>> = flow {
        val userModel = eHealthAppSession.getUserModel()
        // A missing user model and a missing patient both give a null id, and both lead to the
        // same Failure.
        val id = userModel?.patient?.id
        Timber.i("Patient id: $id")
        val result: ApiResource<List<SwitchesFeatureModel>> = if (id == null) {
            ApiResource.Failure(
                DocumentError.Exception(NullPointerException("Patient id is null"))
            )
        } else {
            when (val response = SafeCallAPI.callApi(
                api = {
                    switchesFeatureAPI.getSwitchedFeatures(patientId = id)
                }
            )) {
                is ApiResource.Success -> ApiResource.Success(
                    data = response.data.map { it.toModel() }
                )
                // Every non-success state is passed on unchanged
                else -> response as ApiResource<List<SwitchesFeatureModel>>
            }
        }
        // Exactly one value is emitted, with no Loading state before it.
        emit(result)
    }.flowOn(defaultDispatcher)
}
