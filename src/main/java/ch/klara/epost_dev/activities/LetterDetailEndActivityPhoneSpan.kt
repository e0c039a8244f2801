/*
 * Clickable span that opens the dialer with its phone number as a tel: URI, through a chooser
 * titled "Call"; ACTION_DIAL only prefills the number.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class LetterDetailEndActivityPhoneSpan(
    private val phone: String,
    private val activity: LetterDetailEndActivity,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = android.content.Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(Intent.createChooser(intent, "Call"))
    }
}
