package io.gallero.sdk.ui.view.licenseplate

import app.licenseplate.LicensePlateScanResult
import io.gallero.sdk.ui.utils.Event

sealed class LicensePlateScannerNavigationEvent : Event {
    /** A validated plate waits for the user's confirmation. */
    data class ConfirmPlate(val result: LicensePlateScanResult) : LicensePlateScannerNavigationEvent()
}
