/*
 * Holds the signing user's first name, last name and email as a Parcelable that travels inside
 * SignatureModel's parcel.
 */
package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable

import app.state.StringUtils.defaultIfEmpty

class SignatureUserModel() : Parcelable {
    constructor(parcel: Parcel) : this() {
        // Reads follow writeToParcel's order of first name, last name, then email, so a new field
        // must go in the same position on both sides.
        firstName = parcel.readString().defaultIfEmpty()
        lastName = parcel.readString().defaultIfEmpty()
        email = parcel.readString().defaultIfEmpty()
    }

    /**
     * Each getter passes the stored value through defaultIfEmpty.
     */
    var firstName: String? = ""
        get() = field.defaultIfEmpty()

    var lastName: String? = ""
        get() = field.defaultIfEmpty()

    var email: String? = ""
        get() = field.defaultIfEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignatureUserModel> {
        override fun createFromParcel(parcel: Parcel): SignatureUserModel {
            return SignatureUserModel(parcel)
        }

        override fun newArray(size: Int): Array<SignatureUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
