/*
 * Lazily compiles a regex for "_text_" spans with non-space ends and no inner '*' or '_'.
 */
package com.valrelin.utilities.utils

internal val italicRegex by lazy {
    """_[^\s*_]+(?:\s+[^\s*_]+)*_""".toRegex()
}
