package io.gallero.barcodescanner.model.VCard

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/** The parsed vCard contact read from a barcode. */
class VCardDocument : BarCodeFormattedResult("VCard")
