package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave these non-null fields null when their keys are missing.
 */
data class LoginResponse(
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("userBasicInfo") val userBasicInfo: UserBasicInfo,
)
