/*
 * Defines the contract between the NFC passport view and its view model: the view observes the
 * step, NFC state and key flows, and it reports retry and back presses.
 */
package io.gallero.sdk.ui.view.nfc

import kotlinx.coroutines.flow.StateFlow
import passport.PassportNfcKey

import io.gallero.sdk.ui.view.nfc.interactor.NfcState

interface INfcPassportView {
    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        val step: StateFlow<NfcScanStep>
        val nfcState: StateFlow<NfcState>
        val nfcKey: StateFlow<PassportNfcKey>
        fun retryClicked()
        fun backPressed(): Boolean
    }

    enum class NfcScanStep {
        MRZ, NFC_READY, LOADING_DATA, AUTH_ERROR, ERROR
    }
}
