package prefs

import app.prefs.SecurePreferences2

/** When the letter feedback sheet was last dismissed, kept with the app's other preferences. */
object FeedbackPreferences {
    private const val KEY_FEEDBACK_DISMISSED_AT = "key_feedback_dismissed_at"

    fun setFeedbackDismissedAt(epochMillis: Long) {
        SecurePreferences2.saveString(KEY_FEEDBACK_DISMISSED_AT, epochMillis.toString())
    }

    /** 0 until the sheet was dismissed once. */
    fun getFeedbackDismissedAt(): Long =
        SecurePreferences2.getPreference(KEY_FEEDBACK_DISMISSED_AT, "0").toLongOrNull() ?: 0L
}
