/*
 * Pairs a user id with a flag saying whether sender activation is on.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class SenderActivation(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("senderActivate")
    val senderActivate: Boolean
)
