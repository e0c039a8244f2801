/*
 * Maps the refresh_token and scope JSON keys of a token response to non-null strings.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class KLPTokenResponse(
    @SerializedName("refresh_token")
    val refreshToken : String,
    @SerializedName("scope")
    val scope : String
)
