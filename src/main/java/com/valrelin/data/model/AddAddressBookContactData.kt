/*
 * The request body for adding an address book contact, with every field nullable and marked
 * @Expose for Gson.
 */
package com.valrelin.data.model

import com.google.gson.annotations.Expose

data class AddAddressBookContactData(
    @Expose var contactType: String? = null,
    @Expose var firstName: String? = null,
    @Expose var lastName: String? = null,
    @Expose var email: String? = null,
    @Expose var phoneNumber: String? = null,
    @Expose var tenantId: String? = null,
    @Expose var address: CompanyAddress? = null
)
