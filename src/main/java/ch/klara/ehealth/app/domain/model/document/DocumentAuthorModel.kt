/*
 * Author of a document, mapped from JSON by Gson, whose accessors reach into the nested name and
 * speciality objects and whose matchesAuthor compares an author against a given name, a family
 * name and a role.
 */
package ch.klara.ehealth.app.domain.model.document

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DocumentAuthorModel(
    @SerializedName("name") val name: DocumentNameModel? = null,
    @SerializedName("role") val role: ValueTypeModel? = null,
    @SerializedName("speciality") val speciality: ValueTypeModel? = null,
    @SerializedName("institution") val institution: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("email") val email: String? = null
):Serializable{

    fun getFirstName():String? = name?.getGiven()

    fun getInstitutionName():String? = institution

    fun getLastName():String? = name?.getFamily()

    /**
     * Joins the two parts with one space; string concatenation writes a null part as the literal
     * text null.
     */
    fun getFullName():String = getFirstName() + " " + getLastName()

    fun getSpecialityCode():String? = speciality?.getDisplayName()

    /**
     * All three checks must hold; null equals null, so an author without a name matches null
     * names, and roles compare only by code.
     */
    fun matchesAuthor(firstName: String?, lastName: String?, role: ValueTypeModel?): Boolean {
        return name?.getGiven() == firstName && name?.getFamily() == lastName && this.role?.code == role?.code
    }
}
