/*
 * Pairs an email with a device id, which Gson writes under the keys email and deviceId.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class RemoveTrustedDeviceRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("deviceId")
    val deviceId: String,
)
