/*
 * A float point with x and y, written to a parcel as two floats. The creator reads them back in
 * the same order.
 */
package barcode2

import android.os.Parcel
import android.os.Parcelable

class ResultPoint(val x: Float, val y: Float) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeFloat(x)
    out.writeFloat(y)
  }

  class ResultPointCreator : Parcelable.Creator<ResultPoint> {
    override fun createFromParcel(`in`: Parcel): ResultPoint {
      // Kotlin evaluates the arguments left to right, so the first float read becomes x, which
      // matches the write order.
      return ResultPoint(`in`.readFloat(), `in`.readFloat())
    }

    override fun newArray(size: Int): Array<ResultPoint?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ResultPoint> = ResultPointCreator()
  }
}
