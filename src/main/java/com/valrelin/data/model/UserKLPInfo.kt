/*
 * Maps a user profile whose JSON keys match the standard OpenID Connect claims, such as sub,
 * email_verified and given_name; the property names copy those snake-case keys exactly.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null, but Gson can still leave one null when its key is missing from the
 * JSON.
 */
data class UserKLPInfo(
        @SerializedName("sub")
        val sub: String,
        @SerializedName("email_verified")
        val email_verified: Boolean,
        @SerializedName("name")
        val name: String,
        @SerializedName("preferred_username")
        val preferred_username: String,
        @SerializedName("given_name")
        val given_name: String,
        @SerializedName("locale")
        val locale: String,
        @SerializedName("family_name")
        val family_name: String,
        @SerializedName("email")
        val email: String
)
