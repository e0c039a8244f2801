package io.gallero.sdk.barcode.entity

import android.graphics.Bitmap
import android.os.Parcelable

import io.gallero.genericdocument.entity.GenericDocument

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Represents a barcode along with its content in text and raw binary format.
 */
@Parcelize
class BarcodeItem internal constructor(
    /**
     * Returns the text encoded by this barcode.
     *
     * @return data encoded by barcode
     */
    val text: String,
    /**
     * Returns raw bytes encoded by the barcode.
     *
     * @return raw bytes encoded by the barcode
     */
    val rawBytes: ByteArray,
    /**
     * How many bits wide the barcode is, if known
     */
    private val numBits: Int,
    /**
     * @return points related to the barcode in the image. These are typically points identifying
     * finder patterns or the corners of the barcode.
     */
    val resultPoints: Array<ResultPoint>,
    /**
     * @return [BarcodeFormat] representing the format of the barcode that was decoded
     */
    val barcodeFormat: BarcodeFormat,
    /**
     * [GenericDocument] that was parsed out of barcode, if any.
     */
    private val formattedResult: GenericDocument?,
    /**
     * @return [BarcodeFormattedData] present in the raw barcode text data.
     */
    val formattedData: BarcodeFormattedData?,

    /**
     * Metadata of barcode item
     */
    val metadata: Map<BarcodeMetadataKey, String>
) : Parcelable {

    /**
     * The image of the barcode
     */
    @IgnoredOnParcel
    var image: Bitmap? = null
        /**
         * Not written to a parcel, so an item read back from one has a null image; only the
         * constructors assign it.
         */
        private set

    /**
     * Only this constructor and those delegating to it can attach an image.
     */
    internal constructor(
        text: String,
        rawBytes: ByteArray,
        numBits: Int,
        resultPoints: Array<ResultPoint>,
        barcodeFormat: BarcodeFormat,
        barcodeDocumentFormat: GenericDocument?,
        formattedData: BarcodeFormattedData?,
        image: Bitmap?,
        metadata: Map<BarcodeMetadataKey, String>
    ) : this(
        text, rawBytes, numBits,
        resultPoints, barcodeFormat, barcodeDocumentFormat, formattedData, metadata
    ) {
        // image is not a primary-constructor property, so it is set here after delegation.
        this.image = image
    }

    /**
     * numBits is derived from the byte count: 3 raw bytes give 24 bits.
     */
    internal constructor(
        text: String,
        rawBytes: ByteArray,
        resultPoints: Array<ResultPoint>,
        format: BarcodeFormat,
        documentFormat: GenericDocument?,
        formattedData: BarcodeFormattedData?,
        image: Bitmap?,
        metadata: Map<BarcodeMetadataKey, String>
    ) : this(
        text, rawBytes, rawBytes.size * 8,
        resultPoints, format, documentFormat, formattedData, image, metadata
    )

    /**
     * Copies every field of item except formattedData, which is replaced; image is carried over,
     * and rawBytes and resultPoints are the same array instances.
     */
    internal constructor(
        item: BarcodeItem,
        formattedData: BarcodeFormattedData
    ) : this(
        item.text,
        item.rawBytes,
        item.numBits,
        item.resultPoints,
        item.barcodeFormat,
        item.formattedResult,
        formattedData,
        item.image,
        item.metadata
    )

    /**
     * Returns the text followed by a space and the UPC/EAN extension from the metadata,
     * or just the text if there is no extension.
     */
    val textWithExtension: String
        get() =
            if (metadata.containsKey(BarcodeMetadataKey.UpcEanExtension))
                "$text ${metadata[BarcodeMetadataKey.UpcEanExtension]}"
            else text
}
