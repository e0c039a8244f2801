package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date parsing and formatting of the eHealth screens. Server dates come as ISO text
 * ("2021-03-05T10:15:30", also with a zone or fractions); text that does not parse is handed back
 * unchanged by the formatting functions and as null by the parsing ones.
 */
object DateFormatter {
    private const val ISO = "yyyy-MM-dd'T'HH:mm:ss"

    private fun parse(value: String, pattern: String): Date? = try {
        SimpleDateFormat(pattern, Locale.ROOT).apply { isLenient = false }.parse(value)
    } catch (e: ParseException) {
        null
    }

    /** The date of an ISO date-time text, read at its first 19 (or 10) characters. */
    private fun parseIso(value: String): Date? =
        (if (value.length >= 19) parse(value.substring(0, 19), ISO) else null)
            ?: if (value.length >= 10) parse(value.substring(0, 10), "yyyy-MM-dd") else null

    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun format(calendar: Calendar, pattern: String): String = format(calendar.time, pattern)

    fun format(millis: Long, pattern: String): String = format(Date(millis), pattern)

    /** An ISO date-time text shown in [pattern]. */
    fun formatDate(value: String, pattern: String): String = parseIso(value)?.let { format(it, pattern) } ?: value

    /** Text in pattern [from] rewritten in pattern [to]. */
    fun convert(value: String, from: String, to: String): String = parse(value, from)?.let { format(it, to) } ?: value

    /** The date in [pattern] when [value] is a valid date in it, else null. */
    fun sanitizeDate(value: String, pattern: String): String? = parse(value, pattern)?.let { format(it, pattern) }

    fun parseToMillis(value: String, pattern: String): Long? = parse(value.take(pattern.replace("'", "").length), pattern)?.time

    fun parseLocalDateTime(value: String, pattern: String): LocalDateTime? = try {
        LocalDateTime.parse(value, DateTimeFormatter.ofPattern(pattern, Locale.ROOT))
    } catch (e: DateTimeParseException) {
        null
    }

    /** The ISO date-time text of an instant. */
    fun fromMillis(millis: Long): String = SimpleDateFormat(ISO, Locale.ROOT).format(Date(millis))
}
