/*
 * Drops a match's outer characters and wraps the rest in strike tags: "~hi~" gives "<s>hi</s>".
 */
package com.valrelin.utilities.utils

import kotlin.text.MatchResult

internal val markdownStrikeTransform: (MatchResult) -> CharSequence =
    {
        "<s>${it.value.substring(1, it.value.length - 1)}</s>"
    }
