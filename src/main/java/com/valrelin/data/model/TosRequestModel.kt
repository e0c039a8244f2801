/*
 * Gson writes tos as a non-null JSON boolean under key tos.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class TosRequestModel(
    @SerializedName("tos")
    val tos: Boolean
)
