/*
 * Wraps a UserKLPInfo object nested under the "nameValuePairs" JSON key.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class UserKLPInfoData(
        @SerializedName("nameValuePairs")
        val nameValuePairs: UserKLPInfo
)
