package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * The number is sent as given, with no format or emptiness check here.
 */
data class MobileVerifyRequest(
    @SerializedName("mobileNumber")
    var mobileNumber: String
)
