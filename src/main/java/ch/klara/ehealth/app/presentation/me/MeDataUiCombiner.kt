/*
 * Merges the three lookup lists and the user's me-data into one Resource of MeDataUiState. Success
 * needs all four inputs to succeed; otherwise the result is Loading while none carries an error,
 * and Failure with the first error found. On success the lists and their display names form the
 * init model, and the stored blood type is replaced by the matching lookup entry.
 */
package ch.klara.ehealth.app.presentation.me

import aa.BloodTypeModel
import aa.MeDataModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.core.domain.Resource as Resource2

fun combineUiData(
    listDiseases: Resource2<List<ValueTypeModel>>,
    listAllergies: Resource2<List<ValueTypeModel>>,
    listBloodType: Resource2<List<ValueTypeModel>>,
    meData: Resource2<MeDataModel>
): Resource2<MeDataUiState> {
    return when {
        // Handle success case for all Resources
        listDiseases.isSuccess && listAllergies.isSuccess && listBloodType.isSuccess && meData.isSuccess -> {

            val initUIModel = MeDataInitUIModel(
                listDiseases = listDiseases.data!!,
                listOfDiseasesDisplayNames = listDiseases.data!!.map { it.displayName },
                listAllergies = listAllergies.data!!,
                listOfAllergiesDisplayNames = listAllergies.data!!.map { it.displayName },
                listBloodType = listBloodType.data!!,
                listOfBloodTypeDisplayNames = listBloodType.data!!.map { it.displayName }
            )

            val tempMeData = meData.data!!

            // The blood type is matched by code against the lookup list; when nothing matches, the
            // returned me-data gets a null blood type instead of keeping the stored one.
            val bloodTypeData = listBloodType.data!!.find { it.code == tempMeData.bloodType?.code }
            val returnBloodType =
                if (bloodTypeData != null) {
                    BloodTypeModel(
                        name = bloodTypeData.displayName,
                        code = bloodTypeData.code
                    )
                } else {
                    null
                }

            val finalMeDataModel = tempMeData.copy(bloodType = returnBloodType)

            val menDataUIList = MeDataUiState(
                meData = finalMeDataModel,
                dataInit = initUIModel
            )

            Resource2.Success(menDataUIList)
        }

        // Handle loading state
        listDiseases.error == null && listAllergies.error == null && listBloodType.error == null && meData.error == null -> {
            Resource2.Loading
        }

        // Handle failure states
        else -> {
            // Errors are taken in the order diseases, allergies, blood type, me-data, so only the
            // first is reported; meData.error is non-null whenever the other three are null,
            // because the branch above already handled the all-null case.
            val error = listDiseases.error
                ?: listAllergies.error
                ?: listBloodType.error
                ?: meData.error!!
            Resource2.Failure(error)
        }
    }
}
