/*
 * Holds one letter as delivered in the server's JSON and carries it between Android components as
 * a Parcelable. Gson fills the backing fields by the keys named in @SerializedName, or by field
 * name where none is given. Most getters pass the stored value through a StringUtils helper, so
 * callers and writeToParcel see the helper's result rather than the raw field. The Parcel
 * constructor and writeToParcel move the same fields in the same order, and CREATOR is what the
 * framework calls to rebuild an instance. isInvalid is kept out of both the JSON mapping and the
 * parcel.
 */
package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.state.StringUtils

/**
 * The empty primary constructor gives Gson a no-argument constructor to call, so initializers such
 * as aiStatus = true and smartLetterStatus = "" still apply when a key is missing from the JSON.
 */
class LetterboxModel() : Parcelable {

    /**
     * Like most String properties below, the custom getter runs the field through
     * StringUtils.stringOrDefault on every read, while the default setter stores whatever is
     * assigned, null included.
     */
    @SerializedName("id")
    var id: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("title")
    var title: String? = null
        get() = StringUtils.stringOrDefault(field)

    /**
     * Gson matches the key string description, not the property name, so subtitle can be renamed
     * in Kotlin without touching the mapping, but changing the key changes which JSON value lands
     * here.
     */
    @SerializedName("description")
    var subtitle: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("logoImage")
    var logoImage: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("address")
    var address: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("referenceDate")
    var referenceDate: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("currency")
    var currency: String? = null
        get() = StringUtils.stringOrDefault(field)

    /**
     * Amount stays a String both from JSON and through the parcel; no numeric parsing happens in
     * this class.
     */
    @SerializedName("amount")
    var amount: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("thumbnailImage")
    var thumbnailImage: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("referenceLink")
    var referenceLink: String? = null
        get() = StringUtils.stringOrDefault(field)

    /** "0" when the server no longer holds the letter's document. */
    @SerializedName("valid")
    var valid: String? = null

    /** Set from valid when the detail is loaded; not sent. */
    @Transient
    var isInvalid: Boolean = false

    @SerializedName("fileName")
    var fileName: String? = null
        get() = StringUtils.stringOrDefault(field)

    /**
     * A nullable Int that starts at 0 and is read through StringUtils.intOrDefault; the parcel
     * moves it with writeValue/readValue so a null can cross.
     */
    @SerializedName("archiveDirectoryId")
    var archiveDirectoryId: Int? = 0
        get() = StringUtils.intOrDefault(field)

    /**
     * The Boolean properties are non-null, so a missing JSON key leaves the initializer value in
     * place; the getter still routes it through StringUtils.orFalse.
     */
    @SerializedName("physicalOrder")
    var physicalOrder: Boolean = false
        get() = StringUtils.orFalse(field)

    @SerializedName("invoiceTransmitted")
    var invoiceTransmitted: Boolean = false
        get() = StringUtils.orFalse(field)

    @SerializedName("titleColor")
    var titleColor: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("isBranded")
    var isBranded: Boolean = false
        get() = StringUtils.orFalse(field)

    @SerializedName("hasBrandedFolder")
    var hasBrandedFolder: Boolean = false
        get() = StringUtils.orFalse(field)

    @SerializedName("origin")
    var origin: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("senderName")
    var senderName: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("readDate")
    var readDate: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("dueDate")
    var dueDate: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("physicalOrderedDate")
    var physicalOrderedDate: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("daysRemainInPhysicalOrder")
    var daysRemainInPhysicalOrder: Int? = 0
        get() = StringUtils.intOrDefault(field)

    @SerializedName("senderEndToEndId")
    var senderEndToEndId: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("creditor")
    @Expose
    var creditor: CreditorModel? = null

    @SerializedName("incamail")
    var incaMail: IncaMailModel? = null

    var documentSignature: DocumentSignatureModel? = null

    @SerializedName("paymentTransmittedDate")
    var paymentTransmittedDate: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("mediaType")
    var mediaType: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("answerDate")
    var answerDate: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("formPrimaryColor")
    var formPrimaryColor: String? = null
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("formSecondaryColor")
    var formSecondaryColor: String? = null
        get() = StringUtils.stringOrDefault(field)

    /**
     * Starts as an empty string rather than null, unlike most String fields here, as do
     * letterCreatedDate, documentMessage and reminderAt.
     */
    @SerializedName("smartLetterStatus")
    var smartLetterStatus: String? = ""
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("remainingDayToDelete")
    var remainingDayToDelete: Int? = 0
        get() = StringUtils.intOrDefault(field)

