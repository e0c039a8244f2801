/*
 * Wraps one token string, which Gson reads and writes under the JSON key "token".
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class UserTokenData(
    @SerializedName("token")
    var token: String
)
