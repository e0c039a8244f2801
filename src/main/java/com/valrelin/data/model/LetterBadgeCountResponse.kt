package com.valrelin.data.model

import pa.c_2

/**
 * The count is nullable, so callers must handle a missing value.
 */
data class LetterBadgeCountResponse(
    @c_2("letterBadgeCount")
    var badgeCount: Int?
)
