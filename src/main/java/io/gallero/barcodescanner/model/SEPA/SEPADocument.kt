package io.gallero.barcodescanner.model.SEPA

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/** The parsed SEPA payment read from a barcode. */
class SEPADocument : BarCodeFormattedResult("SEPA")
