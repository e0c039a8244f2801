/*
 * Serializable Gson wrapper for the accountList array, where the list has no default and must be
 * passed.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class PaymentAccountListModel(
    @SerializedName("accountList") var accountList:List<PaymentAccountModel>
) : java.io.Serializable
