/*
 * Pairs a user id and an access type that Gson names "username" and "type" in JSON.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

class GiveAccessToOtherUser(
    @field:SerializedName("username")
    var userNameId: String? = null, @field:SerializedName(
        value = "type"
    )
    var accessType: String? = null
)
