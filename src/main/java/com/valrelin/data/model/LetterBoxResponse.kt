package com.valrelin.data.model

import pa.c_2

/**
 * Every field has a default, so a bare instance holds no letters.
 */
data class LetterBoxResponse(
    @c_2("totalRecordCount")
    val totalCountRecords: Int? = null,
    @c_2("size")
    val size: Int? = null,
    @c_2("letters")
    val letters: List<LetterboxModel> = ArrayList<LetterboxModel>()
)
