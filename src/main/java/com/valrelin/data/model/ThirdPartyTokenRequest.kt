/*
 * Holds five nullable values that Gson writes into a JSON body. Each value goes under its
 * SerializedName key, even though the fields are private.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class ThirdPartyTokenRequest(
    @SerializedName("participantId") private val participantId : String?,
    @SerializedName("aud") private val aud : String?,
    @SerializedName("email") private val email : String?,
    @SerializedName("iss") private val iss : String?,
    @SerializedName("senderTenantId") private val senderTenantId : String?
)
