/*
 * Lazily compiles a regex for "^text^" spans with non-space ends and no inner '*' or '^'.
 */
package com.valrelin.utilities.utils

internal val underlineRegex by lazy {
    """\^[^\s*^]+(?:\s+[^\s*^]+)*\^""".toRegex()
}