    @SerializedName("isNewLetter")
    var isNewLetter: Boolean = false
        get() = StringUtils.orFalse(field)

    @SerializedName("deletionStatus")
    var deletionStatus: Boolean = false
        get() = StringUtils.orFalse(field)

    var isSwipeDeleteOpen: Boolean = false
        get() = StringUtils.orFalse(field)

    /**
     * The JSON key createDate is stored under the name letterCreatedDate.
     */
    @SerializedName("createDate")
    var letterCreatedDate: String? = ""
        get() = StringUtils.stringOrDefault(field)

    @SerializedName("documentMessage")
    var documentMessage: String? = ""
        get() = StringUtils.stringOrDefault(field)

    @Expose
    @SerializedName("reminderAt")
    var reminderAt: String? = ""
        get() = StringUtils.stringOrDefault(field)

    /**
     * Matched by field name folderNames in JSON; reads go through StringUtils.listOrDefault.
     */
    var folderNames: List<String>? = null
        get() = StringUtils.listOrDefault(field)

    @SerializedName("directoryIds")
    var directoryIds: ArrayList<String>? = null
        get() = StringUtils.arrayListOrDefault(field)

    @SerializedName("securityClassCodes")
    var securityClassCodes: ArrayList<String>? = null
        get() = StringUtils.arrayListOrDefault(field)

    @SerializedName("inheritedSecurityClassCodes")
    var inheritedSecurityClassCodes: ArrayList<String>? = null
        get() = StringUtils.arrayListOrDefault(field)

    @SerializedName("tags")
    var tags: List<String>? = null
        get() = StringUtils.listOrDefault(field)

    @SerializedName("types")
    var types: List<String>? = null
        get() = StringUtils.listOrDefault(field)

    /**
     * The only Boolean here that starts as true; when aiStatus is absent from the JSON, that
     * initializer value remains.
     */
    @SerializedName("aiStatus")
    var aiStatus: Boolean = true
        get() = StringUtils.orFalse(field)

    var isItemSelected: Boolean = false
        get() = StringUtils.orFalse(field)

    var isDeleteFromDetail: Boolean = false
        get() = StringUtils.orFalse(field)

    @SerializedName("largeFile")
    var isLargeFile: Boolean = false
        get() = StringUtils.orFalse(field)

    @SerializedName("isStored")
    var isStored: Boolean = false
        get() = StringUtils.orFalse(field)

    /**
     * Has no defaulting getter: after unparceling it is never null, because the constructor turns
     * a null list into an empty ArrayList, but after JSON parsing it stays null when the key is
     * absent.
     */
    @SerializedName("folders")
    var foldersArrayList: List<ArchiveFolderData>? = null

    @SerializedName("historyEntry")
    var historyEntry: HistoryEntryModel? = null

    @SerializedName("fileSizeInBytes")
    var fileSizeInBytes: Long = 0L
        get() = StringUtils.longOrDefault(field)

    /**
     * Unlike its neighbours it has no custom getter, so reads return the raw field; only the
     * Parcel constructor routes it through StringUtils.stringOrDefault.
     */
    @SerializedName("senderTenantId")
    var senderTenantId: String? = null

    @SerializedName("expiryDate")
    var expiryDate: String? = null
        get() = StringUtils.stringOrDefault(field)

