/*
 * Wraps one decoded barcode with its raw text and bytes, optional image and corner points, and
 * derives three values once at construction: a type from an int code, a formatted result from a
 * JSON string, and metadata from a string-keyed map.
 */
package io.gallero.barcodescanner.model

import android.graphics.Bitmap
import android.graphics.Point
import io.gallero.barcodescanner.InternalDocumentJsonDecoder

class BarcodeItem(
    val rawString: String,
    jsonString: String,
    val rawBytes: ByteArray,
    decodedType: Int,
    val image: Bitmap?,
    pointsList: List<Point>,
    metadataInternal: Map<String, String>
) {
    val pointsList: List<Point> = pointsList
    val type: BarcodeType = typeFromInt(decodedType)
    /**
     * Decoded once when the item is built; the declared type allows null, so callers must handle
     * an absent result.
     */
    val formattedResult: BarCodeFormattedResult? = InternalDocumentJsonDecoder.barcodeDocumentFromJson(jsonString)

    // Only entries whose key names a known BarcodeMetadataKey are kept
    val metadata: Map<BarcodeMetadataKey, String> = BarcodeMetadataKey.values().map { it.name }.let { enumValues ->
        metadataInternal.filter { entry -> enumValues.any { it == entry.key } }.mapKeys { metaElement ->
            BarcodeMetadataKey.valueOf(metaElement.key)
        }
    }

    /**
     * Maps int codes to BarcodeType. Codes 9 and 16, and any value outside 0 to 19, become
     * UNKNOWN. For example, 10 gives PDF_417 even though that enum's ordinal is 9.
     */
    private fun typeFromInt(value: Int): BarcodeType {
        return when (value) {
            0 -> BarcodeType.AZTEC
            1 -> BarcodeType.CODABAR
            2 -> BarcodeType.CODE_39
            3 -> BarcodeType.CODE_93
            4 -> BarcodeType.CODE_128
            5 -> BarcodeType.DATA_MATRIX
            6 -> BarcodeType.EAN_8
            7 -> BarcodeType.EAN_13
            8 -> BarcodeType.ITF
            10 -> BarcodeType.PDF_417
            11 -> BarcodeType.QR_CODE
            12 -> BarcodeType.RSS_14
            13 -> BarcodeType.RSS_EXPANDED
            14 -> BarcodeType.UPC_A
            15 -> BarcodeType.UPC_E
            17 -> BarcodeType.MSI_PLESSEY
            18 -> BarcodeType.IATA_2_OF_5
            19 -> BarcodeType.INDUSTRIAL_2_OF_5
            else -> BarcodeType.UNKNOWN
        }
    }
}
