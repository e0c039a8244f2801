/*
 * Has native code turn raw barcode text into JSON, then decodes that into a typed document, or
 * null.
 */
package io.gallero.barcodescanner

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class BarcodeDocumentParser {

    private external fun parseToJson(input: String): String

    fun parseDocument(input:String): BarCodeFormattedResult? {
        val json = parseToJson(input)
        return InternalDocumentJsonDecoder.barcodeDocumentFromJson(json)
    }

}
