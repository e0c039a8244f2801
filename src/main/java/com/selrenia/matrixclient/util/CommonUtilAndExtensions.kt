package com.selrenia.matrixclient.util

import android.content.Context
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import timber.log.Timber

object CommonUtilAndExtensions {
    lateinit var appContext: Context
    val dateFormatterHH_MM: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    val dateFormatterDD_MM_YY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /**
     * this simply logs exception and returns null.
     */
    fun <A> tryLogNull(msgPrefix: String = "", operation: () -> A?): A? {
        // Catches every Throwable, including Errors; a null returned by the operation looks the
        // same as a failure.
        try {
            return operation()
        } catch (e: Throwable) {
            Timber.e(e, msgPrefix)
            return null
        }
    }

    /**
     * Compares calendar days in the device time zone: today gives the today label, the previous
     * day gives the yesterday label, and any other day, future ones too, gives dd.MM.yyyy.
     */
    fun Long.getRelativeDisplayDate(today: String, yesterday: String): String {
        val currentDate = LocalDate.now()
        val messageDate = this.toLocalDate()
        return when {
            currentDate != messageDate && currentDate.minusDays(1) == messageDate -> yesterday
            currentDate != messageDate -> dateFormatterDD_MM_YY.format(messageDate)
            else -> today
        }
    }

    /**
     * The same epoch millis can fall on different dates in different device time zones.
     */
    fun Long.toLocalDate(): LocalDate = Instant.ofEpochMilli(this)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()

    fun Long.toLocalDateTime(): LocalDateTime = Instant.ofEpochMilli(this)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
}
