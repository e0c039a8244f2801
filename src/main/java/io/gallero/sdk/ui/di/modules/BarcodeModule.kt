/*
 * Supplies the single-barcode camera screen. The BarcodeScanningSession handed to the constructor
 * is exposed as is, and the camera view model is built from the frame scanner, the two save use
 * cases for taken pictures and preview frames, that session and the dispatchers.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import app.barcode.FrameScanner
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase

class BarcodeModule(private val barcodeScanningSession: BarcodeScanningSession) {

    /**
     * Returns the constructor's session reference itself, so everything that takes a
     * BarcodeScanningSession from this module works on that one object.
     */
    @PerFragment
    @JvmName("provideBarcodeScanningSession\$rtu_ui_bundle_release")
    internal fun provideBarcodeScanningSession() = barcodeScanningSession

    @PerFragment
    @ViewModelKey(BarcodeCameraViewModel::class)
    fun provideBarcodeCameraViewModel(
        detector: FrameScanner,
        saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
        saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
        barcodeScanningSession: BarcodeScanningSession,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel =
        BarcodeCameraViewModel(
            detector,
            saveBarcodeTakenPictureUseCase,
            saveBarcodePreviewFrameUseCase,
            barcodeScanningSession,
            dispatchersProvider
        )
}
