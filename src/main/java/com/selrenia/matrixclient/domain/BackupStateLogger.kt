/*
 * Writes each received backup state to the Timber debug log.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.api.encryption.BackupState
import timber.log.Timber

internal suspend fun logBackupState(state: BackupState) {
    Timber.d("backupState: $state")
}
