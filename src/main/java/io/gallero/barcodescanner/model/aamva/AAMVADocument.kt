package io.gallero.barcodescanner.model.aamva

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/** The parsed AAMVA driver licence read from a barcode. */
class AAMVADocument : BarCodeFormattedResult("AAMVA")
