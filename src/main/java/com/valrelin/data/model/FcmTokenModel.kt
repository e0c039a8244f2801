/*
 * Holds four non-null strings, device token, platform, project name and user name, mapped by Gson
 * under the annotated keys.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class FcmTokenModel(
    @SerializedName("deviceToken") val deviceToken: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("projectName") val projectName: String,
    @SerializedName("userName") val userName: String
)
