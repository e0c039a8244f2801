/*
 * Supplies the VIN scanner screen's view model, built around a VinScanner, under the
 * VinScannerViewModel key. DaggerVinScannerComponent memoizes it once per component.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.vin.VinScannerViewModel
import io.gallero.sdk.vin.VinScanner

class VinScannerModule {

    @PerFragment
    @ViewModelKey(VinScannerViewModel::class)
    fun provideVinScannerViewModel(vinScanner: VinScanner): ViewModel = VinScannerViewModel(vinScanner)
}
