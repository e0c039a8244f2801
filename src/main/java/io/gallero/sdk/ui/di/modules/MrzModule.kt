/*
 * Holds an MrzScanningSession passed in at construction and exposes it for injection, so the MRZ
 * camera view model built here gets that session alongside the recognizer.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import mrz.MrzRecognizer
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzScanningSession

class MrzModule(private val mrzScanningSession: MrzScanningSession) {

    @PerFragment
    @JvmName("provideMrzScanningSession\$rtu_ui_bundle_release")
    internal fun provideMrzScanningSession(): MrzScanningSession {
        // Returns the instance given to the constructor rather than creating one.
        return mrzScanningSession
    }

    @PerFragment
    @ViewModelKey(MrzCameraViewModel::class)
    fun provideMrzCameraViewModel(mrzScanner: MrzRecognizer, mrzScanningSession: MrzScanningSession): ViewModel {
        return MrzCameraViewModel(mrzScanner, mrzScanningSession)
    }
}
