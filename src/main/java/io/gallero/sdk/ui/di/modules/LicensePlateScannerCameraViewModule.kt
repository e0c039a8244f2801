/*
 * Provides LicensePlateScannerCameraViewModel, built from the LicensePlateScanner only and
 * returned as a ViewModel tagged with ViewModelKey of its class.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel
import app.licenseplate.LicensePlateScanner
class LicensePlateScannerCameraViewModule {

    @PerFragment
    @ViewModelKey(LicensePlateScannerCameraViewModel::class)
    fun provideLicensePlateViewModel(licensePlateScanner: LicensePlateScanner): ViewModel =
        LicensePlateScannerCameraViewModel(licensePlateScanner)
}
