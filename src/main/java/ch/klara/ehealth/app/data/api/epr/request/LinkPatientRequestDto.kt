/*
 * Carries one nullable social security number, serialized by Gson under socialSecurityNumber.
 */
package ch.klara.ehealth.app.data.api.epr.request

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class LinkPatientRequestDto(
    @SerializedName("socialSecurityNumber")
    var socialSecurityNumber: String? = null
) : Serializable
