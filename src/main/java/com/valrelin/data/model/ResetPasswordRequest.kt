/*
 * Holds a temporary flag, a value and a type, none of which may be null.
 */
package com.valrelin.data.model

data class ResetPasswordRequest(
    val temporary: Boolean, val value: String, val type: String
)
