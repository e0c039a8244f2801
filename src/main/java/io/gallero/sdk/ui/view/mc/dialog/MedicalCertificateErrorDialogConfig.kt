/*
 * Carries the error dialog's text and colors and flattens them into a Parcel so they can be stored
 * in fragment arguments. writeToParcel and Creator.createFromParcel must keep the same field
 * order: three strings, the accent color, the filled flag as an int, then the filled text color.
 */
package io.gallero.sdk.ui.view.mc.dialog

import android.os.Parcel
import android.os.Parcelable

data class MedicalCertificateErrorDialogConfig(
    var dialogTitle: String,
    var dialogMessage: String,
    var okButtonText: String,
    var accentColor: Int,
    var isButtonFilled: Boolean, // if true then okButtonText must be colored in filledButtonTextColor
    var filledButtonTextColor: Int, // if isButtonFilled is false then this value is not used, text color is accentColor then
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dialogTitle)
        dest.writeString(dialogMessage)
        dest.writeString(okButtonText)
        dest.writeInt(accentColor)
        // The Boolean is written as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (isButtonFilled) 1 else 0)
        dest.writeInt(filledButtonTextColor)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<MedicalCertificateErrorDialogConfig> {
        override fun createFromParcel(parcel: Parcel) = MedicalCertificateErrorDialogConfig(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<MedicalCertificateErrorDialogConfig>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCertificateErrorDialogConfig> = Creator()
    }
}
