/*
 * Gson reads the JSON key token into this field, or leaves it null.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class ThirdPartyTokenResponse (
    @SerializedName("token") var token : String?,
)
