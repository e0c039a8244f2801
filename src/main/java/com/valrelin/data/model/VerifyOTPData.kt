/*
 * Carries a mobile number and an OTP code, which Gson serializes under the keys "mobileNumber" and
 * "otp".
 */
package com.valrelin.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so an instance can be built empty and filled in later.
 */
data class VerifyOTPData (

    @SerializedName("mobileNumber")
    @Expose
    var mobileNumber: String? = null,

    @SerializedName("otp")
    @Expose
    var otp: String? = null
)
