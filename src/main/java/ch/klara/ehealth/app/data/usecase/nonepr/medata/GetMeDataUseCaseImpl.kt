/*
 * Builds the user's MeDataModel as a Flow of Resource values. When the session records accepted
 * consent, it combines the user, medical info and insurance flows and emits a merged model
 * whenever any of them emits. Without consent, it maps only the user flow to a model that holds
 * just the profile. In both paths the session's stored user stands in when the repository has
 * none, and a private extension turns a UserModel into a ProfileModel.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.medata

import medata.AllergyItem
import medata.BloodTypeModel
import medata.BodyMeasurements
import medata.DiseaseItem
import medata.MeDataModel
import ch.klara.ehealth.app.domain.model.HealthInsuranceModel as InsuranceModel
import ch.klara.ehealth.app.domain.model.ProfileModel
import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.app.domain.model.myhealth.MedicalInfoModel
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetMeDataUseCase
import patientrepository.PatientRepository as EprRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import noneprrepository.NonEprRepository
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber
import session.EHealthAppSession

class GetMeDataUseCaseImpl (
    private val nonEprRepository: NonEprRepository,
    private val eprRepository: EprRepository,
    private val appSession: EHealthAppSession
): GetMeDataUseCase {
    /**
     * Read from the session on each invoke call, so the branch is fixed when the flow is created
     * and a later change in consent does not switch an existing flow.
     */
    override fun consentAccepted(): Boolean {
        return appSession.isConsentAccepted
    }

    override operator fun invoke(): Flow<Resource<*>> {
        return if (consentAccepted()){
            // combine emits nothing until each of the three flows has emitted at least once, then
            // re-runs buildMeData with the latest value of each.
            combine(
                eprRepository.getUser(),
                nonEprRepository.fetchMedicalInfo(),
                nonEprRepository.fetchInsurances()) {
                userInfo, medicalInfo, insuranceInfo ->
                buildMeData(medicalInfo, insuranceInfo, userInfo, appSession.getUserModel())
            }
        } else {
            eprRepository.getUser().map { userResource ->
                // Falls back to the user stored in the session when the repository has none
                val patient = userResource.data ?: appSession.getUserModel()
                // The else branch runs only when neither the repository nor the session has a
                // user, so failure, error and loading resources pass through unchanged.
                when {
                    patient != null -> Resource.Success(
                        MeDataModel(
                            profileModel = patient.toProfileModel()
                        )
                    )

                    else -> when (userResource) {
                        is Resource.Success -> Resource.Success(MeDataModel(userResource.value.toProfileModel()))
                        is Resource.Failure, is Resource.Error -> userResource
                        Resource.Loading -> userResource
                    }
                }
            }
        }
    }

    private fun buildMeData(
        medicalInfo: Resource<MedicalInfoModel>,
        insuranceInfo: Resource<List<InsuranceModel>>,
        userInfo: Resource<UserModel>,
        userSession: UserModel?
    ): Resource<MeDataModel>{

        // Only a Success user counts, so a loading or failed user resource falls back to the
        // session user.
        val latestProfile = if (userInfo is Resource.Success) userInfo.value else userSession
        // Using data means a medical or insurance resource that is not a success gives null here,
        // and the fields below fall back to their defaults.
        val latestMedicalInfo = medicalInfo.data
        val latestInsuranceInfo = insuranceInfo.data

        Timber.i("Profile: $latestProfile")
        Timber.i("Medical Info: $medicalInfo")
        Timber.i("Insurance Info: $insuranceInfo")

        // For example, a user with no medical info yields height and weight of -1f, null blood
        // type, allergies and diseases, and an empty insurance list.
        return latestProfile?.run {
            Resource.Success(
                MeDataModel(
                    profileModel = this.toProfileModel().copy(
                        avatar = ""
                    ),
                    bodyMeasurements = BodyMeasurements(
                        height = latestMedicalInfo?.height?.toFloat() ?: -1f,
                        heightUnit = "cm",
                        weight = latestMedicalInfo?.weight?.toFloat() ?: -1f,
                        weightUnit = "kg"
                    ),
                    bloodType = latestMedicalInfo?.bloodTypeShortCode?.let {
                        // The short code fills both value and code.
                        BloodTypeModel(value = it, code = it)
                    },
                    allergies = latestMedicalInfo?.allergies?.map {
                        AllergyItem(name = it)
                    },
                    diseases = latestMedicalInfo?.diseases?.map {
                        DiseaseItem(name = it)
                    },
                    healthInsurances = latestInsuranceInfo ?: emptyList()
                )
            )
        }?:run {
            // Reached when neither the user flow nor the session supplies a user.
            Resource.Failure(DocumentError.ApiErrorException(NullPointerException("Profile is null")))
        }
    }

    /**
     * Age is always 0 and middle name and avatar are empty, while phone, addresses and
     * nationalities fall back to empty values when patient is null.
     */
    private fun UserModel.toProfileModel(): ProfileModel {
        return ProfileModel(
            avatar = "",
            firstName = this.firstName,
            middleName = "",
            lastName = this.lastName,
            dob = this.dateOfBirth,
            emailAddress = this.email,
            phoneNumber = this.patient?.mobilePhone ?: "",
            age = 0,
            sexType = this.gender,
            addresses = this.patient?.addresses ?: emptyList(),
            nationalities = this.patient?.nationalities ?: emptyList()
        )
    }
}
