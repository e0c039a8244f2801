/*
 * Runnable that sets the given activity's tvAiAnalysing label to the ai_is_analysing text in
 * white; it touches views, so it must run on the main thread.
 */
package ch.klara.epost_dev.activities

import androidx.core.content.ContextCompat
import ch.klara.epost.R

internal class LetterDetailEndActivityAnalysingLabelTask(private val activity: LetterDetailEndActivity) : Runnable {
        override fun run() {
            activity.getBinding().tvAiAnalysing.text = activity.getString(R.string.ai_is_analysing)
            activity.getBinding().tvAiAnalysing.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
        }
    }
