/*
 * Uploads the e2ee keys for the recovery key and reports the result to the callback. On success it
 * emits Success to resetBackupState and passes 0; on any throwable it passes -1. The callback
 * always runs on the main dispatcher.
 */
package com.selrenia.matrixclient.domain

import com.selrenia.matrixclient.data.ResetBackupState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun RustManager.resetBackupRestoreRun(recKey: String, callback: (Int) -> Unit) {
    try {
        e2eeKeyUploader(recKey)
        Timber.i("Reset backup Successful")
        resetBackupState.emit(ResetBackupState.Success)
        withContext(Dispatchers.Main) {
            reportResetBackupSuccess(callback)
        }
    } catch (throwable: Throwable) {
        onResetBackupError("Error while uploading e2ee key", throwable)
        withContext(Dispatchers.Main) {
            resetBackupRestoreFailed(callback)
        }
    }
}
