/*
 * Parses, reformats, shifts and compares date strings with SimpleDateFormat and java.time, and
 * exposes its fixed patterns through getters. Failure handling differs per method: some return an
 * empty string, null or -1. Others, namely toUtcDateTimeString, convertSwissToUtc, isToday,
 * isWithinLastFiveMinutes and isNotFuture, let parse exceptions reach the caller.
 */
package app.security

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    private const val ISO_DATE_PATTERN = "yyyy-MM-dd"
    private const val EU_DATE_PATTERN  = "dd.MM.yyyy"
    private const val TIME_PATTERN     = "HH:mm"
    /**
     * The quoted 'Z' is literal text, not a zone field, so parsing or formatting with this pattern
     * uses whatever zone the formatter is set to.
     */
    private const val ISO_MILLIS_UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private const val ISO_UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    private const val EU_DATE_TIME_PATTERN = "dd.MM.yyyy HH:mm:ss"
    private const val EU_DATE_TIME_COMMA_PATTERN = "dd.MM.yyyy, HH:mm"
    private const val LONG_DATE_PREFIX_PATTERN = "EEEE, dd.MM.yyyy,"
    private const val LONG_DATE_TIME_PATTERN = "EEEE, dd.MM.yyyy, HH:mm"
    private const val SHORT_DAY_TIME_PATTERN = "EE, HH:mm"
    private const val ISO_LOCAL_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    private const val TIME_SECONDS_PATTERN = "HH:mm:ss"

    /**
     * Both formats use the device's default locale and zone, and parse errors are not caught, so
     * bad input reaches the caller as a ParseException.
     */
    private fun convertFormat(
        setDateStr: String,
        inputFormat: String,
        outputFormat: String
    ): String =
        SimpleDateFormat(outputFormat).format(
            SimpleDateFormat(inputFormat).parse(setDateStr)
        )

    /**
     * Same conversion as convertFormat, but a null argument or unparseable text fails inside the
     * try and returns an empty string.
     */
    fun reformatDateOrEmpty(
        strDate: String?,
        inputFormat: String?,
        outputFormat: String?
    ): String {
        return try {
            SimpleDateFormat(outputFormat).format(
                SimpleDateFormat(inputFormat).parse(strDate)
            )
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * The formatter is built outside the try, so an invalid pattern throws to the caller. Only
     * failures of format itself, such as a null date, give an empty string.
     */
    fun formatDate(date: Date?, outputFormat: String): String {
        val sdf = SimpleDateFormat(outputFormat, Locale.getDefault())
        return try {
            sdf.format(date)
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Normalises the input to the millisecond pattern in the device zone, reads it as device-local
     * time and shifts it to UTC. With the device at UTC+2, 10:15:00.000 becomes 08:15:00.000
     * followed by a literal Z.
     */
    fun toUtcDateTimeString(
        dateString: String,
        inputFormat: String
    ): String =
        LocalDateTime
            .parse(
                convertFormat(dateString, inputFormat, ISO_MILLIS_UTC_PATTERN),
                DateTimeFormatter.ofPattern(ISO_MILLIS_UTC_PATTERN)
            )
            .atZone(ZoneId.systemDefault())
            .withZoneSameInstant(ZoneId.of("UTC"))
            .toLocalDateTime()
            .format(DateTimeFormatter.ofPattern(ISO_MILLIS_UTC_PATTERN))

    /**
     * The same pattern reads the input and writes the result, so it must hold both date and time
     * fields for LocalDateTime.parse. A Zurich time of 14:30 in summer (UTC+2) comes out as 12:30.
     */
    fun convertSwissToUtc(swissTime: String, format: String): String {
        val swissZone = ZoneId.of("Europe/Zurich")
        val utcZone = ZoneId.of("UTC")
        val dateFormat = DateTimeFormatter.ofPattern(format)
        val swissDateTime = LocalDateTime.parse(swissTime, dateFormat)
        return swissDateTime.atZone(swissZone).withZoneSameInstant(utcZone).let {
            dateFormat.format(it)
        }
    }

    /**
     * Rebuilt on every read. Formatter and calendar both use Europe/Zurich, so the result shows
     * Zurich wall-clock time whatever the device zone is.
     */
    val currentSwissDateTime: String
        get() {
            val formatter = SimpleDateFormat(
                EU_DATE_TIME_COMMA_PATTERN,
                Locale.getDefault()
            ).apply { timeZone = TimeZone.getTimeZone("Europe/Zurich") }
            return formatter.format(Calendar.getInstance(formatter.timeZone).time)
        }

    val euDateTimeCommaPattern: String
        get() = EU_DATE_TIME_COMMA_PATTERN
    val euDateTimePattern: String
        get() = EU_DATE_TIME_PATTERN
    val longDatePrefixPattern: String
        get() = LONG_DATE_PREFIX_PATTERN
    val longDateTimePattern: String
        get() = LONG_DATE_TIME_PATTERN
    val shortDayTimePattern: String
        get() = SHORT_DAY_TIME_PATTERN
    val euDatePattern: String
        get() = EU_DATE_PATTERN
    val timePattern: String
        get() = TIME_PATTERN
    val timeSecondsPattern: String
        get() = TIME_SECONDS_PATTERN
    val isoDatePattern: String
        get() = ISO_DATE_PATTERN
    val isoMillisUtcPattern: String
        get() = ISO_MILLIS_UTC_PATTERN
    val isoUtcPattern: String
        get() = ISO_UTC_PATTERN
    val isoLocalDateTimePattern: String
        get() = ISO_LOCAL_DATE_TIME_PATTERN

    /** The names the letter lists use: dates as the server sends them, as they are shown. */
    val sourceDateFormat: String
        get() = ISO_DATE_PATTERN
    val displayDateFormat: String
        get() = EU_DATE_PATTERN
    val dd_mmmm_yyyy_Format: String
        get() = "dd MMMM yyyy"

    /** The date-time pattern of the server's timestamps (UTC, milliseconds). */
    fun serverDateFormat(): String = ISO_MILLIS_UTC_PATTERN

    /** text read in pattern (as UTC when the pattern ends in 'Z'); null when it does not parse. */
    fun parseDate(text: String?, pattern: String): Date? = parseGmtDate(text, pattern)

    /**
     * A pattern without a zone field is read as GMT. Null or unparseable text gives null, and
     * SimpleDateFormat.parse ignores any text after the matched part.
     */
    fun parseGmtDate(dateString: String?, inputFormat: String): Date? {
        val sdf = SimpleDateFormat(inputFormat, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        return try {
            sdf.parse(dateString)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Counts calendar days from start to end in the ISO date pattern, negative when end comes
     * first. Null or malformed input gives -1, the same value as an end one day before the start.
     */
    fun daysBetween(strStart: String?, strEnd: String?): Int {
        return try {
            val pattern = DateTimeFormatter.ofPattern(ISO_DATE_PATTERN)
            val startDate = LocalDate.parse(strStart, pattern)
            val endDate   = LocalDate.parse(strEnd,   pattern)
            ChronoUnit.DAYS.between(startDate, endDate).toInt()
        } catch (_: Exception) {
            -1
        }
    }

    /**
     * Parses in the device zone. SimpleDateFormat.parse throws rather than returning null, and the
     * Calendar round-trip keeps the same millisecond value as parsedDate.time.
     */
    fun toEpochMillis(date: String, dateFormat: String): Long? {
        return try {
            val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
            val parsedDate = sdf.parse(date)
            Calendar.getInstance().apply { time = parsedDate!! }.timeInMillis
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The pattern has no offset field, so the UTC override zone is what lets Instant.from turn a
     * parsed value into an instant.
     */
    private val UTC_MILLIS_FORMATTER = DateTimeFormatter
        .ofPattern(ISO_MILLIS_UTC_PATTERN)
        .withZone(ZoneOffset.UTC)

    /** Whether the UTC creation time falls on today's date in the device's time zone. Unparseable input throws. */
    fun isToday(creationDate: String): Boolean =
        Instant.from(UTC_MILLIS_FORMATTER.parse(creationDate)).atZone(java.time.ZoneId.systemDefault()).toLocalDate() ==
            java.time.LocalDate.now()

    /**
     * The limit is 5 * 60 * 1000 = 300000 ms. A creation time in the future gives a negative
     * difference and so also returns true.
     */
    fun isWithinLastFiveMinutes(creationDate: String): Boolean {
        val creationInstant = Instant.from(UTC_MILLIS_FORMATTER.parse(creationDate))
        val diffMillis = Instant.now().toEpochMilli() - creationInstant.toEpochMilli()
        return diffMillis <= 5 * 60 * 1000L
    }

    /**
     * Empty input counts as not future. Otherwise the text is parsed with the given pattern, or
     * the long weekday pattern in the default locale, and compared with now plus 300000 ms. Times
     * up to five minutes ahead therefore still return true, and unparseable text throws
     * ParseException.
     */
    fun isNotFuture(
        formattedDateFromReminderBSF: String,
        inputFormat: String? = null
    ): Boolean {
        return if (formattedDateFromReminderBSF.isNotEmpty()) {
            val threshold = Date().time + 5 * 60 * 1000
            val reminderTime =
                SimpleDateFormat(
                    inputFormat ?: LONG_DATE_TIME_PATTERN
                ).parse(formattedDateFromReminderBSF).time
            val reminderDate = Date(reminderTime)
            !reminderDate.after(Date(threshold))
        } else {
            true
        }
    }

    /**
     * The text is read as UTC and written in the device's zone, so 08:15 UTC on a device at UTC+1
     * prints as 09:15 in outputFormat. Any failure gives an empty string.
     */
    fun convertUtcToLocal(
        strDateAndTime: String,
        outputFormat: String
    ): String {
        val utcSdf = SimpleDateFormat(ISO_MILLIS_UTC_PATTERN, Locale.getDefault())
        return try {
            utcSdf.timeZone = TimeZone.getTimeZone("UTC")
            val dateTime = utcSdf.parse(strDateAndTime)
            SimpleDateFormat(outputFormat, Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }.format(dateTime)
        } catch (_: Exception) {
            ""
        }
    }

    // The patterns again under the accessor names callers use.
    @JvmName("euDatePatternOf") fun getEuDatePattern() = euDatePattern
    @JvmName("isoDatePatternOf") fun getIsoDatePattern() = isoDatePattern
    @JvmName("timeSecondsPatternOf") fun getTimeSecondsPattern() = timeSecondsPattern
    @JvmName("isoLocalDateTimePatternOf") fun getIsoLocalDateTimePattern() = isoLocalDateTimePattern
    @JvmName("euDateTimeCommaPatternOf") fun getEuDateTimeCommaPattern() = euDateTimeCommaPattern
}
