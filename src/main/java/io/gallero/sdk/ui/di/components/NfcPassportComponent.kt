package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.nfc.NfcPassportScannerFragment

/** Per-fragment scope; inject supplies the NFC passport fragment with its view model factory and camera settings. */
@PerFragment
interface NfcPassportComponent {
    fun inject(fragment: NfcPassportScannerFragment)
}
