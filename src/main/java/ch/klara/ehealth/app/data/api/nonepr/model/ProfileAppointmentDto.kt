package ch.klara.ehealth.app.data.api.nonepr.model

import ch.klara.ehealth.app.domain.model.ProfileAppointmentModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only id is required; every other field defaults to null, so a response missing those keys still
 * builds. Times and reminder stay unparsed strings.
 */
data class ProfileAppointmentDto (
    @JsonName("id")
    var id: String,
    @JsonName("userId")
    var userId: String? = null,
    @JsonName("doctorId")
    var doctorId: String? = null,
    @JsonName("documentIds")
    var documentIds: List<String>? = null,
    @JsonName("title")
    var title: String? = null,
    @JsonName("description")
    var description: String? = null,
    @JsonName("location")
    var location: String? = null,
    @JsonName("startTime")
    var startTime: String? = null,
    @JsonName("endTime")
    var endTime: String? = null,
    @JsonName("reminder")
    var reminder: String? = null

): Serializable {
    /**
     * Copies fields one-to-one; nulls pass through unchanged.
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
