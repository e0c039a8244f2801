package io.gallero.sdk.exceptions.nfc

/** The NFC passport screen can't listen for the passport's chip. */
class NfcScanningException(message: String?) : RuntimeException(message)
