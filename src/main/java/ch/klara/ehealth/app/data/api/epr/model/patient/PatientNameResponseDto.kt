package ch.klara.ehealth.app.data.api.epr.model.patient

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both parts are optional and reach NameModel as null when absent.
 */
data class PatientNameResponseDto(
    @c_2("family") val family: String? = null,
    @c_2("given") val given: String? = null,
) : Serializable
