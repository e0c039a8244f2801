package ch.klara.ehealth.app.data.api.epr.request

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * No defaults: only professions and furnishing may be null, and every other field is required.
 */
data class UploadDocumentAuthorRequest(
    @c_2("id")
    val id: Int,
    @c_2("firstName")
    val firstName: String,
    @c_2("lastName")
    val lastName: String,
    @c_2("email")
    val email: String,
    @c_2("role")
    val role: String,
    @c_2("professions")
    val professions: String?,
    @c_2("furnishing")
    val furnishing: String?
) : Serializable
