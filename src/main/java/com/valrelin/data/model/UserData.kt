/*
 * Carries only a user id, read by Gson from the "id" key.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class UserData(
        @SerializedName("id")
        val id: String
)
