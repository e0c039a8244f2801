/*
 * Drops a match's first and last characters and wraps the rest in italic tags: "_hi_" gives
 * "<i>hi</i>".
 */
package com.valrelin.utilities.utils

import kotlin.text.MatchResult

internal val markdownItalicTransform: (MatchResult) -> CharSequence =
    {
        val str          = it.value.substring(1, it.value.length - 1)
        "<i>$str</i>"
    }
