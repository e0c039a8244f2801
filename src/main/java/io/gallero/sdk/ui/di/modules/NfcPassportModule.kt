/*
 * Builds the NFC passport view model from its use cases, the MRZ recognizer, dispatchers and an
 * optional photo-save callback. The callback is given as a class, not an instance, and is created
 * here by reflection through its no-argument constructor. A null class yields a null callback,
 * which the view model accepts as PassportPhotoSaveCallback?.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import mrz.MrzRecognizer
import io.gallero.sdk.exceptions.nfc.NfcConfigurationException
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.nfc.NfcPassportViewModel
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase

class NfcPassportModule(private val passportPhotoSaveCallbackClass: Class<out PassportPhotoSaveCallback>?) {

    @PerFragment
    @JvmName("providePassportPhotoSaveCallback\$rtu_ui_bundle_release")
    internal fun providePassportPhotoSaveCallback(): PassportPhotoSaveCallback? {
        try {
            // The safe calls stop at a null class and return null. Only a missing no-argument
            // constructor is turned into NfcConfigurationException; other reflection failures,
            // such as an abstract class or a constructor that throws, propagate unchanged.
            return passportPhotoSaveCallbackClass?.getDeclaredConstructor()?.newInstance()
        } catch (e: NoSuchMethodException) {
            // An inner Kotlin class or non-static Java nested class lands here, because its
            // constructor takes the enclosing instance as a parameter and so has no no-argument
            // form.
            throw NfcConfigurationException("Cannot instantiate callback: make sure that class implementing io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback is static (java) or non-inner (Kotlin), has default (empty) constructor" +
                    " and does not touch members of enclosing method or class. See example: https://examples.example/android/MainActivity.kt")
        }
    }

    @PerFragment
    @ViewModelKey(NfcPassportViewModel::class)
    fun provideNfcPassportViewModel(checkNfcStateUseCase: CheckNfcStateUseCase,
                                    processNfcTagUseCase: ProcessNfcTagUseCase,
                                    saveNfcPassportImageUseCase: SaveNfcPassportImageUseCase,
                                    passportPhotoSaveCallback: PassportPhotoSaveCallback?,
                                    mrzScanner: MrzRecognizer,
                                    dispatchersProvider: IDispatchersProvider): ViewModel {
        return NfcPassportViewModel(checkNfcStateUseCase, processNfcTagUseCase, saveNfcPassportImageUseCase, passportPhotoSaveCallback, mrzScanner, dispatchersProvider)
    }

}
