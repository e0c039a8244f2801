/*
 * A contact read by Gson, with each field mapped to its JSON key, plus a derived name to show for
 * it.
 */
package com.valrelin.data.model

import com.valrelin.utilities.helper.AddressHelper
import com.google.gson.annotations.SerializedName

data class AddressBookContact(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("match") val match: String? = null,
    @SerializedName("tenantId") val tenantId: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("invite") val invite: Boolean? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("matrixId") val matrixId: String? = null,
    @SerializedName("address") val address: CompanyAddress? = null,
    @SerializedName("contactType") val contactType: String? = null,
) {
    // company name (or tenant id) for companies, otherwise the full name,
    // falling back to email, phone number or tenant id
    val displayName: String
        get() {
            return when {
                // For a COMPANY contact, the address's company name is used, or tenantId if that
                // is missing; if both are null, toString gives "null".
                contactType == "COMPANY" -> (address?.companyName ?: tenantId).toString()
                else -> {
                    // Trimming removes the joining space when one formatted part is empty.
                    val fullName = "${AddressHelper.formatName(firstName)} ${AddressHelper.formatName(lastName)}".trim()
                    // A blank full name falls back to email, then phone number, then tenant id, so
                    // empty names with only an email yield that email.
                    fullName.ifBlank { null } ?: (email ?: phoneNumber ?: tenantId).toString()
                }
            }
        }

}
