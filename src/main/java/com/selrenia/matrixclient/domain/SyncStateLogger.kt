/*
 * Writes each sync state it receives to the Timber debug log.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.api.sync.SyncState
import timber.log.Timber

internal suspend fun logSyncState(state: SyncState) {
    Timber.d("syncState: $state")
}
