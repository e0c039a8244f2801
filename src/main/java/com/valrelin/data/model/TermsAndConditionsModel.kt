package com.valrelin.data.model

import pa.c_2

/**
 * Both values have no default, so callers must pass them explicitly.
 */
data class TermsAndConditionsModel(
    @c_2("accepted")
    val accepted: Boolean,
    @c_2("userId")
    val userId: String
)
