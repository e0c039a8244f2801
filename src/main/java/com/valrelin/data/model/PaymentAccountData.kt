/*
 * Mutable, Serializable pair of an account type and an identification, with both values empty by
 * default.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class PaymentAccountData(
    @SerializedName("type") var type: String? = "",
    @SerializedName("identification") var identification: String? = ""
) : java.io.Serializable
