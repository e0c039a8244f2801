package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * Monthly price of the scanning widget subscription, shown as text.
 */
data class SubscriptionWidgetPriceResponse(
    @SerializedName("price") var price: String? = null
)
