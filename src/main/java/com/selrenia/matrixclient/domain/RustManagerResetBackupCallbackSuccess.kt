/*
 * Reports a successful backup reset by passing 0 to the callback.
 */
package com.selrenia.matrixclient.domain

internal fun RustManager.reportResetBackupSuccess(callback: (Int) -> Unit) {
    callback(0)
}
