package com.valrelin.utilities.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

/** Date patterns of the server and the screens, and conversions between them. */
object DateFormatUtils {
    /** Dates as the server sends them (UTC). */
    fun apiDatePattern(): String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /** Dates the user picks and the screens send back: year-month-day. */
    fun displayDatePattern(): String = "yyyy-MM-dd"

    /** Dates with their time, as the reminder chips show them. */
    fun timePattern(): String = "dd.MM.yyyy HH:mm"

    /** The time of day shown on a chat message of today. */
    fun getTimeFormat(): String = "HH:mm"

    /** Epoch milliseconds of a date in the given pattern; null when it doesn't read. */
    fun parseDate(value: String, pattern: String): Long? = try {
        SimpleDateFormat(pattern, LocaleHelper.getLocale()).apply {
            if (pattern == apiDatePattern()) timeZone = TimeZone.getTimeZone("UTC")
        }.parse(value)?.time
    } catch (e: ParseException) {
        null
    }

    /** A server date in the target pattern (device time zone); a value that doesn't read stays as it is. */
    fun formatDateString(value: String, targetPattern: String): String {
        val millis = parseDate(value, apiDatePattern()) ?: return value
        return SimpleDateFormat(targetPattern, LocaleHelper.getLocale()).format(millis)
    }
}
