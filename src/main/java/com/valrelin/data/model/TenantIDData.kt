/*
 * Pairs a tenant id with a username, and both are required non-null strings.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class TenantIDData(
    @SerializedName("tenantId")
    var tenantId: String,
    @SerializedName("username")
    var username: String
)
