package com.valrelin.data.model

import pa.c_2

/**
 * All three fields are required Strings, so any value is passed as text.
 */
data class UserProfilePatchRequestData(
    @c_2("operation")
    var operation: String,
    @c_2("path")
    var path: String,
    @c_2("value")
    var value: String
)
