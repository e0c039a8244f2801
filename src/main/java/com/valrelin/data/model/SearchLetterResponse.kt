/*
 * Holds one page of letter search results as Gson maps it from JSON; every field is nullable, so a
 * missing key leaves null.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class SearchLetterResponse(

    @SerializedName("totalRecordCount")
    var totalRecordCount: Int?,

    @SerializedName("totalDeletedRecordCount")
    var totalDeletedRecordCount: Int?,

    @SerializedName("size")
    var size: Int?,

    @SerializedName("letters")
    var letters: List<LetterboxModel>?
)
