/*
 * Scanning service status whose fields Gson binds to same-named keys; when built in code, id
 * starts null, the text fields start empty and running starts false.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class ScanningServiceStatus(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("running")
    var running: Boolean? = false,
    @SerializedName("subscriptionFrom")
    var subscriptionFrom: String? = "",
    @SerializedName("subscriptionUntil")
    var subscriptionUntil: String? = ""
)
