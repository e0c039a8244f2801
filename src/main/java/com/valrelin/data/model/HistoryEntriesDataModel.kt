/*
 * Holds one history entry that Gson fills from the JSON keys named in @SerializedName, and passes
 * it between Android components as a Parcelable. Every String and list property runs its stored
 * value through StringUtils.defaultIfEmpty or defaultIfEmptyList when read. The Parcel constructor
 * applies the same helpers to what it reads. writeToParcel and that constructor must handle the
 * fields in the same order. CREATOR is what the platform calls to rebuild an instance.
 */
package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.state.StringUtils

class HistoryEntriesDataModel() : Parcelable {

    /**
     * The getter returns the helper's result, not the raw backing field, so a reader may get
     * something other than what Gson or a setter stored.
     */
    @SerializedName("byUser")
    var byUser: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("atTime")
    var atTime: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("action")
    var action: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("fromStorageLocation")
    var fromStorageLocation: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("toStorageLocation")
    var toStorageLocation: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("modificationId")
    var modificationId: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("oldValue")
    var oldValue: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("newValue")
    var newValue: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("oldType")
    var oldType: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("newType")
    var newType: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("tag")
    var tag: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    /**
     * Inside this getter, field names the backing field, not the property itself, so the getter
     * reads the stored value rather than calling itself.
     */
    @SerializedName("field")
    var field: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("folderId")
    var folderId: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    @SerializedName("fromDirectoryIds")
    var fromDirectoryIds: ArrayList<String>? = null
        get() = StringUtils.defaultIfEmptyList(field)


    @SerializedName("sourceDirectoryIds")
    var sourceDirectoryIds: ArrayList<String>? = null
        get() = StringUtils.defaultIfEmptyList(field)


    /**
     * The singular JSON key sourceDirectoryId lands here and is separate from the
     * sourceDirectoryIds list.
     */
    @SerializedName("sourceDirectoryId")
    var folderSourceDirectoryId: String? = null
        get() = StringUtils.defaultIfEmpty(field)


    @SerializedName("destinationDirectoryIds")
    var destinationDirectoryIds: ArrayList<String>? = null
        get() = StringUtils.defaultIfEmptyList(field)


    /**
     * The singular JSON key destinationDirectoryId lands here and is separate from the
     * destinationDirectoryIds list.
     */
    @SerializedName("destinationDirectoryId")
    var folderDestinationDestinationDirectoryId: String? = null
        get() = StringUtils.defaultIfEmpty(field)


    @SerializedName("fullName")
    var fullName: String? = null
        get() = StringUtils.defaultIfEmpty(field)


    @SerializedName("email")
    var email: String? = null
        get() = StringUtils.defaultIfEmpty(field)

    /**
     * This is the only property with no defaulting getter, so it stays null when the JSON or the
     * parcel carries no address.
     */
    @SerializedName("deliveryAddress")
    var deliveryAddress: HistoryAddressData? = null

    /**
     * The fields are read in exactly the order writeToParcel writes them: 13 strings, three string
     * lists, the address, then four more strings. Reordering either side shifts every later value
     * into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        byUser = StringUtils.defaultIfEmpty(parcel.readString())
        atTime = StringUtils.defaultIfEmpty(parcel.readString())
        action = StringUtils.defaultIfEmpty(parcel.readString())
        fromStorageLocation = StringUtils.defaultIfEmpty(parcel.readString())
        toStorageLocation = StringUtils.defaultIfEmpty(parcel.readString())
        modificationId = StringUtils.defaultIfEmpty(parcel.readString())
        oldValue = StringUtils.defaultIfEmpty(parcel.readString())
        newValue = StringUtils.defaultIfEmpty(parcel.readString())
        oldType = StringUtils.defaultIfEmpty(parcel.readString())
        newType = StringUtils.defaultIfEmpty(parcel.readString())
        tag = StringUtils.defaultIfEmpty(parcel.readString())
        field = StringUtils.defaultIfEmpty(parcel.readString())
        folderId = StringUtils.defaultIfEmpty(parcel.readString())
        fromDirectoryIds = StringUtils.defaultIfEmptyList(parcel.createStringArrayList())
        sourceDirectoryIds = StringUtils.defaultIfEmptyList(parcel.createStringArrayList())
        destinationDirectoryIds = StringUtils.defaultIfEmptyList(parcel.createStringArrayList())
        // The HistoryAddressData class loader is passed so the nested Parcelable can be found when
        // it is unmarshalled.
        deliveryAddress = parcel.readParcelable(HistoryAddressData::class.java.classLoader)
        folderSourceDirectoryId = StringUtils.defaultIfEmpty(parcel.readString())
        folderDestinationDestinationDirectoryId = StringUtils.defaultIfEmpty(parcel.readString())
        fullName = StringUtils.defaultIfEmpty(parcel.readString())
        email = StringUtils.defaultIfEmpty(parcel.readString())
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write goes through the property getters, so the values written have already been
     * through the defaulting helpers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(byUser)
        parcel.writeString(atTime)
        parcel.writeString(action)
        parcel.writeString(fromStorageLocation)
        parcel.writeString(toStorageLocation)
        parcel.writeString(modificationId)
        parcel.writeString(oldValue)
        parcel.writeString(newValue)
        parcel.writeString(oldType)
        parcel.writeString(newType)
        parcel.writeString(tag)
        parcel.writeString(field)
        parcel.writeString(folderId)
        parcel.writeStringList(fromDirectoryIds)
        parcel.writeStringList(sourceDirectoryIds)
        parcel.writeStringList(destinationDirectoryIds)
        parcel.writeParcelable(deliveryAddress, flags)
        parcel.writeString(folderSourceDirectoryId)
        parcel.writeString(folderDestinationDestinationDirectoryId)
        parcel.writeString(fullName)
        parcel.writeString(email)
    }

    /**
     * Android finds the Parcelable factory through this companion named CREATOR. createFromParcel
     * hands off to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<HistoryEntriesDataModel> {
        override fun createFromParcel(parcel: Parcel): HistoryEntriesDataModel {
            return HistoryEntriesDataModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<HistoryEntriesDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
