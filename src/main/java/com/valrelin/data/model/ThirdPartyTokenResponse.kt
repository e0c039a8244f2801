package com.valrelin.data.model

import pa.c_2

/**
 * The token is nullable and mutable, so callers must handle its absence.
 */
data class ThirdPartyTokenResponse (
    @c_2("token") var token : String?,
)
