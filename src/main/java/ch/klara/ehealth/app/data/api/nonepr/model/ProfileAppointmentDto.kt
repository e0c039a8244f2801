/*
 * Holds one appointment as Gson reads it from JSON and turns it into the domain
 * ProfileAppointmentModel by copying each field across. Times and reminder stay raw strings with
 * no parsing.
 */
package ch.klara.ehealth.app.data.api.nonepr.model

import ch.klara.ehealth.app.domain.model.ProfileAppointmentModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every field is a var and all but id default to null, so only id is required when building one in
 * code.
 */
data class ProfileAppointmentDto (
    @SerializedName("id")
    var id: String,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("doctorId")
    var doctorId: String? = null,
    @SerializedName("documentIds")
    var documentIds: List<String>? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("startTime")
    var startTime: String? = null,
    @SerializedName("endTime")
    var endTime: String? = null,
    @SerializedName("reminder")
    var reminder: String? = null

): Serializable {
    /**
     * Reads the current field values at call time, so later reassigning a field here leaves an
     * already built model unchanged.
     */
    fun ProfileAppointmentModel() = ProfileAppointmentModel(
        id = id,
        userId = userId,
        doctorId = doctorId,
        documentIds = documentIds,
        title = title,
        description = description,
        location = location,
        startTime = startTime,
        endTime = endTime,
        reminder = reminder,
    )
}
