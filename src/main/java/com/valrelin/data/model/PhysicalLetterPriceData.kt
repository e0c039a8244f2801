/*
 * Maps a physical letter price through Gson, with each SerializedName key matching its Kotlin
 * property name.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class PhysicalLetterPriceData(
    @SerializedName("amount") var amount: String,
    @SerializedName("currency") var currency: String,
    @SerializedName("orderPhysicalLetterMessage") var orderPhysicalLetterMessage: String
)
