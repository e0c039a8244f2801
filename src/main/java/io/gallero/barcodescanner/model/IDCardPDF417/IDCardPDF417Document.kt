package io.gallero.barcodescanner.model.IDCardPDF417

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/** The parsed ID card PDF417 code read from a barcode. */
class IDCardPDF417Document : BarCodeFormattedResult("IDCardPDF417")
