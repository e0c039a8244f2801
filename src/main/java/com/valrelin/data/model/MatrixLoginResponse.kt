/*
 * Gson model that maps the snake_case keys of a login reply onto non-null camelCase properties.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class MatrixLoginResponse(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("home_server")
    val homeServer: String,
    @SerializedName("device_id")
    val deviceId: String
)
