/*
 * Logs a throwable from sync-state collection at error level, with its stack trace.
 */
package com.selrenia.matrixclient.domain

import timber.log.Timber

internal suspend fun logSyncStateError(e: Throwable) {
    Timber.e(e, "exception in syncState Collect")
}
