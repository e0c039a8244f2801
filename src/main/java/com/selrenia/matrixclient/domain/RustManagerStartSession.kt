/*
 * Publishes SYNC_STARTED to the manager's sessionState through a suspending emit.
 */
package com.selrenia.matrixclient.domain

import com.selrenia.matrixclient.data.SessionState

internal suspend inline fun RustManager.emitSyncStarted() {
        sessionState.emit(SessionState.SYNC_STARTED)
}
