package com.valrelin.data.model

import mp.c_2

/**
 * Every field is nullable and defaults to null, so any of them may be absent.
 */
data class CompanyAddress(
    @c_2("zipCode")
    val zipCode: String? = null,
    @c_2("city")
    val city: String? = null,
    @c_2("streetNumber")
    val streetNumber: String? = null,
    @c_2("street")
    val street: String? = null,
    @c_2("additionalInfo")
    val additionalInfo: String? = null,
    @c_2("companyName")
    val companyName: String? = null,
    @c_2("type")
    val type: String? = null
)
