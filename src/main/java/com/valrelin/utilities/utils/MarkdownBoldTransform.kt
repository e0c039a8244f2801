/*
 * Drops a match's first and last characters and wraps the rest in bold tags: "*hi*" gives
 * "<b>hi</b>".
 */
package com.valrelin.utilities.utils

import kotlin.text.MatchResult

internal val markdownBoldTransform: (MatchResult) -> CharSequence = {
    val highlightedString = it.value.substring(1, it.value.length - 1)

    "<b>$highlightedString</b>"
}
