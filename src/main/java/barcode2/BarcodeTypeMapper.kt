package barcode2

import io.gallero.barcodescanner.model.BarcodeType

/** Maps the scanner's barcode types to the public formats, and back. */
object BarcodeTypeMapper {
    @JvmStatic
    fun map(type: BarcodeType): BarcodeFormat = BarcodeFormat.valueOf(type.name)

    @JvmStatic
    fun toType(format: BarcodeFormat): BarcodeType = BarcodeType.valueOf(format.name)
}
