/*
 * Holds attachment metadata that Gson fills by the serialized names and that can be sent through a
 * Parcel. Every getter passes its backing field through StringUtils.nullToDefault, and the Parcel
 * constructor also applies it to each string it reads.
 */
package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable
import app.state.StringUtils
import com.google.gson.annotations.SerializedName

class AttachmentModel() : Parcelable {
    @SerializedName("fileName")
    var fileName: String? =null
    get() = StringUtils.nullToDefault(field)

    @SerializedName("referenceFilesNodeName")
    var referenceFilesNodeName: String? = null
    get() = StringUtils.nullToDefault(field)

    @SerializedName("link")
    var link: String? = null
    get() = StringUtils.nullToDefault(field)

    @SerializedName("sizeInBytes")
    var sizeInBytes: String? =null
    get() = StringUtils.nullToDefault(field)

    @SerializedName("contentType")
    var contentType: String? = null
    get() =StringUtils.nullToDefault(field)

    /**
     * Reads the five strings in the same order writeToParcel writes them; if either order changes,
     * values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        fileName = StringUtils.nullToDefault(parcel.readString())
        referenceFilesNodeName =  StringUtils.nullToDefault(parcel.readString())
        link =  StringUtils.nullToDefault(parcel.readString())
        sizeInBytes =  StringUtils.nullToDefault(parcel.readString())
        contentType =  StringUtils.nullToDefault(parcel.readString())
    }

    /**
     * Writes the getter results, not the raw fields, in the order the Parcel constructor reads
     * them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(referenceFilesNodeName)
        parcel.writeString(link)
        parcel.writeString(sizeInBytes)
        parcel.writeString(contentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator by the name CREATOR; newArray returns an array whose slots are all
     * null.
     */
    companion object CREATOR : Parcelable.Creator<AttachmentModel> {
        override fun createFromParcel(parcel: Parcel): AttachmentModel {
            return AttachmentModel(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentModel?> {
            return arrayOfNulls(size)
        }
    }

}
