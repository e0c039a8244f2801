package com.valrelin.data.model

import mp.a_2

/**
 * Every field is nullable and defaults to null, so any subset can be filled in.
 */
data class AddAddressBookContactData(
    @a_2 var contactType: String? = null,
    @a_2 var firstName: String? = null,
    @a_2 var lastName: String? = null,
    @a_2 var email: String? = null,
    @a_2 var phoneNumber: String? = null,
    @a_2 var tenantId: String? = null,
    @a_2 var address: CompanyAddress? = null
)
