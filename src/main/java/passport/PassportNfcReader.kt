/*
 * Reads passport chip data over IsoDep. It formats the key dates as yyMMdd strings for the scanner
 * and releases the scanner before relaying either outcome to the caller.
 */
package passport

import android.nfc.tech.IsoDep
import io.gallero.nfcscanner.passport.InternalPassportNfcScanner
import io.gallero.nfcscanner.passport.PassportNfcData
import io.gallero.nfcscanner.passport.PassportNfcLoadCallback
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType
import java.text.SimpleDateFormat
import java.util.Locale

class PassportNfcReader {

  private val dateFormat = SimpleDateFormat("yyMMdd", Locale.GERMAN)

  fun readPassport(isoDep: IsoDep, passportNfcKey: PassportNfcKey, callback: PassportNfcLoadCallback) {
    val documentCode = passportNfcKey.documentCode
    // Example: a birth date of 15 March 1990 becomes 900315.
    val birthdate = dateFormat.format(passportNfcKey.birthDate)
    val expiryDate = dateFormat.format(passportNfcKey.expiryDate)

    val scanner = InternalPassportNfcScanner(isoDep, documentCode, birthdate, expiryDate)
    // The wrapper calls scanner.clean() on both error and success before forwarding, so the
    // caller's callback runs after cleanup.
    scanner.extractData(object : PassportNfcLoadCallback {
      override fun onError(nfcLoadErrorType: PassportNfcLoadErrorType) {
        scanner.clean()
        callback.onError(nfcLoadErrorType)
      }

      override fun onSuccess(data: PassportNfcData) {
        scanner.clean()
        callback.onSuccess(data)
      }
    })
  }
}
