package repository

import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.domain.model.HealthInsuranceModel
import ch.klara.ehealth.app.domain.model.myhealth.MedicalInfoModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** Implemented by MeDataRepositoryImpl: the patient's medical info and insurances, and the doctors to choose from. */
interface MeDataRepository {
    fun fetchMedicalInfo(): Flow<Resource<MedicalInfoModel>>
    fun updateMedicalInfo(info: MedicalInfoModel): Flow<Resource<MedicalInfoModel>>
    fun fetchInsurances(): Flow<Resource<List<HealthInsuranceModel>>>
    fun getDoctorList(): Flow<Resource<List<DoctorModel>>>
}
