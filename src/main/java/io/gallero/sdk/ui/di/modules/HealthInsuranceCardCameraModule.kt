/*
 * Provides HealthInsuranceCardCameraViewModel, built from the EhicRecognizer alone and returned as
 * a ViewModel tagged with ViewModelKey of its class.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import ehic.EhicRecognizer
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel

class HealthInsuranceCardCameraModule {

    @PerFragment
    @ViewModelKey(HealthInsuranceCardCameraViewModel::class)
    fun provideHealthInsuranceCardCameraViewModel(healthInsuranceCardScanner: EhicRecognizer): ViewModel =
        HealthInsuranceCardCameraViewModel(healthInsuranceCardScanner)
}
