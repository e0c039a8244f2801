/*
 * Holds a name and address entry that Gson maps from JSON and that can pass through an Android
 * Parcel. writeToParcel writes the five strings in field order, and the Parcel constructor reads
 * them back in exactly that order; changing either side alone would shift values into the wrong
 * fields.
 */
package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable
import app.state.StringUtils
import com.google.gson.annotations.SerializedName

class HistoryAddressData() : Parcelable {
    /**
     * firstName and lastName default to empty strings rather than null, unlike the three address
     * fields.
     */
    @SerializedName("firstName")
    var firstName: String = ""

    @SerializedName("lastName")
    var lastName: String = ""

    @SerializedName("address")
    var address: String? = null

    @SerializedName("additionalAddress")
    var additionalAddress: String? = null

    @SerializedName("postCodeAndCity")
    var postCodeAndCity: String? = null


    constructor(parcel: Parcel) : this() {
        firstName = StringUtils.defaultIfEmpty(parcel.readString())
        lastName = StringUtils.defaultIfEmpty(parcel.readString())
        address = StringUtils.defaultIfEmpty(parcel.readString())
        additionalAddress = StringUtils.defaultIfEmpty(parcel.readString())
        postCodeAndCity = StringUtils.defaultIfEmpty(parcel.readString())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(address)
        parcel.writeString(additionalAddress)
        parcel.writeString(postCodeAndCity)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryAddressData> {
        override fun createFromParcel(parcel: Parcel): HistoryAddressData {
            return HistoryAddressData(parcel)
        }

        override fun newArray(size: Int): Array<HistoryAddressData?> {
            return arrayOfNulls(size)
        }
    }
}
