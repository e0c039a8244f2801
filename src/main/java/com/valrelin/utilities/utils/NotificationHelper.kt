package com.valrelin.utilities.utils

/** The chat's notifications: one summary notification groups those of the rooms (each under its room id's hash). */
object NotificationHelper {
    private const val SUMMARY_NOTIFICATION_ID = 1000

    fun getSummaryNotificationId(): Int = SUMMARY_NOTIFICATION_ID
}
