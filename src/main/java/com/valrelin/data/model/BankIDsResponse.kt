/*
 * Maps the JSON keys CS, UBS and ZKB to three string properties.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class BankIDsResponse(
    @SerializedName("CS")
    var CS: String,
    @SerializedName("UBS")
    var UBS: String,
    @SerializedName("ZKB")
    var ZKB: String
)
