package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson still serializes this private field; the default sends markedAsUnread as false.
 */
data class MarkUnreadLetterRequest (
    @SerializedName("markedAsUnread")
    private val markedAsUnread: Boolean = false,
)
