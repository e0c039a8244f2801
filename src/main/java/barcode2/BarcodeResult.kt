/*
 * Groups the barcode items from one scan with a timestamp and an optional preview frame. In the
 * parcel, the item count comes first, then each item is written by BarcodeItem2's own writer, then
 * the timestamp. previewFrame is not parcelled.
 */
package barcode2

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class BarcodeResult(
  val barcodeItems: List<BarcodeItem2>,
  val timestamp: Long = System.currentTimeMillis()
) : Parcelable {
  /**
   * Only the secondary constructor sets this, so results rebuilt from a parcel have none.
   */
  var previewFrame: Bitmap? = null
    private set

  constructor(
    barcodeItems: List<BarcodeItem2>,
    timestamp: Long = System.currentTimeMillis(),
    previewFrame: Bitmap?
  ) : this(barcodeItems, timestamp) {
    this.previewFrame = previewFrame
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    val count = barcodeItems.size
    out.writeInt(count)
    barcodeItems.forEach {
      it.writeToParcel(out, flags)
    }
    out.writeLong(timestamp)
  }

  class BarcodeResultCreator : Parcelable.Creator<BarcodeResult> {
    override fun createFromParcel(parcel: Parcel): BarcodeResult {
      val count = parcel.readInt()
      // Items are read one after another from the same parcel, so each must consume exactly what
      // its writer produced before the timestamp can be read.
      val barcodeItems = (0 until count).map { BarcodeItem2.CREATOR.createFromParcel(parcel) }

      val timestamp = parcel.readLong()
      return BarcodeResult(barcodeItems, timestamp)
    }

    override fun newArray(size: Int): Array<BarcodeResult?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BarcodeResult> = BarcodeResultCreator()
  }
}
