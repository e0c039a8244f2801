package com.valrelin.data.model

import pa.c_2

/**
 * Both fields have non-null types, so Kotlin callers need no null checks.
 */
data class KLPTokenResponse(
    @c_2("refresh_token")
    val refreshToken : String,
    @c_2("scope")
    val scope : String
)
