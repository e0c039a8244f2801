/*
 * Sealed set of VIN scanner navigation events; its only case carries the scanned result.
 */
package io.gallero.sdk.ui.view.vin

import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.vin.VinScanResult

sealed class VinScannerNavigationEvent(): Event {

    data class VinScanned(val result: VinScanResult):VinScannerNavigationEvent()
}
