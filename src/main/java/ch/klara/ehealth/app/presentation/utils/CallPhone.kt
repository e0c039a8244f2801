package ch.klara.ehealth.app.presentation.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with the number filled in. */
fun callPhone(phoneNumber: String, context: Context) {
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
}
