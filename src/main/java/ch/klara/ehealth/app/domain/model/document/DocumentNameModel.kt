/*
 * Holds a person's family and given names, both nullable, with Gson keys equal to the field names
 * and access only through getters.
 */
package ch.klara.ehealth.app.domain.model.document

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DocumentNameModel(
    @SerializedName("family")
    private val family: String? = null,
    @SerializedName("given")
    private val given: String? = null
) : Serializable {

    fun getFamily() = family

    fun getGiven() = given
}
