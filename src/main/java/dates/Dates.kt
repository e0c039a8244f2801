package dates

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/** The date text read with the pattern, or null when it does not match. */
fun parseDate(text: String, pattern: String): LocalDate? =
    try {
        LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern))
    } catch (e: DateTimeParseException) {
        null
    }
