/*
 * Builds the Gson request body for health data, either from a whole MeDataModel or from a single
 * weight, height or blood type. Any field a factory does not set stays null.
 */
package ch.klara.ehealth.app.data.api.nonepr.model

import medata.BloodTypeModel
import medata.MeDataModel

import java.io.Serializable

import localization.LocaleProvider

import com.google.gson.annotations.SerializedName

data class HealthDataRequestDto (
    @SerializedName("height")
    var height: Int? = null,
    @SerializedName("weight")
    var weight: Int? = null,
    @SerializedName("bloodType")
    var bloodType: String? = null,
    @SerializedName("allergies")
    var allergies: List<String>? = null,
    @SerializedName("deseases")
    var diseases: List<String>? = null,
    @SerializedName("doctorIds")
    var doctorIds: List<Int>? = null,
    @SerializedName("mainEnsurance")
    var mainInsurance: String? = null,
    @SerializedName("additionalEnsurance")
    var additionalInsurance: String? = null,
    @SerializedName("emergencyContacts")
    var emergencyContacts: List<String>? = null,
) : Serializable {
    companion object {
        /**
         * A null link anywhere in a chain, such as missing bodyMeasurements, leaves the matching
         * field null instead of throwing. Allergies and diseases send only their names, and
         * doctors send only their ids.
         */
        fun fromMeData(meDataModel: MeDataModel): HealthDataRequestDto {
            val height = meDataModel.bodyMeasurements?.height?.toInt()
            val weight = meDataModel.bodyMeasurements?.weight?.toInt()
            // Upper-cased with the current locale from LocaleProvider, whereas fromBloodType sends
            // the raw value unchanged.
            val bloodType = meDataModel.bloodType?.value?.uppercase(LocaleProvider.currentLocale)
            val allergies = meDataModel.allergies?.map { it.name }
            val diseases = meDataModel.diseases?.map { it.name }
            val doctorIds = meDataModel.doctorModel?.doctors?.map { it.id }

            // Insurance and emergency contacts are not taken from MeDataModel, so they stay null
            // here.
            return HealthDataRequestDto(
                height = height,
                weight = weight,
                bloodType = bloodType,
                allergies = allergies,
                diseases = diseases,
                doctorIds = doctorIds
            )
        }

        /**
         * Each single-value factory below sets one field and leaves the other eight null.
         */
        fun fromWeight(weight: Int): HealthDataRequestDto {
            return HealthDataRequestDto(
                weight = weight
            )
        }

        fun fromHeight(height: Int): HealthDataRequestDto {
            return HealthDataRequestDto(
                height = height
            )
        }

        fun fromBloodType(bloodType: BloodTypeModel): HealthDataRequestDto {
            return HealthDataRequestDto(
                bloodType = bloodType.value
            )
        }
    }
}
