package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult

/** One run of the MRZ screen: the zone it recognized last. */
class MrzScanningSession {
    var lastResult: MRZRecognitionResult? = null
}
