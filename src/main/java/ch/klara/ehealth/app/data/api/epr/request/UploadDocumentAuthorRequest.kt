/*
 * Describes one document author as an immutable, Gson-mapped, Java-serializable object whose JSON
 * keys match its property names.
 */
package ch.klara.ehealth.app.data.api.epr.request

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Only professions and furnishing may be null; id, names, email and role must be supplied at
 * construction.
 */
data class UploadDocumentAuthorRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("role")
    val role: String,
    @SerializedName("professions")
    val professions: String?,
    @SerializedName("furnishing")
    val furnishing: String?
) : Serializable
