/*
 * Defines the navigation events of NFC passport scanning: a finished chip read that carries its
 * result, or a processed MRZ that carries the recognition result.
 */
package io.gallero.sdk.ui.view.nfc

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult

sealed class NfcNavigationEvent : Event {
    data class NfcScanned(val nfcPassportData: NfcPassportScanningResult) : NfcNavigationEvent()
    data class MrzProcessed(val mrzRecognitionResult: MRZRecognitionResult) : NfcNavigationEvent()
}
