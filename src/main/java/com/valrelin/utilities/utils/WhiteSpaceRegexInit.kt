/*
 * Lazily compiles a regex for whole *…*, _…_, ^…^ or ~…~ spans, inner spaces allowed, or otherwise
 * a run of spaces.
 */
package com.valrelin.utilities.utils

internal val whiteSpaceRegex by lazy {
    "(\\*[^*]*\\*)|(_[^_]*_)|(\\^[^^]*\\^)|(~[^~]*~)|( +)".toRegex()
}
