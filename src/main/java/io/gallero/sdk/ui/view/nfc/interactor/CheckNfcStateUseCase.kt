/*
 * Reports the device's NFC status once as a flow, mapping the default adapter to one of three
 * NfcState values.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.content.Context
import android.nfc.NfcAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class CheckNfcStateUseCase(
    private val context: Context,
) {
    fun checkNfcState(): Flow<NfcState> =
        flow {
            val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
            emit(
                when {
                    // A null adapter means no NFC hardware, so it is checked before isEnabled is
                    // read.
                    nfcAdapter == null -> NfcState.NO_HARDWARE
                    !nfcAdapter.isEnabled -> NfcState.DISABLED
                    else -> NfcState.READY
                },
            )
        }.buffer(1)
}
