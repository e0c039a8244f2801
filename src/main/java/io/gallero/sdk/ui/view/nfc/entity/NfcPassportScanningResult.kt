/*
 * Bundles a Dg1ScanningResult, a Dg2ScanningResult and an optional photo Uri into one Parcelable.
 * Each nested group writes itself straight into the same Parcel without any type header. Reading
 * therefore calls each group's CREATOR directly, in the same order the groups were written.
 */
package io.gallero.sdk.ui.view.nfc.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class NfcPassportScanningResult(
    val dg1Group: Dg1ScanningResult,
    val dg2Group: Dg2ScanningResult,
    val photo: Uri?
) : Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NfcPassportScanningResult> = Creator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No class name is written before the nested groups, so createFromParcel must call the
        // matching CREATORs in this exact order.
        dg1Group.writeToParcel(out, flags)
        dg2Group.writeToParcel(out, flags)
        // writeParcelable accepts a null photo. readParcelable restores the photo using this
        // class's class loader.
        out.writeParcelable(photo, flags)
    }

    class Creator: Parcelable.Creator<NfcPassportScanningResult> {
        override fun createFromParcel(parcel: Parcel): NfcPassportScanningResult {
            return NfcPassportScanningResult(
                Dg1ScanningResult.CREATOR.createFromParcel(parcel),
                Dg2ScanningResult.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(NfcPassportScanningResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<NfcPassportScanningResult?> {
            return arrayOfNulls(size)
        }
    }
}
