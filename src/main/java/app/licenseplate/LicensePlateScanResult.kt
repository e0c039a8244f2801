/*
 * Holds one plate reading and implements Parcelable by hand. The six fields are written in a fixed
 * order, and createFromParcel reads them back in that same order.
 */
package app.licenseplate

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class LicensePlateScanResult(
    val countryCode: String,
    val licensePlate: String,
    val rawString: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean,
    val croppedImage: Bitmap?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(licensePlate)
        dest.writeString(rawString)
        dest.writeDouble(confidenceValue)
        // The Boolean is written as 1 or 0; on reading, any nonzero int counts as true.
        dest.writeInt(if (validationSuccessful) 1 else 0)
        // croppedImage may be null; it is read back using this class's class loader.
        dest.writeParcelable(croppedImage, flags)
    }

    override fun describeContents(): Int = 0

    class ResultCreator : Parcelable.Creator<LicensePlateScanResult> {
        override fun createFromParcel(source: Parcel): LicensePlateScanResult {
            return LicensePlateScanResult(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readInt() != 0,
                source.readParcelable(LicensePlateScanResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<LicensePlateScanResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LicensePlateScanResult> = ResultCreator()
    }
}
