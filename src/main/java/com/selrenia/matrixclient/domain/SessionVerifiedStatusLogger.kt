/*
 * Logs each session verification status at debug level, without acting on its value.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.api.verification.SessionVerifiedStatus
import timber.log.Timber

internal suspend fun logSessionVerifiedStatus(status: SessionVerifiedStatus) {
    Timber.d("sessionVerificationStatus: $status")
}
