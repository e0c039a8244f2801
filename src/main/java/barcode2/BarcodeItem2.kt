/*
 * Holds one decoded barcode: its text, raw bytes, bit count, corner points, format, optional
 * parsed document and formatted data, and metadata. It moves across process boundaries through
 * Android Parcel. The constructors chain down to the primary one, and only the internal ones can
 * set the image. writeToParcel and BarcodeItemCreator.createFromParcel must handle the same fields
 * in the same order, because the reader consumes values positionally. The image is never written,
 * so an item rebuilt from a parcel has a null image.
 */
package barcode2

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult
import io.gallero.sdk.barcode.entity.BarcodeFormattedData as FormattedData
import kotlinx.parcelize.parcelableCreator

class BarcodeItem2(
  val text: String,
  val rawBytes: ByteArray,
  val numBits: Int,
  val resultPoints: Array<ResultPoint>,
  val barcodeFormat: BarcodeFormat,
  val documentFormat: BarCodeFormattedResult?,
  val formattedData: FormattedData?,
  val metadata: Map<MetadataKey, String>
) : Parcelable {
  /**
   * Only the internal constructors assign this.
   */
  var image: Bitmap? = null
    internal set

  internal constructor(
    text: String,
    rawBytes: ByteArray,
    numBits: Int,
    resultPoints: Array<ResultPoint>,
    barcodeFormat: BarcodeFormat,
    documentFormat: BarCodeFormattedResult?,
    formattedData: FormattedData?,
    image: Bitmap?,
    metadata: Map<MetadataKey, String>) : this(text, rawBytes, numBits, resultPoints, barcodeFormat, documentFormat, formattedData, metadata) {
    this.image = image
  }

  /**
   * numBits is derived from the byte count, e.g. 4 raw bytes give 32 bits.
   */
  internal constructor(
    text: String,
    rawBytes: ByteArray,
    resultPoints: Array<ResultPoint>,
    format: BarcodeFormat,
    documentFormat: BarCodeFormattedResult?,
    formattedData: FormattedData?,
    image: Bitmap?,
    metadata: Map<MetadataKey, String>) :
      this(text, rawBytes, rawBytes.size * 8, resultPoints, format, documentFormat,
          formattedData, image, metadata)

  /**
   * Copies every field of item, image included, but replaces formattedData with the given value.
   */
  internal constructor(item: BarcodeItem2, formattedData: FormattedData?) : this(item.text,
      item.rawBytes, item.numBits, item.resultPoints, item.barcodeFormat, item.documentFormat,
      formattedData, item.image, item.metadata)

  /**
   * Appends the UPC/EAN extension after a single space, e.g. text "0123456789012" and extension
   * "12" give "0123456789012 12"; with no extension key it returns text unchanged.
   */
  val textWithExtension: String
    get() = if (metadata.containsKey(MetadataKey.UpcEanExtension)) {
      "$text ${metadata[MetadataKey.UpcEanExtension]}"
    } else {
      text
    }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(text)
    out.writeByteArray(rawBytes)
    out.writeInt(numBits)
    // The count goes before the points so the reader can size its array before reading them.
    val size = resultPoints.size
    out.writeInt(size)
    for (i in 0 until size) {
      resultPoints[i].writeToParcel(out, flags)
    }
    // The format is stored by enum name and read back with valueOf, which throws if the name is
    // not a current BarcodeFormat constant.
    out.writeString(barcodeFormat.name)
    out.writeParcelable(documentFormat, flags)
    // formattedData is written through its own writeToParcel rather than writeParcelable, so a 0/1
    // presence flag tells the reader whether to read it.
    if (null == formattedData) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      formattedData.writeToParcel(out, flags)
    }

    // Metadata is written as a count followed by name/value pairs; the reader refills a
    // LinkedHashMap in the same order.
    val metaDataSize = metadata.size
    out.writeInt(metaDataSize)
    for ((key, value) in metadata) {
      out.writeString(key.name)
      out.writeString(value)
    }
  }

  class BarcodeItemCreator : Parcelable.Creator<BarcodeItem2> {
    override fun createFromParcel(parcel: Parcel): BarcodeItem2 {
      // The !! relies on the writer having stored a non-null string here.
      val text = parcel.readString()!!
      val rawBytes = parcel.createByteArray()!!
      val numBits = parcel.readInt()

      val size = parcel.readInt()

      val resultPoints = Array<ResultPoint>(size) {
        ResultPoint.CREATOR.createFromParcel(parcel)
      }

      val format = BarcodeFormat.valueOf(parcel.readString()!!)
      // The class loader of BarcodeItem2 is passed so the parcel can find the
      // BarCodeFormattedResult class.
      val documentFormat = parcel.readParcelable<BarCodeFormattedResult>(BarcodeItem2::class.java.classLoader)
      val hasFormattedData = parcel.readInt()
      val formattedData =
          if (0 == hasFormattedData) null else parcelableCreator<FormattedData>().createFromParcel(parcel)

      val metaDataSize = parcel.readInt()
      val metadata: MutableMap<MetadataKey, String> = LinkedHashMap(metaDataSize)
      for (i in 0 until metaDataSize) {
        metadata[MetadataKey.valueOf(parcel.readString()!!)] = parcel.readString()!!
      }

      // The primary constructor is used, so image stays null.
      return BarcodeItem2(text, rawBytes, numBits, resultPoints, format, documentFormat,
          formattedData, metadata)
    }

    override fun newArray(size: Int): Array<BarcodeItem2?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BarcodeItem2> = BarcodeItemCreator()
  }
}
