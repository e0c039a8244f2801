/*
 * Error callback that logs the failure code and message at info level through Timber and does
 * nothing else.
 */
package ch.klara.ehealth.app.presentation.document.edit

import timber.log.Timber

internal object UpdateErrorLogger : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        Timber.i("Update Document Error: $code, $message")
    }
}
