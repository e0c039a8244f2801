/*
 * Lazily compiles a regex for "*text*" spans whose ends touch no whitespace and that contain no
 * asterisks.
 */
package com.valrelin.utilities.utils

internal val boldRegex by lazy {
    """\*[^\s*]+(?:\s+[^\s*]+)*\*""".toRegex()
}
