/*
 * Carries the outcome of a check recognition: a status, the recognized document if any, and an
 * optional cropped image. It can be passed between Android components as a Parcelable. Equality,
 * hashing, the text form and the parcel all use only status and check.
 */
package check

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.genericdocument.entity.GenericDocument

class CheckRecognizerResult(
        val status: CheckRecognizerStatus,
        val check: GenericDocument?
) : Parcelable {

    /**
     * This secondary constructor is the only way to set croppedImage, since its setter is private;
     * the primary constructor leaves it null.
     */
    constructor(status: CheckRecognizerStatus, check: GenericDocument?, croppedImage: Bitmap?) : this(status, check) {
        this.croppedImage = croppedImage
    }

    var croppedImage: Bitmap? = null
        private set

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckRecognizerResult) return false

        if (status != other.status) return false
        return check == other.check
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (check?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckRecognizerResult(status=$status, check=$check)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Status is written by its enum name and check comes second; createFromParcel must read
        // them in this same order, and valueOf throws if the name matches no constant.
        out.writeString(status.name)
        out.writeParcelable(check, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckRecognizerResult> {
            override fun createFromParcel(parcel: Parcel): CheckRecognizerResult =
                    CheckRecognizerResult(
                            CheckRecognizerStatus.valueOf(parcel.readString()!!),
                            parcel.readParcelable(CheckRecognizerResult::class.java.classLoader)
                    )

            override fun newArray(size: Int): Array<CheckRecognizerResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
