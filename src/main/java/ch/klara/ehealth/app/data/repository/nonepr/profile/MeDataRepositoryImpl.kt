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
import ch.klara.ehealth.core.domain.Resource as Resource2
import session.EHealthAppSession
import user.UserRepository

/**
 * Reads the patient id from the current session user, so every call except getDoctorList needs a
 * signed-in user with a patient.
 */
class MeDataRepositoryImpl(
    private val meAPI: MeDataAPI,
    private val realProfileAPI: RealProfileAPI,
    private val userRepository: UserRepository,
    private val eHealthAppSession: EHealthAppSession,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) : MeDataRepository {

    /**
     * Emits exactly one value and no Loading first, unlike getDoctorList.
     */
    override fun fetchMedicalInfo(): Flow<Resource2<MedicalInfoModel>> = flow{
        val user = eHealthAppSession.getCurrentUser()
        val patientId = user?.patient?.id
        // A missing user or patient gives a Failure and no network request is sent.
        val result = if (patientId == null) {
            Resource2.Failure(DocumentError.ApiErrorException(
                NullPointerException("Patient id is null")))
        } else {
            val response = SafeCallAPI.callApi {
                realProfileAPI.getMedicalInfo(patientId)
            }
            // Only Success is mapped to the domain model; Failure and Empty are passed on
            // unchanged.
            when(response){
                is Resource2.Success -> {
                    Resource2.Success(response.value.toModel())
                }
                is Resource2.Failure -> response
                is Resource2.Error -> response
                // Kept so the when covers every Resource2 case.
                Resource2.Loading -> Resource2.Loading
            }
        }
        emit(result)
    }.flowOn(defaultDispatcher)

    // Update Medical Information
    override fun updateMedicalInfo(info: MedicalInfoModel): Flow<Resource2<MedicalInfoModel>> = flow{
        val user = eHealthAppSession.getCurrentUser()
        val patientId = user?.patient?.id
        val result = if (patientId == null) {
            Resource2.Failure(DocumentError.ApiErrorException(
                NullPointerException("Patient id is null")))
        } else {
            val  response = SafeCallAPI.callApi {
                // The request body is built inside the callApi block, so it is created only once a
                // patient id exists.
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
                is Resource2.Success -> {
                    Resource2.Success(response.value.toModel())
                }
                is Resource2.Failure -> response
                is Resource2.Error -> response
                Resource2.Loading -> Resource2.Loading
            }
        }
        emit(result)
    }.flowOn(defaultDispatcher)

    override fun fetchInsurances(): Flow<Resource2<List<InsuranceModel>>> = flow {
        val user = eHealthAppSession.getCurrentUser()
        val patientId = user?.patient?.id
        val result = if (patientId == null) {
            Resource2.Failure(DocumentError.ApiErrorException(
                NullPointerException("Patient ID is null")))
        } else {
            val response = SafeCallAPI.callApi {
                realProfileAPI.getInsuranceList(patientId)
            }
            when (response) {
                is Resource2.Success -> {
                    // An empty list from the server stays a Success with an empty list.
                    val insuranceModels = response.value.map { it.toModel() }
                    Resource2.Success(insuranceModels)
                }
                is Resource2.Failure -> response
                is Resource2.Error -> response
                Resource2.Loading -> Resource2.Loading
            }
        }
        emit(result)
    }.flowOn(defaultDispatcher)

    /**
     * Needs no session or patient id.
     */
    override fun getDoctorList(): Flow<Resource2<List<DoctorModel>>> = flow{
        // Collectors get two values here: Loading, then the final result.
        emit(Resource2.Loading)
        val response  =SafeCallAPI.callApi {
            meAPI.getDoctorList()
        }
        val result = when(response){
            is Resource2.Success -> {
                val doctorList = response.value.map { item->
                    item.toDoctorModel()
                }
                Resource2.Success(doctorList)
            }
            is Resource2.Failure -> response
            is Resource2.Error -> response
            Resource2.Loading -> Resource2.Loading
        }
        // The flowOn dispatcher also runs the session lookups and the mapping, not only the
        // request.
        emit(result)
    }.flowOn(defaultDispatcher)

}
