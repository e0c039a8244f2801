/*
 * Holds a disease record read from JSON by Gson and turns it into the domain DiseaseModel.
 */
package ch.klara.ehealth.app.data.api.nonepr.model.vaccine

import ch.klara.ehealth.app.domain.model.medication.DiseaseModel
import com.google.gson.annotations.SerializedName

data class DiseasesDto(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("shortForm") var shortForm: String? = null,
    @SerializedName("description") var description: String? = null,
) {
    /**
     * A missing id or name becomes an empty string, so DiseaseModel gets non-null values for both;
     * shortForm and description are passed on as they are and may be null.
     */
    fun toDiseaseModel(): DiseaseModel {
        return DiseaseModel(
            id ?: "",
            name ?: "",
            shortForm,
            description
        )
    }
}
