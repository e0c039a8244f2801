package io.gallero.nfcscanner.passport

/**
 * Describes events which will occur throughout loading Passport data process
 */
interface PassportNfcLoadCallback {
        /**
         * Receives the loaded data. Failures arrive through onError with a
         * PassportNfcLoadErrorType.
         */
        fun onSuccess(data: PassportNfcData)
        fun onError(errorType: PassportNfcLoadErrorType)
}
