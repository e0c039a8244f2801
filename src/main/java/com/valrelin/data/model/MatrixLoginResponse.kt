package com.valrelin.data.model

import mp.c_2

/**
 * All four fields are non-null without defaults, so each must be supplied.
 */
data class MatrixLoginResponse(
    @c_2("user_id")
    val userId: String,
    @c_2("access_token")
    val accessToken: String,
    @c_2("home_server")
    val homeServer: String,
    @c_2("device_id")
    val deviceId: String
)
