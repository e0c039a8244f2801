package com.valrelin.data.model

import pa.c_2

/**
 * tos is a non-null Boolean with no default, so every construction must supply it.
 */
data class TosRequestModel(
    @c_2("tos")
    val tos: Boolean
)
