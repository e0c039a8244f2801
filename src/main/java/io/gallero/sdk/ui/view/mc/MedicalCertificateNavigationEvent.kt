package io.gallero.sdk.ui.view.mc

import app.alrador.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Event

sealed class MedicalCertificateNavigationEvent : Event {
    data class Recognized(val rtuResult: ResultWrapper<out MedicalCertificateRecognizerResult>) : MedicalCertificateNavigationEvent()

    /** The snapped picture held no certificate: the error dialog asks to scan again. */
    object RecognitionFailed : MedicalCertificateNavigationEvent()
}
