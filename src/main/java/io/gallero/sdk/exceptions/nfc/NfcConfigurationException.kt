package io.gallero.sdk.exceptions.nfc

/** The NFC passport screen's configuration can't be applied (e.g. its photo callback class can't be made). */
class NfcConfigurationException(message: String) : RuntimeException(message)
