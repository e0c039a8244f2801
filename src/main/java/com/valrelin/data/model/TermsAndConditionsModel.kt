/*
 * Records whether the user with this id accepted terms, and both fields are required.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class TermsAndConditionsModel(
    @SerializedName("accepted")
    val accepted: Boolean,
    @SerializedName("userId")
    val userId: String
)
