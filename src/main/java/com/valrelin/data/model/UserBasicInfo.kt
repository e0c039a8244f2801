/*
 * Holds a user's first and last name, email, tenant id and an isCreated flag, each mapped by Gson
 * from the JSON key of the same name.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class UserBasicInfo(
        @SerializedName("firstName")
        val firstName: String,
        @SerializedName("lastName")
        val lastName: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("tenantId")
        val tenantId: String,
        @SerializedName("isCreated")
        val isCreated: Boolean
)
