package io.gallero.sdk.exceptions.barcode

/** Thrown when the batch barcode screen's configuration can't be used (its data mapper can't be made). */
class BatchBarcodesConfigurationException(message: String) : RuntimeException(message)
