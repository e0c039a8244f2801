/*
 * Turns a Gson-deserialized profile payload into the app's MeDataModel. Each field is nullable and
 * bound to a JSON key by SerializedName, and several keys are spelled differently from their
 * properties, such as "deseases" and "mainEnsurance". toMeData builds the profile, doctor, lab,
 * measurement, blood-type, allergy, disease, contact and appointment parts, then passes them
 * positionally to MeDataModel. Missing text becomes empty and missing numbers zero, while most
 * missing lists stay null.
 */
package ch.klara.ehealth.app.data.api.nonepr.model

import medata.AllergyItem
import medata.BloodTypeModel
import medata.BodyMeasurements
import medata.DiseaseItem
import medata.LaboratoryResultGroup
import medata.MeDataModel

import ch.klara.ehealth.app.data.api.epr.model.patient.AddressResponseDto
import ch.klara.ehealth.app.domain.model.AddressModel
import ch.klara.ehealth.app.domain.model.MeDataDoctorModel
import ch.klara.ehealth.app.domain.model.ProfileModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ProfileResponseDto (
    @SerializedName("id") var id: Int,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("middleName") var middleName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("addresses") val addresses: List<AddressResponseDto>? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("sexType") var sexType: String? = null,
    @SerializedName("birthDate") var birthDate: String? = null,
    @SerializedName("height") var height: Int? = null,
    @SerializedName("weight") var weight: Int? = null,
    @SerializedName("bloodType") var bloodType: String? = null,
    @SerializedName("allergies") var allergies: List<String>? = null,
    @SerializedName("deseases") var diseases: List<String>? = null,
    @SerializedName("doctorIds") var doctorIds: List<String>? = null,
    @SerializedName("familyDoctors") var familyDoctors: ArrayList<FamilyDoctors>? = null,
    @SerializedName("lastAppointment") var lastAppointment: String? = null,
    @SerializedName("mainEnsurance") var mainInsurance: String? = null,
    @SerializedName("additionalEnsurance") var additionalInsurance: List<String>? = null,
    @SerializedName("age") var age: Int? = null,
    @SerializedName("emergencyContacts") var emergencyContacts: List<EmergencyContactDto>? = null,
    @SerializedName("healthChecks") var healthChecks: List<HealthCheck>? = null,
    @SerializedName("appointments") var appointments: List<ProfileAppointmentDto>? =  null,
): Serializable {
    // Groups the health checks by date, keeping the order in which dates first appear.
    private fun prepareLaboResults(healthChecks: List<HealthCheck>?): List<LaboratoryResultGroup>? {
        // groupBy keeps first-seen date order, so checks dated A, B, A give two groups: A holding
        // the first and third checks, then B. A null date is labelled "", and a null input list
        // returns null.
        val laboResults: List<LaboratoryResultGroup>? = healthChecks?.groupBy { it.date }?.map { (date, healths) ->
            LaboratoryResultGroup(date ?: "", healths.map { it.toLaboratoryResultModel() })
        }
        return laboResults
    }

    fun toMeData(): MeDataModel {
        // The first positional argument is always an empty string. Absent name, contact,
        // birth-date and sex values become "", and a missing age becomes 0.
        val profile = ProfileModel(
            "",
            firstName = firstName ?: "",
            middleName = middleName ?: "",
            lastName = lastName ?: "",
            dob = birthDate ?: "",
            emailAddress = email ?: "",
            phoneNumber = phoneNumber ?: "",
            age = age ?: 0,
            sexType = sexType ?: "",
            addresses = addresses?.map {
              // Copies street, city, postal code, state and country in constructor order. A null
              // address list yields an empty list rather than null.
              AddressModel(
                  it.street,
                  it.city,
                  it.postalCode,
                  it.state,
                  it.country
              )
            } ?: emptyList()
        )
        // doctors stays null when familyDoctors is null, so consumers must handle that. A missing
        // lastAppointment becomes "".
        val doctorModel = MeDataDoctorModel(
            doctors = familyDoctors?.map {
                it.toDoctorModel()
            },
            lastAppointment = lastAppointment ?: ""

        )
        val laboratoryGroup = prepareLaboResults(healthChecks)
        // Units are fixed, so height 180 becomes 180.0 "cm". A missing height or weight becomes
        // 0f.
        val bodyMeasurements = BodyMeasurements(
            height ?.toFloat() ?: 0f, "cm",
            weight?.toFloat() ?: 0f, "kg"
        )
        // The same string fills both BloodTypeModel parameters. A null blood type gives a null
        // model.
        val bloodType = bloodType?.let { BloodTypeModel(it, it) }
        val allergies = allergies?.map { AllergyItem(it) }
        val diseases = diseases?.map { DiseaseItem(it) }

        val emergencyContacts = emergencyContacts?.map { it.toEmergencyContactModel() }
        val appointments = appointments?.map { it.ProfileAppointmentModel() }

        // Arguments are positional, so their order must match the MeDataModel constructor. The
        // eighth slot is always passed null.
        return MeDataModel(
            profile,
            doctorModel,
            laboratoryGroup,
            bodyMeasurements,
            bloodType,
            allergies,
            diseases,
            null,
            emergencyContacts,
            appointments
        )
    }
}
