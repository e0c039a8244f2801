/*
 * Pairs a platform string with a message; both are vars mapped to JSON keys of the same name.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class UserFeedbackRequestData(
        @SerializedName("platform")
        var platform: String,
        @SerializedName("message")
        var message: String
)
