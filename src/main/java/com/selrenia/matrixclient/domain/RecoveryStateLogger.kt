/*
 * Writes each recovery state it is handed to the Timber debug log.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.api.encryption.RecoveryState
import timber.log.Timber

internal suspend fun logRecoveryState(state: RecoveryState) {
    Timber.d("recoveryState: $state")
}
