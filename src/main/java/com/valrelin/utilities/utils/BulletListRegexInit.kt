/*
 * Lazily compiles a multiline regex for "- " at a line start, capturing the word after it.
 */
package com.valrelin.utilities.utils

internal val bulletListRegex by lazy {
    """(?m)(^|\n)-\s(\w+)""".toRegex()
}
