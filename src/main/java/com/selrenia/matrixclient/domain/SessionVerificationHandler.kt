/*
 * Logs each session verification status; on Verified, it launches backup restore in the manager's
 * scope and cancels the manager's verification job.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.api.verification.SessionVerifiedStatus
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun RustManager.handleSessionVerifiedStatus(status: SessionVerifiedStatus) {
    Timber.d("SessionVerificationState: $status")
    if (status == SessionVerifiedStatus.Verified) {
        Timber.d("VERIFIED: enabling backup restore and cancelling verification stateFlow")
        // Launched rather than awaited, so the cancel below runs at once.
        scope.launch { enableBackupRestore() }
        verificationJob?.cancel()
    }
}
