/*
 * Wraps a signature type and a list of SignatureModel entries so they can pass through an Android
 * Parcel; writeToParcel writes the type and then the list, and the Parcel constructor reads them
 * back in that same order.
 */
package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable
import app.state.StringUtils

class DocumentSignatureModel() : Parcelable {
    private var signatureType: String? = null

    var signatures: List<SignatureModel> = ArrayList()


    constructor(parcel: Parcel) : this() {
        signatureType = StringUtils.defaultIfEmpty(parcel.readString())
        // A null result from createTypedArrayList falls back to an empty list, so signatures is
        // never null after unparcelling.
        signatures = parcel.createTypedArrayList(SignatureModel.CREATOR) ?: ArrayList()

    }

    fun getSignatureType(): String? {
        return StringUtils.defaultIfEmpty(signatureType)
    }

    fun setSignatureType(signatureType: String?) {
        this.signatureType = signatureType
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes through the getter, so the stored value gets the same defaultIfEmpty treatment as
        // any reader sees.
        dest.writeString(getSignatureType())
        dest.writeTypedList(signatures)
    }

    companion object CREATOR : Parcelable.Creator<DocumentSignatureModel> {
        override fun createFromParcel(parcel: Parcel): DocumentSignatureModel {
            return DocumentSignatureModel(parcel)
        }

        override fun newArray(size: Int): Array<DocumentSignatureModel?> {
            return arrayOfNulls(size)
        }
    }
}
