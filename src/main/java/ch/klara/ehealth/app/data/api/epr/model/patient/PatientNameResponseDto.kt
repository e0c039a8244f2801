/*
 * Carries a family and a given name from JSON; PatientResponseDto passes both, still nullable,
 * into NameModel.
 */
package ch.klara.ehealth.app.data.api.epr.model.patient

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PatientNameResponseDto(
    @SerializedName("family") val family: String? = null,
    @SerializedName("given") val given: String? = null,
) : Serializable
