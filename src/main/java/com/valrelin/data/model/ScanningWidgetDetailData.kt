/*
 * Scanning detail with no id; running is a non-null Boolean defaulting to false, while the title
 * and subscription dates default to null.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class ScanningWidgetDetailData(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("running")
    var running: Boolean = false,
    @SerializedName("subscriptionFrom")
    var subscriptionFrom: String? = null,
    @SerializedName("subscriptionUntil")
    var subscriptionUntil: String? = null
)
