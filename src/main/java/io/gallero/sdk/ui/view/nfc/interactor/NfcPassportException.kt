/*
 * Exception carrying a passport NFC load error type, using it as the message.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType

class NfcPassportException(
    val type: PassportNfcLoadErrorType,
) : Exception(type.toString())
