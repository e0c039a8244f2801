/*
 * Per-fragment component; DaggerVinScannerComponent implements it, injecting camera UI settings
 * and the view model factory.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.vin.VinScannerActivity

@PerFragment
interface VinScannerComponent {
    fun inject(activity: VinScannerActivity)
}
