/*
 * Builds BusinessCardsScannerViewModel from the multiple-objects detector and the detect-and-save
 * use case. It returns the result as a plain ViewModel tagged with ViewModelKey of its class.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel

class BusinessCardsScannerViewModule {

    @PerFragment
    @ViewModelKey(BusinessCardsScannerViewModel::class)
    fun provideBusinessCardsScannerViewModel(
        multipleObjectsDetector: MultipleObjectsDetector,
        detectSaveMultipleObjectsUseCase: DetectSaveMultipleObjectsUseCase
    ): ViewModel {
        return BusinessCardsScannerViewModel(
            multipleObjectsDetector,
            detectSaveMultipleObjectsUseCase
        )
    }
}
