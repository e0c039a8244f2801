package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.state.StringUtils.defaultIfEmpty

/***
 * Model class for Archive Folders
 */
class ArchiveFolderData(@SerializedName("id")var id: String="", @SerializedName("name")var name: String? = null, @SerializedName("directory") var directory: String="", @SerializedName("updatedAt") var updatedAt: String="", @SerializedName("backgroundColor") var backgroundColor: String?="", @SerializedName("noOfDoc") var noOfDoc:Int = 0, @SerializedName("hasSubFolders") var hasSubFolders: Boolean= false,
    var viewType: Int = 0,
    var viewTitle: String = "",
    var isFolderSelected: Boolean = false,
    var isFolderDisabled: Boolean = false,
    var isUndoVisible: Boolean = false,
    var originalPos: Int = -1,

    var brandedLogo: String? = null,

    @SerializedName("parentFolderIds")
    var parentFolderIDS: ArrayList<String> = ArrayList(),

    @SerializedName("securityClassCodes")
    var securityClassCodes: ArrayList<String> = ArrayList(),

    @SerializedName("inheritedSecurityClassCodes")
    var inheritedSecurityClassCodes: ArrayList<String> = ArrayList()): Parcelable {

    /** The state of an undo of a removal from this folder (not sent or read by the server). */
    @Transient
    var status: app.state.ResultState? = null


    /**
     * Fields are read in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field means changing both methods together.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().defaultIfEmpty()
        name = parcel.readString().defaultIfEmpty()
        directory = parcel.readString().defaultIfEmpty()
        updatedAt = parcel.readString().defaultIfEmpty()
        // backgroundColor and brandedLogo are nullable and kept as read, so a null written stays
        // null.
        backgroundColor = parcel.readString()
        noOfDoc = parcel.readInt()
        // Booleans travel as a single byte, and any non-zero byte reads back as true.
        hasSubFolders = parcel.readByte() != 0.toByte()
        viewType = parcel.readInt()
        viewTitle = parcel.readString().defaultIfEmpty()
        isFolderSelected = parcel.readByte() != 0.toByte()
        isFolderDisabled = parcel.readByte() != 0.toByte()
        isUndoVisible = parcel.readByte() != 0.toByte()
        originalPos = parcel.readInt()
        brandedLogo = parcel.readString()

        // readStringList fills the list passed in, so each of the three fields gets its own new
        // list.
        parentFolderIDS = ArrayList<String>().apply {
            parcel.readStringList(this)
        }

        securityClassCodes = ArrayList<String>().apply {
            parcel.readStringList(this)
        }

        inheritedSecurityClassCodes = ArrayList<String>().apply {
            parcel.readStringList(this)
        }
    }

    /**
     * A folder is private when its own or its inherited security class codes contain
     * INDIVIDUAL_PRIVATE. Two empty lists give false.
     */
    val isPrivate: Boolean
        get() {
            val mSecurityClassCodes = securityClassCodes
            val mInheritedSecurityClassCodes = inheritedSecurityClassCodes
            return (mSecurityClassCodes.contains("INDIVIDUAL_PRIVATE")) || (mInheritedSecurityClassCodes.contains("INDIVIDUAL_PRIVATE"))
        }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are set.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the read order in the Parcel constructor.
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(directory)
        dest.writeString(updatedAt)
        dest.writeString(backgroundColor)
        dest.writeInt(noOfDoc)
        dest.writeByte(if (hasSubFolders) 1.toByte() else 0.toByte())
        dest.writeInt(viewType)
        dest.writeString(viewTitle)
        dest.writeByte(if (isFolderSelected) 1 else 0)
        dest.writeByte(if (isFolderDisabled) 1 else 0)
        dest.writeByte((if (isUndoVisible) 1 else 0).toByte())
        dest.writeInt(originalPos)
        dest.writeString(brandedLogo)
        dest.writeStringList(parentFolderIDS)
        dest.writeStringList(securityClassCodes)
        dest.writeStringList(inheritedSecurityClassCodes)
    }

    /**
     * The companion is named CREATOR so that Android finds it as the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<ArchiveFolderData> {
        override fun createFromParcel(parcel: Parcel): ArchiveFolderData {
            return ArchiveFolderData(parcel)
        }

        override fun newArray(size: Int): Array<ArchiveFolderData?> {
            // The returned array starts with every slot set to null.
            return arrayOfNulls(size)
        }
    }
}
