/*
 * Runnable that passes the activity's tvAiScanned view to AppLogger.animateText.
 */
package ch.klara.epost_dev.activities

import app.state.AppLogger

internal class LetterDetailEndActivityScannedLabelTask(private val activity: LetterDetailEndActivity) : Runnable {
        override fun run() {
            AppLogger.animateText(activity.getBinding().tvAiScanned)
        }
    }
