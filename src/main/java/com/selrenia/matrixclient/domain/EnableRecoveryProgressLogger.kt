/*
 * Logs each enable-recovery progress update at debug level, using the value's string form.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.api.encryption.EnableRecoveryProgress
import timber.log.Timber

internal suspend fun logEnableRecoveryProgress(progress: EnableRecoveryProgress) {
    Timber.d("enableRecoveryProgress: $progress")
}
