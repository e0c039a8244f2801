/*
 * Clickable span that logs the click and opens its url through an ACTION_VIEW chooser titled "Open
 * with".
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.state.AppLogger

class LetterDetailEndActivityUrlSpan(
    private val url: String,
    private val activity: LetterDetailEndActivity,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        AppLogger.log(this, "clicked url", TAG = "Pattern")
        val fixedUrl = if (!url.startsWith("http")) "http://$url" else url
        val intent = android.content.Intent(Intent.ACTION_VIEW, Uri.parse(fixedUrl))
        activity.startActivity(Intent.createChooser(intent, "Open with"))
    }
}
