package medata

import ch.klara.ehealth.app.domain.model.EmergencyContactModel
import ch.klara.ehealth.app.domain.model.HealthInsuranceModel
import ch.klara.ehealth.app.domain.model.MeDataDoctorModel
import ch.klara.ehealth.app.domain.model.ProfileAppointmentModel
import ch.klara.ehealth.app.domain.model.ProfileModel
import java.io.Serializable

/**
 * The signed-in person's own health data as the "me" screens show it: profile, family doctors,
 * laboratory results, body measurements, blood type, allergies, diseases, insurances, emergency
 * contacts and appointments (built by ProfileResponseDto.toMeData and GetMeDataUseCaseImpl).
 */
data class MeDataModel(
    val profileModel: ProfileModel,
    val doctorModel: MeDataDoctorModel? = null,
    val laboratoryGroup: List<LaboratoryResultGroup>? = null,
    val bodyMeasurements: BodyMeasurements? = null,
    val bloodType: BloodTypeModel? = null,
    val allergies: List<AllergyItem>? = null,
    val diseases: List<DiseaseItem>? = null,
    val healthInsurances: List<HealthInsuranceModel>? = null,
    val emergencyContacts: List<EmergencyContactModel>? = null,
    val appointments: List<ProfileAppointmentModel>? = null,
    val diet: String? = null,
) : Serializable

data class BodyMeasurements(val height: Float, val heightUnit: String, val weight: Float, val weightUnit: String) : Serializable

data class BloodTypeModel(val value: String, val code: String) : Serializable

data class AllergyItem(val name: String) : Serializable

data class DiseaseItem(val name: String) : Serializable

/** The laboratory results of one health check date. */
data class LaboratoryResultGroup(val date: String, val results: List<LaboratoryResultModel>) : Serializable

data class LaboratoryResultModel(
    val name: String,
    val result: String,
    val measurementUnit: String,
    val version: Int,
    val date: String?,
) : Serializable
