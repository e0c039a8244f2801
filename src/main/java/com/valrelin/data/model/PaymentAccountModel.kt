/*
 * Serializable Gson mapping of one payment account that nests its PaymentAccountData.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * The string fields default to empty, but account has no default and must always be passed, even
 * as null.
 */
data class PaymentAccountModel(
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("currency")
    var currency: String? = "",
    @SerializedName("bankName")
    var bankName: String? = "",
    @SerializedName("designation")
    var designation: String? = "",
    @SerializedName("account")
    var account: PaymentAccountData?
) : java.io.Serializable
