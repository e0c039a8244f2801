/*
 * Reports a failed backup reset by passing -1 to the callback.
 */
package com.selrenia.matrixclient.domain

internal fun RustManager.reportResetBackupFailure(callback: (Int) -> Unit) {
    callback(-1)
}
