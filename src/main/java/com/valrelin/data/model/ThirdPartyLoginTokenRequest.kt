/*
 * Sender name, tenant id, company id and token, all nullable and private, so callers can set them
 * only through the constructor.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class ThirdPartyLoginTokenRequest(
    @SerializedName("senderName")
    private val senderName: String?,
    @SerializedName("senderTenantId")
    private val senderTenantId: String?,
    @SerializedName("senderCompanyId")
    private val senderCompanyId: Int?,
    @SerializedName("token")
    private val token: String?
)
