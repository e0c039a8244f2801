/*
 * Maps one letters response: the total record count and size default to null, and letters defaults
 * to an empty list.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class LetterBoxResponse(
    @SerializedName("totalRecordCount")
    val totalCountRecords: Int? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("letters")
    val letters: List<LetterboxModel> = ArrayList<LetterboxModel>()
)
