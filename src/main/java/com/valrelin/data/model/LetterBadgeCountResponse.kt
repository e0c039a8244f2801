/*
 * Maps the letterBadgeCount JSON key to a nullable badge count.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class LetterBadgeCountResponse(
    @SerializedName("letterBadgeCount")
    var badgeCount: Int?
)
