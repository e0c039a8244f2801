/*
 * Links one phone string to a user id, both read from JSON keys of the same name.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class UserPhoneNumber(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("phone")
    val phone: String
)