    /**
     * Reads fields strictly in the order writeToParcel writes them. A Parcel has no field names,
     * so adding, removing or reordering a line on one side only shifts every later read onto the
     * wrong value, for example a String read where a byte was written.
     */
    constructor(parcel: Parcel) : this() {

        // Each String read is wrapped in StringUtils.stringOrDefault before assignment, and the
        // getter applies the same helper again when the property is read.
        this.id = StringUtils.stringOrDefault(parcel.readString())
        this.backgroundColor = StringUtils.stringOrDefault(parcel.readString())
        this.title = StringUtils.stringOrDefault(parcel.readString())
        this.subtitle = StringUtils.stringOrDefault(parcel.readString())
        this.logoImage = StringUtils.stringOrDefault(parcel.readString())
        this.address = StringUtils.stringOrDefault(parcel.readString())
        this.referenceDate = StringUtils.stringOrDefault(parcel.readString())
        this.currency = StringUtils.stringOrDefault(parcel.readString())
        this.amount = StringUtils.stringOrDefault(parcel.readString())
        this.thumbnailImage = StringUtils.stringOrDefault(parcel.readString())
        this.referenceLink = StringUtils.stringOrDefault(parcel.readString())
        this.fileName = StringUtils.stringOrDefault(parcel.readString())
        // readValue pairs with writeValue, which writes a type tag ahead of the value and accepts
        // null; the as? Int cast yields null for anything that is not an Int, and that null then
        // goes to StringUtils.intOrDefault.
        this.archiveDirectoryId = StringUtils.intOrDefault(parcel.readValue(Int::class.java.classLoader) as? Int)
        // Booleans travel as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true, so 1 != 0 gives true and 0 != 0 gives false.
        this.physicalOrder = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.invoiceTransmitted = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.titleColor = StringUtils.stringOrDefault(parcel.readString())
        this.isBranded = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.hasBrandedFolder = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.origin = StringUtils.stringOrDefault(parcel.readString())
        this.senderName = StringUtils.stringOrDefault(parcel.readString())
        this.readDate = StringUtils.stringOrDefault(parcel.readString())
        this.dueDate = StringUtils.stringOrDefault(parcel.readString())
        this.physicalOrderedDate = StringUtils.stringOrDefault(parcel.readString())
        this.daysRemainInPhysicalOrder = StringUtils.intOrDefault(parcel.readValue(Int::class.java.classLoader) as? Int)
        this.senderEndToEndId = StringUtils.stringOrDefault(parcel.readString())
        // readParcelable uses the given class loader to instantiate the nested type and returns
        // null when writeParcelable was given null.
        this.creditor = parcel.readParcelable(CreditorModel::class.java.classLoader)
        this.incaMail = parcel.readParcelable(IncaMailModel::class.java.classLoader)
        this.documentSignature = parcel.readParcelable(DocumentSignatureModel::class.java.classLoader)
        this.paymentTransmittedDate = StringUtils.stringOrDefault(parcel.readString())
        this.mediaType = StringUtils.stringOrDefault(parcel.readString())
        this.answerDate = StringUtils.stringOrDefault(parcel.readString())
        this.formPrimaryColor = StringUtils.stringOrDefault(parcel.readString())
        this.formSecondaryColor = StringUtils.stringOrDefault(parcel.readString())
        this.smartLetterStatus = StringUtils.stringOrDefault(parcel.readString())
        this.remainingDayToDelete = StringUtils.intOrDefault(parcel.readValue(Int::class.java.classLoader) as? Int)
        this.isNewLetter = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.deletionStatus = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.isSwipeDeleteOpen = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.letterCreatedDate = StringUtils.stringOrDefault(parcel.readString())
        this.documentMessage = StringUtils.stringOrDefault(parcel.readString())
        this.reminderAt = StringUtils.stringOrDefault(parcel.readString())
        // createStringArrayList returns null when writeStringList was given a null list and a new
        // ArrayList otherwise; the StringUtils helper then decides what is stored.
        this.folderNames = StringUtils.listOrDefault(parcel.createStringArrayList())
        this.directoryIds = StringUtils.arrayListOrDefault(parcel.createStringArrayList())
        this.securityClassCodes = StringUtils.arrayListOrDefault(parcel.createStringArrayList())
        this.inheritedSecurityClassCodes = StringUtils.arrayListOrDefault(parcel.createStringArrayList())
        this.tags = StringUtils.listOrDefault(parcel.createStringArrayList())
        this.types = StringUtils.listOrDefault(parcel.createStringArrayList())
        this.aiStatus = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.isItemSelected = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.isDeleteFromDetail = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.isLargeFile = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        this.isStored = StringUtils.orFalse(parcel.readByte() != 0.toByte())
        // writeTypedList records a null list in a way that makes createTypedArrayList return null,
        // which the elvis turns into an empty ArrayList; a written list of 3 folders comes back as
        // 3 ArchiveFolderData built by their CREATOR.
        this.foldersArrayList = parcel.createTypedArrayList(ArchiveFolderData.CREATOR) ?: ArrayList()
        this.historyEntry = parcel.readParcelable(HistoryEntryModel::class.java.classLoader)
        this.fileSizeInBytes = StringUtils.longOrDefault(parcel.readLong())
        this.senderTenantId = StringUtils.stringOrDefault(parcel.readString())
        this.expiryDate = StringUtils.stringOrDefault(parcel.readString())
        // valid is read last and stored raw, matching its place as the final write and its lack of
        // a custom getter; isInvalid is not in the parcel, so a rebuilt instance holds false until
        // it is set again.
        this.valid = parcel.readString()

    }

