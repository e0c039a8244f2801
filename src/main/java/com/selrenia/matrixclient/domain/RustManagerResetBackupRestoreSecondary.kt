/*
 * Sends a failed backup restore on to reportResetBackupFailure, so the callback gets -1.
 */
package com.selrenia.matrixclient.domain

internal suspend inline fun RustManager.resetBackupRestoreFailed(noinline callback: (Int) -> Unit) {
        reportResetBackupFailure(callback)
}
