/*
 * Binds a passport read to one IsoDep tag. The passport number, birthdate, expiry date and a
 * command interface go to a native instance at construction. extractData then runs the read and
 * reports through the callback, and clean frees the native instance.
 */
package io.gallero.nfcscanner.passport

import android.nfc.tech.IsoDep
import io.gallero.nfcscanner.NfcTagInterface

internal class InternalPassportNfcScanner(private val isoDepTag: IsoDep,
                                          private val passportNumber: String,
                                          private val birthdate: String,
                                          private val expiryDate: String) {
    private val nfcTagInterface = NfcTagInterface(isoDepTag)
    /**
     * Declared after nfcTagInterface so that field is already initialized when it is passed to the
     * native constructor.
     */
    private val nativePtr : Long = ctorNative(passportNumber, birthdate, expiryDate, nfcTagInterface)

    external private fun ctorNative(passportNumber: String, birthdate: String, expiryDate: String, jniInterface: NfcTagInterface): Long
    external private fun dtorNative(nativePtr : Long)
    external private fun extractDataNative(nativePtr : Long, nfcLoadCallback: PassportNfcLoadCallback)


    fun clean() = dtorNative(nativePtr)

    fun extractData(nfcLoadCallback: PassportNfcLoadCallback) {
        if (isoDepTag.isConnected) {
            extractDataNative(nativePtr, nfcLoadCallback)
        } else {
            nfcLoadCallback.onError(PassportNfcLoadErrorType.IO_ERROR)
        }
    }
}
