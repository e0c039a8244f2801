/*
 * The only event here carries the recognized card, which the base activity returns as its OK
 * result.
 */
package io.gallero.sdk.ui.view.hic

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.ui.utils.Event

sealed class HealthInsuranceCardScannerNavigationEvent : Event {
    data class CardRecognized(val result: HealthInsuranceCardRecognitionResult) : HealthInsuranceCardScannerNavigationEvent()
}
