/*
 * Carries the accepted zone from MrzCameraViewModel to the activity, which returns it as its
 * result.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.ui.utils.Event

sealed class MrzNavigationEvent : Event {
    data class MrzScanned(val result: MRZRecognitionResult) : MrzNavigationEvent()
}
