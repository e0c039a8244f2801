package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * isForceUpdate is a String, not a Boolean, so callers must parse it.
 */
data class MajorUpdateResponseModel(
    @SerializedName("versionNo")
    var versionNo: String,
    @SerializedName("isForceUpdate")
    var isForceUpdate: String,
)
