/*
 * Registers TextDataScannerCameraViewModel under its class key for the per-fragment factory,
 * building it from the generic text recognizer alone, with no dispatchers or result repository.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel
import io.gallero.textrecognition.GenericTextRecognizer

class TextDataScannerCameraViewModule {

    @PerFragment
    @ViewModelKey(TextDataScannerCameraViewModel::class)
    fun provideTextDataScannerViewModel(genericTextRecognizer: GenericTextRecognizer): ViewModel {
        return TextDataScannerCameraViewModel(genericTextRecognizer)
    }
}
