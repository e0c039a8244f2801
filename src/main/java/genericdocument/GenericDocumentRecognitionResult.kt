/*
 * Holds one recognition outcome: a status, an optional cropped bitmap and an optional document.
 * Parcelable is implemented by hand. writeToParcel writes the status name and then the two
 * parcelables, and Creator reads them back in that same order.
 */
package genericdocument

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.genericdocument.entity.GenericDocument

data class GenericDocumentRecognitionResult(
    val status: Status,
    val croppedImage: Bitmap?,
    val document: GenericDocument?
) : Parcelable {

    enum class Status {
        Success,
        SuccessFound,
        ErrorNothingFound,
        ErrorBadCrop,
        ErrorTooBlurry;
    }

    class Creator : Parcelable.Creator<GenericDocumentRecognitionResult> {
        override fun createFromParcel(parcel: Parcel): GenericDocumentRecognitionResult {
            // The status travels as its enum name and is restored with valueOf. A missing or
            // unknown name throws.
            return GenericDocumentRecognitionResult(
                status = Status.valueOf(parcel.readString()!!),
                croppedImage = parcel.readParcelable(GenericDocumentRecognitionResult::class.java.classLoader),
                document = parcel.readParcelable(GenericDocumentRecognitionResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<GenericDocumentRecognitionResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status.name)
        out.writeParcelable(croppedImage, flags)
        out.writeParcelable(document, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericDocumentRecognitionResult> = Creator()
    }
}
