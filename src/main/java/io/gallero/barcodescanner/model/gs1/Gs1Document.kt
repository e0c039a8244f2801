package io.gallero.barcodescanner.model.gs1

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/** The parsed GS1 product code read from a barcode. */
class Gs1Document : BarCodeFormattedResult("GS1")
