package ch.klara.ehealth.app.domain.model.document

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Family and given are independent; either or both may be null.
 */
data class DocumentNameModel(
    @c_2("family")
    private val family: String? = null,
    @c_2("given")
    private val given: String? = null
) : Serializable {

    fun getFamily() = family

    fun getGiven() = given
}
