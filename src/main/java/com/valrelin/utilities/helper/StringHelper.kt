package com.valrelin.utilities.helper

/** Text as it is sent. */
object StringHelper {
    /** Without leading and trailing blanks (zero-width spaces included), so a message of blanks is empty. */
    fun String.sanitize(): String = trim { it.isWhitespace() || it == '\u200B' || it == '\uFEFF' }
}
