/*
 * Carries a signature's type, signing date-time and signing user as a Parcelable so Android can
 * pass it between components. The parcel constructor reads values in the order writeToParcel
 * writes them, and the nested user is rebuilt by its own creator.
 */
package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable

import app.state.StringUtils.defaultIfEmpty

class SignatureModel() : Parcelable {
    constructor(parcel: Parcel) : this() {
        // Reads must follow the write order of type, signingDateTime, then user, or every later
        // value shifts.
        type = parcel.readString().defaultIfEmpty()
        signingDateTime = parcel.readString().defaultIfEmpty()
        user = parcel.readParcelable(SignatureUserModel::class.java.classLoader)
    }

    constructor(user: SignatureUserModel?) : this() {
        this.user = user
    }

    var type: String? = ""
        get() = field.defaultIfEmpty()

    var signingDateTime: String? = ""
        get() = field.defaultIfEmpty()

    var user: SignatureUserModel? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(signingDateTime)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignatureModel> {
        override fun createFromParcel(parcel: Parcel): SignatureModel {
            return SignatureModel(parcel)
        }

        override fun newArray(size: Int): Array<SignatureModel?> {
            return arrayOfNulls(size)
        }
    }
}