    /**
     * Returns 0 because no field here is written as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads each value through its property getter, so values pass through the StringUtils helpers
     * on the way out; the order below is the contract the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.backgroundColor)
        parcel.writeString(this.title)
        parcel.writeString(this.subtitle)
        parcel.writeString(this.logoImage)
        parcel.writeString(this.address)
        parcel.writeString(this.referenceDate)
        parcel.writeString(this.currency)
        parcel.writeString(this.amount)
        parcel.writeString(this.thumbnailImage)
        parcel.writeString(this.referenceLink)
        parcel.writeString(this.fileName)
        // writeValue is used for the nullable Int fields so a null can be written, which writeInt
        // could not do.
        parcel.writeValue(this.archiveDirectoryId)
        parcel.writeByte(if (this.physicalOrder) 1 else 0)
        parcel.writeByte(if (this.invoiceTransmitted) 1 else 0)
        parcel.writeString(this.titleColor)
        parcel.writeByte(if (this.isBranded) 1 else 0)
        parcel.writeByte(if (this.hasBrandedFolder) 1 else 0)
        parcel.writeString(this.origin)
        parcel.writeString(this.senderName)
        parcel.writeString(this.readDate)
        parcel.writeString(this.dueDate)
        parcel.writeString(this.physicalOrderedDate)
        parcel.writeValue(this.daysRemainInPhysicalOrder)
        parcel.writeString(this.senderEndToEndId)
        // flags is handed on to each nested Parcelable so it writes under the same context as this
        // object.
        parcel.writeParcelable(this.creditor, flags)
        parcel.writeParcelable(this.incaMail, flags)
        parcel.writeParcelable(this.documentSignature, flags)
        parcel.writeString(this.paymentTransmittedDate)
        parcel.writeString(this.mediaType)
        parcel.writeString(this.answerDate)
        parcel.writeString(this.formPrimaryColor)
        parcel.writeString(this.formSecondaryColor)
        parcel.writeString(this.smartLetterStatus)
        parcel.writeValue(this.remainingDayToDelete)
        parcel.writeByte(if (this.isNewLetter) 1 else 0)
        parcel.writeByte(if (this.deletionStatus) 1 else 0)
        parcel.writeByte(if (this.isSwipeDeleteOpen) 1 else 0)
        parcel.writeString(this.letterCreatedDate)
        parcel.writeString(this.documentMessage)
        parcel.writeString(this.reminderAt)
        // writeStringList writes a length and then each element, or a null marker, and
        // createStringArrayList reads back exactly that shape.
        parcel.writeStringList(this.folderNames)
        parcel.writeStringList(this.directoryIds)
        parcel.writeStringList(this.securityClassCodes)
        parcel.writeStringList(this.inheritedSecurityClassCodes)
        parcel.writeStringList(this.tags)
        parcel.writeStringList(this.types)
        parcel.writeByte(if (this.aiStatus) 1 else 0)
        parcel.writeByte(if (this.isItemSelected) 1 else 0)
        parcel.writeByte(if (this.isDeleteFromDetail) 1 else 0)
        parcel.writeByte(if (this.isLargeFile) 1 else 0)
        parcel.writeByte(if (this.isStored) 1 else 0)
        // Each element is written by ArchiveFolderData's own writeToParcel; the matching read uses
        // ArchiveFolderData.CREATOR.
        parcel.writeTypedList(this.foldersArrayList)
        parcel.writeParcelable(this.historyEntry, flags)
        // Written as a raw long, since the property is non-null and starts at 0L.
        parcel.writeLong(this.fileSizeInBytes)
        parcel.writeString(this.senderTenantId)
        parcel.writeString(this.expiryDate)
        // Must stay the final write as long as the constructor reads valid last.
        parcel.writeString(this.valid)

    }

    /**
     * Named CREATOR so the compiled class gets a static CREATOR field, which Android looks up by
     * that exact name when unparceling; renaming the companion breaks that lookup.
     */
    companion object CREATOR : Parcelable.Creator<LetterboxModel> {
        override fun createFromParcel(parcel: Parcel): LetterboxModel {
            // Delegates to the secondary constructor, which reads from the parcel's current
            // position onward.
            return LetterboxModel(parcel)
        }

        /**
         * Called by the framework to allocate arrays of this type; every slot starts as null and
         * is filled afterwards.
         */
        override fun newArray(size: Int): Array<LetterboxModel?> {
            return arrayOfNulls(size)
        }
    }
}
