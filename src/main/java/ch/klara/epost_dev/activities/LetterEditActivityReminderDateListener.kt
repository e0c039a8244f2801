package ch.klara.epost_dev.activities

import app.dialogs.DateTimeSheet
import app.security.DateUtils

/**
 * Closes the sheet, keeps the picked string (in the sheet's pattern, dateFormat), and sends the
 * reminder in UTC. letterBoxItem.id must be non-null, or the !! throws.
 */
class LetterEditActivityReminderDateListener(private val sheet: DateTimeSheet, private val activity: LetterEditActivity) : DateTimeSheet.DateSelectListener {
        override fun onSelected(formattedDateAndTime: String) {
            sheet.dismiss()
            activity.reminderDisplay = formattedDateAndTime
            activity.viewModel.createReminderOnServer(
                activity.letterBoxItem.id!!,
                DateUtils.toUtcDateTimeString(activity.reminderDisplay, activity.dateFormat)
            )
        }
    }
