/*
 * Drops a match's outer characters and wraps the rest in underline tags: "^hi^" gives "<u>hi</u>".
 */
package com.valrelin.utilities.utils

import kotlin.text.MatchResult

internal val markdownUnderlineTransform: (MatchResult) -> CharSequence =
    {
        "<u>${it.value.substring(1, it.value.length - 1)}</u>"
    }
