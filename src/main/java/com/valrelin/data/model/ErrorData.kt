/*
 * Holds a code and message pair that Gson maps from the JSON keys "code" and "message".
 */
package com.valrelin.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ErrorData(
    @field:Expose
    @field:SerializedName("code")
    var code: String? = null,

    @field:Expose
    @field:SerializedName("message")
    var message: String? = null
)
