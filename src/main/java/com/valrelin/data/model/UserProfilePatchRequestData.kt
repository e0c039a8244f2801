/*
 * Holds one required patch step (operation, path and string value) under matching serialized
 * names.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class UserProfilePatchRequestData(
    @SerializedName("operation")
    var operation: String,
    @SerializedName("path")
    var path: String,
    @SerializedName("value")
    var value: String
)
