package io.gallero.barcodescanner.model.boardingPass

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/** The parsed boarding pass read from a barcode. */
class BoardingPassDocument : BarCodeFormattedResult("BoardingPass")
