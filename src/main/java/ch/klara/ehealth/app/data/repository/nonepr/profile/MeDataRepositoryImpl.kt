/*
 * Serves medical info, insurance and doctor data as cold flows. Each flow calls a remote API once
 * per collection and emits a Resource result. The three patient-scoped calls first read the
 * patient id from the current session user. If that id is missing, they emit a Failure without any
 * network call. Success responses are converted to domain models, while Failure and Error outcomes
 * pass through unchanged, and every body runs on the injected dispatcher.
 */
package ch.klara.ehealth.app.data.repository.nonepr.profile

import ch.klara.ehealth.app.data.api.nonepr.MeDataAPI
import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI
import ch.klara.ehealth.app.data.api.nonepr.model.profile.ProfileMedicalInfoDto
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.domain.model.HealthInsuranceModel as InsuranceModel
import ch.klara.ehealth.app.domain.model.myhealth.MedicalInfoModel
import ch.klara.ehealth.core.data.SafeCallAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.MeDataRepository
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import session.EHealthAppSession
import user.UserRepository

/**
 * The dispatcher defaults to Dispatchers.IO, but a caller such as a test can pass another.
 */
class MeDataRepositoryImpl(
    private val meAPI: MeDataAPI,
    private val realProfileAPI: RealProfileAPI,
    private val userRepository: UserRepository,
    private val eHealthAppSession: EHealthAppSession,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) : MeDataRepository {

    /**
     * Emits exactly one value per collection, with no Loading state before it.
     */
    override fun fetchMedicalInfo(): Flow<Resource<MedicalInfoModel>> = flow{
        val user = eHealthAppSession.getCurrentUser()
        val patientId = user?.patient?.id
        // A null user and a null patient both land here, reported as a Failure wrapping a
        // NullPointerException rather than thrown.
        val result = if (patientId == null) {
            Resource.Failure(DocumentError.ApiErrorException(
                NullPointerException("Patient id is null")))
        } else {
            // SafeCallAPI hands back a Resource, so the when below only reshapes the success value
            // and forwards the rest as they are.
            val response = SafeCallAPI.callApi {
                realProfileAPI.getMedicalInfo(patientId)
            }
            when(response){
                is Resource.Success -> {
                    // Only this branch changes type, mapping the DTO to a MedicalInfoModel.
                    Resource.Success(response.value.toModel())
                }
                is Resource.Failure -> response
                is Resource.Error -> response
                // Kept so the when covers every Resource case.
                Resource.Loading -> Resource.Loading
            }
        }
        emit(result)
    }.flowOn(defaultDispatcher)

    // Update Medical Information
    override fun updateMedicalInfo(info: MedicalInfoModel): Flow<Resource<MedicalInfoModel>> = flow{
        val user = eHealthAppSession.getCurrentUser()
        val patientId = user?.patient?.id
        // The session patient id picks the path, but the body carries info.patientId, so the two
        // can differ.
        val result = if (patientId == null) {
            Resource.Failure(DocumentError.ApiErrorException(
                NullPointerException("Patient id is null")))
        } else {
            val  response = SafeCallAPI.callApi {
                // The fields are passed by position, so their order must match the
                // ProfileMedicalInfoDto constructor.
                val updateBody = ProfileMedicalInfoDto(
                    info.id,
                    info.patientId,
                    info.bloodTypeShortCode,
                    info.height,
                    info.weight,
                    info.allergies,
                    info.diseases,
                )
                realProfileAPI.updateMedicalInfo(patientId,updateBody)
            }
            when(response){
                is Resource.Success -> {
                    // The record the server returns, not the input info, becomes the emitted
                    // model.
                    Resource.Success(response.value.toModel())
                }
                is Resource.Failure -> response
                is Resource.Error -> response
                Resource.Loading -> Resource.Loading
            }
        }
        emit(result)
    }.flowOn(defaultDispatcher)

    override fun fetchInsurances(): Flow<Resource<List<InsuranceModel>>> = flow {
        val user = eHealthAppSession.getCurrentUser()
        val patientId = user?.patient?.id
        val result = if (patientId == null) {
            Resource.Failure(DocumentError.ApiErrorException(
                NullPointerException("Patient ID is null")))
        } else {
            val response = SafeCallAPI.callApi {
                realProfileAPI.getInsuranceList(patientId)
            }
            when (response) {
                is Resource.Success -> {
                    // Each insurance DTO is mapped on its own; an empty response list gives a
                    // Success holding an empty list.
                    val insuranceModels = response.value.map { it.toModel() }
                    Resource.Success(insuranceModels)
                }
                is Resource.Failure -> response
                is Resource.Error -> response
                Resource.Loading -> Resource.Loading
            }
        }
        emit(result)
    }.flowOn(defaultDispatcher)

    /**
     * Unlike the other methods, this one needs no session user and emits Loading before the
     * result, so collectors see two values.
     */
    override fun getDoctorList(): Flow<Resource<List<DoctorModel>>> = flow{
        emit(Resource.Loading)
        val response  =SafeCallAPI.callApi {
            meAPI.getDoctorList()
        }
        val result = when(response){
            is Resource.Success -> {
                val doctorList = response.value.map { item->
                    item.toDoctorModel()
                }
                Resource.Success(doctorList)
            }
            is Resource.Failure -> response
            is Resource.Error -> response
            Resource.Loading -> Resource.Loading
        }
        // Failure and Error reach collectors here as the second emission, after Loading.
        emit(result)
    }.flowOn(defaultDispatcher)

}
