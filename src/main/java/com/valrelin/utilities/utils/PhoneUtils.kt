package com.valrelin.utilities.utils

/** Phone number helpers of the contact forms. */
object PhoneUtils {
    /**
     * The number as entered without the spaces, dashes and brackets a formatting watcher puts in:
     * digits and a leading '+' only ("+41 79 123 45 67" -> "+41791234567").
     */
    fun normalizePhone(phone: String): String = phone.filterIndexed { i, c -> c.isDigit() || (c == '+' && i == 0) }
}
