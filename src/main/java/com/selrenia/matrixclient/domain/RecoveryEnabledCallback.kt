/*
 * Handles the success of enabling recovery: it takes the recovery key and starts the backup reset
 * on the manager's scope, so the caller is not blocked.
 */
package com.selrenia.matrixclient.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class RecoveryEnabledCallback(private val manager: RustManager, private val callback: (Int) -> Unit) : (String) -> Unit {
    override fun invoke(recKey: String) {
        Timber.d("Enable recovery success")

        // The reset runs on Dispatchers.IO because the key upload is slow, blocking work.
        manager.scope.launch(Dispatchers.IO) {
            manager.resetBackupRestoreRun(recKey, callback)
        }
    }
}
