/*
 * Holds address fields that Gson reads from and writes to JSON, with each property tied to its
 * JSON key by @SerializedName.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null.
 */
data class CompanyAddress(
    @SerializedName("zipCode")
    val zipCode: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("streetNumber")
    val streetNumber: String? = null,
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("additionalInfo")
    val additionalInfo: String? = null,
    @SerializedName("companyName")
    val companyName: String? = null,
    @SerializedName("type")
    val type: String? = null
)
