/*
 * Lists the failure kinds passed to the passport load callback's onError.
 */
package io.gallero.nfcscanner.passport

enum class PassportNfcLoadErrorType {
    UNKNOWN_ERROR, //All unknown errors
    IO_ERROR,
    LICENSE_ERROR,
    LOAD_GROUPS_FAIL,
    GET_GROUPS_FAIL,
    AUTHENTICATE_FAIL,
    APPLICATION_SELECT_FAIL;
}
