/*
 * Reads a passport chip over IsoDep in a cold flow. It connects to the tag, turns the reader's
 * callback into a suspension, closes the connection, then emits the data. Errors reported by the
 * reader, and a result missing dg1Data or dg2Data, surface as NfcPassportException.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.gallero.nfcscanner.passport.PassportNfcData
import io.gallero.nfcscanner.passport.PassportNfcLoadCallback
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import passport.PassportNfcKey
import passport.PassportNfcReader

class ProcessNfcTagUseCase(
    private val passportNfcScanner: PassportNfcReader,
) {
    fun extract(
        tag: Tag,
        key: PassportNfcKey,
    ): Flow<PassportNfcData> =
        flow {
            val isoDep =
                IsoDep.get(tag).apply {
                    connect()
                    // A tag that is still not connected after connect() is reported as IO_ERROR
                    // before any read starts.
                    if (!isConnected) throw NfcPassportException(PassportNfcLoadErrorType.IO_ERROR)
                }

            val passportNfcData =
                try {
                    // Suspends until one callback resumes the continuation; resuming it a second
                    // time would throw IllegalStateException.
                    suspendCoroutine { cont ->
                    passportNfcScanner.readPassport(
                        isoDep,
                        key,
                        object : PassportNfcLoadCallback {
                            override fun onSuccess(data: PassportNfcData) {
                                // Success with either dg1Data or dg2Data missing is turned into a
                                // LOAD_GROUPS_FAIL error.
                                if (data.dg1Data != null && data.dg2Data != null) {
                                    cont.resume(data)
                                } else {
                                    cont.resumeWithException(NfcPassportException(PassportNfcLoadErrorType.LOAD_GROUPS_FAIL))
                                }
                            }

                            override fun onError(nfcLoadErrorType: PassportNfcLoadErrorType) {
                                cont.resumeWithException(NfcPassportException(nfcLoadErrorType))
                            }
                        },
                    )
                    }
                } finally {
                    // Runs whether reading returned data or threw, so the connection is closed on
                    // both paths.
                    isoDep.close()
                }

            emit(passportNfcData)
        }.buffer(1)
}
