package ch.klara.ehealth.app.presentation.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the mail app with a new message to the address. */
object EmailUtils {
    fun openEmail(email: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }
}
