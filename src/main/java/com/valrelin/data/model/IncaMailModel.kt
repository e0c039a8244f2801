/*
 * Holds an e-mail's subject, plain text, sender, preview file and attachments. Gson fills it from
 * the named JSON keys, and components pass it to each other as a Parcelable. Each String getter
 * returns the stored value passed through StringUtils.defaultIfEmpty, so callers never read the
 * raw field.
 */
package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.state.StringUtils

class IncaMailModel() : Parcelable {

    @SerializedName("subject")
    var subject: String?=null
    get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("emailPlainText")
    var emailPlainText: String?=null
    get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("senderName")
    var senderName: String?=null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("senderEmailId")
    var senderEmailID: String?=null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("attachments")
    var attachments: List<AttachmentModel> =  emptyList()

    @SerializedName("previewFile")
    var previewFile: String?=null
        get() = StringUtils.defaultIfEmpty(field)

    /**
     * Reads in the order subject, emailPlainText, previewFile, senderName, senderEmailID,
     * attachments, which matches writeToParcel rather than the declaration order. Each string also
     * goes through defaultIfEmpty here.
     */
    constructor(parcel: Parcel) : this() {
        subject = StringUtils.defaultIfEmpty(parcel.readString())
        emailPlainText = StringUtils.defaultIfEmpty(parcel.readString())
        previewFile = StringUtils.defaultIfEmpty(parcel.readString())
        senderName = StringUtils.defaultIfEmpty(parcel.readString())
        senderEmailID = StringUtils.defaultIfEmpty(parcel.readString())
        // createTypedArrayList returns null for a list written as null, so that case is replaced
        // with an empty ArrayList to keep the non-null type.
        attachments = parcel.createTypedArrayList(AttachmentModel) ?: ArrayList()

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes through the getters, so each stored string has passed through defaultIfEmpty before
     * it is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject)
        parcel.writeString(emailPlainText)
        parcel.writeString(previewFile)
        parcel.writeString(senderName)
        parcel.writeString(senderEmailID)
        parcel.writeTypedList(attachments)
    }

    companion object CREATOR : Parcelable.Creator<IncaMailModel> {
        override fun createFromParcel(parcel: Parcel): IncaMailModel {
            return IncaMailModel(parcel)
        }

        override fun newArray(size: Int): Array<IncaMailModel?> {
            return arrayOfNulls(size)
        }
    }


}
