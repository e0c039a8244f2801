package com.valrelin.data.model

import com.valrelin.utilities.helper.AddressHelper
import mp.c_2

data class AddressBookContact(
    @c_2("firstName") val firstName: String? = null,
    @c_2("lastName") val lastName: String? = null,
    @c_2("phoneNumber") val phoneNumber: String? = null,
    @c_2("match") val match: String? = null,
    @c_2("tenantId") val tenantId: String? = null,
    @c_2("id") val id: String? = null,
    @c_2("invite") val invite: Boolean? = null,
    @c_2("email") val email: String? = null,
    @c_2("matrixId") val matrixId: String? = null,
    @c_2("address") val address: CompanyAddress? = null,
    @c_2("contactType") val contactType: String? = null,
) {
    // company name (or tenant id) for companies, otherwise the full name,
    // falling back to email, phone number or tenant id
    val displayName: String
        get() {
            return when {
                // If both companyName and tenantId are null, toString() yields the literal text
                // "null".
                contactType == "COMPANY" -> (address?.companyName ?: tenantId).toString()
                else -> {
                    // trim() removes the joining space when one part formats to empty.
                    val fullName = "${AddressHelper.formatName(firstName)} ${AddressHelper.formatName(lastName)}".trim()
                    // A blank full name falls back to email, then phone, then tenantId, and to
                    // "null" if all are absent.
                    fullName.ifBlank { null } ?: (email ?: phoneNumber ?: tenantId).toString()
                }
            }
        }

}
