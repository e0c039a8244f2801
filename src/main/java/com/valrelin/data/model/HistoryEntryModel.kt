/*
 * Carries history entries grouped by kind of event, as lists of HistoryEntriesDataModel plus three
 * single entries. Gson fills it from JSON, and Android components pass it to each other as a
 * Parcelable. Gson matches each field by its own name except markAsUnreadEntries, which maps to
 * "unreadHistoryEntries". A Parcel carries no field names, so writeToParcel and the Parcel
 * constructor must walk the fields in exactly the same order; the two folder lists come last in
 * that order although they are declared first. The getters and setters hand the stored references
 * in and out unchanged.
 */
package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives Gson and the Parcel constructor a starting object that holds
 * the field defaults below.
 */
class HistoryEntryModel() : Parcelable {

    /**
     * Only the two folder lists start as empty lists; every other list and single entry starts as
     * null. Code that reads a field nothing has filled in must therefore handle both empty and
     * null.
     */
    private var folderNameModificationHistoryEntries: List<HistoryEntriesDataModel>? = ArrayList<HistoryEntriesDataModel>()
    private var folderColorModificationHistoryEntries: List<HistoryEntriesDataModel>? = ArrayList<HistoryEntriesDataModel>()
    private var readHistoryEntries: List<HistoryEntriesDataModel>? = null

    /**
     * The JSON key differs from the field name. Renaming the field keeps the mapping, but changing
     * this string stops the field being filled from that key.
     */
    @SerializedName("unreadHistoryEntries")
    private var markAsUnreadEntries: List<HistoryEntriesDataModel>? = null
    private var downloadHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var letterPlainTextPropertyModificationEntries: List<HistoryEntriesDataModel>? = null
    private var tagModificationHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var documentTypeModificationHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var storageHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var undoDeletingHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var exportHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var restoringHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var deletingHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var securityClassModificationHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var invoiceTransmittedHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var invoiceUntransmittedHistoryEntries: List<HistoryEntriesDataModel>? = null
    private var profileDetails: List<HistoryEntriesDataModel>? = null
    /**
     * These last three fields each hold one entry rather than a list, so they go through
     * writeParcelable and readParcelable instead of the typed-list calls.
     */
    private var uploadedHistoryEntry: HistoryEntriesDataModel? = null
    private var requestOriginalHistoryEntry: HistoryEntriesDataModel? = null
    private var galleroHistoryEntry: HistoryEntriesDataModel? = null

    /**
     * Rebuilds an instance by reading values in the exact order writeToParcel wrote them. Adding,
     * removing or reordering a field on only one side shifts every later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this() {
        // createTypedArrayList returns null when the writer stored a null list, written as a count
        // of -1. A null field therefore stays null after the round trip, and an empty list stays
        // empty.
        readHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel)
        markAsUnreadEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        downloadHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        letterPlainTextPropertyModificationEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        tagModificationHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        documentTypeModificationHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        storageHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        undoDeletingHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        exportHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        restoringHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        deletingHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        securityClassModificationHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        invoiceTransmittedHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        invoiceUntransmittedHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        profileDetails = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        // readParcelable reads the class name that writeParcelable stored and resolves it with
        // this class loader. A null entry was written as a null name and reads back as null.
        uploadedHistoryEntry = parcel.readParcelable(HistoryEntriesDataModel::class.java.getClassLoader())
        requestOriginalHistoryEntry = parcel.readParcelable(HistoryEntriesDataModel::class.java.getClassLoader())
        galleroHistoryEntry = parcel.readParcelable(HistoryEntriesDataModel::class.java.getClassLoader())
        // The folder lists are read last, matching their position at the end of writeToParcel
        // rather than their place among the field declarations.
        folderNameModificationHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)
        folderColorModificationHistoryEntries = parcel.createTypedArrayList(HistoryEntriesDataModel.CREATOR)

    }


    /**
     * writeTypedList stores the element count and then each element's own contents with no class
     * name, so the reader must supply the element type's creator. A null list is written as a
     * count of -1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(readHistoryEntries)
        parcel.writeTypedList(markAsUnreadEntries)
        parcel.writeTypedList(downloadHistoryEntries)
        parcel.writeTypedList(letterPlainTextPropertyModificationEntries)
        parcel.writeTypedList(tagModificationHistoryEntries)
        parcel.writeTypedList(documentTypeModificationHistoryEntries)
        parcel.writeTypedList(storageHistoryEntries)
        parcel.writeTypedList(undoDeletingHistoryEntries)
        parcel.writeTypedList(exportHistoryEntries)
        parcel.writeTypedList(restoringHistoryEntries)
        parcel.writeTypedList(deletingHistoryEntries)
        parcel.writeTypedList(securityClassModificationHistoryEntries)
        parcel.writeTypedList(invoiceTransmittedHistoryEntries)
        parcel.writeTypedList(invoiceUntransmittedHistoryEntries)
        parcel.writeTypedList(profileDetails)
        // writeParcelable writes the class name before the contents, which is what lets the
        // matching readParcelable calls find the type.
        parcel.writeParcelable(uploadedHistoryEntry, flags)
        parcel.writeParcelable(requestOriginalHistoryEntry, flags)
        parcel.writeParcelable(galleroHistoryEntry, flags)
        // Written last; keep these two lines in step with the end of the Parcel constructor.
        parcel.writeTypedList(folderNameModificationHistoryEntries)
        parcel.writeTypedList(folderColorModificationHistoryEntries)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field on Parcelable classes. Naming the companion object
     * CREATOR makes Kotlin emit that field, and createFromParcel hands the work to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<HistoryEntryModel> {
        override fun createFromParcel(parcel: Parcel): HistoryEntryModel {
            return HistoryEntryModel(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcel code fills in
         * itself.
         */
        override fun newArray(size: Int): Array<HistoryEntryModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the stored reference as is, which may be null or the initial empty list; the caller
     * and this object then share the same list.
     */
    fun getFolderNameModificationHistoryEntries(): List<HistoryEntriesDataModel>? {
        return folderNameModificationHistoryEntries
    }

    /**
     * Stores the given reference directly, null included. A null stored here is written to a
     * Parcel as a count of -1 and read back as null.
     */
    fun setFolderNameModificationHistoryEntries(folderNameModificationHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.folderNameModificationHistoryEntries = folderNameModificationHistoryEntries
    }

    fun getFolderColorModificationHistoryEntries(): List<HistoryEntriesDataModel>? {
        return folderColorModificationHistoryEntries
    }

    fun setFolderColorModificationHistoryEntries(folderColorModificationHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.folderColorModificationHistoryEntries = folderColorModificationHistoryEntries
    }

    /**
     * Unlike the folder lists, this one starts null and stays null until Gson, the Parcel
     * constructor or the setter assigns it.
     */
    fun getReadHistoryEntries(): List<HistoryEntriesDataModel>? {
        return readHistoryEntries
    }

    fun setReadHistoryEntries(readHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.readHistoryEntries = readHistoryEntries
    }

    /**
     * Backs the JSON key "unreadHistoryEntries" through the annotation on the field, not a key
     * named after this getter.
     */
    fun getMarkAsUnreadEntries(): List<HistoryEntriesDataModel>? {
        return markAsUnreadEntries
    }

    fun setMarkAsUnreadEntries(markAsUnreadEntries: List<HistoryEntriesDataModel>?) {
        this.markAsUnreadEntries = markAsUnreadEntries
    }

    fun getDownloadHistoryEntries(): List<HistoryEntriesDataModel>? {
        return downloadHistoryEntries
    }

    fun setDownloadHistoryEntries(downloadHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.downloadHistoryEntries = downloadHistoryEntries
    }

    fun getLetterPlainTextPropertyModificationEntries(): List<HistoryEntriesDataModel>? {
        return letterPlainTextPropertyModificationEntries
    }

    fun setLetterPlainTextPropertyModificationEntries(letterPlainTextPropertyModificationEntries: List<HistoryEntriesDataModel>?) {
        this.letterPlainTextPropertyModificationEntries = letterPlainTextPropertyModificationEntries
    }

    fun getTagModificationHistoryEntries(): List<HistoryEntriesDataModel>? {
        return tagModificationHistoryEntries
    }

    fun setTagModificationHistoryEntries(tagModificationHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.tagModificationHistoryEntries = tagModificationHistoryEntries
    }

    fun getDocumentTypeModificationHistoryEntries(): List<HistoryEntriesDataModel>? {
        return documentTypeModificationHistoryEntries
    }

    fun setDocumentTypeModificationHistoryEntries(documentTypeModificationHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.documentTypeModificationHistoryEntries = documentTypeModificationHistoryEntries
    }

    fun getStorageHistoryEntries(): List<HistoryEntriesDataModel>? {
        return storageHistoryEntries
    }

    fun setStorageHistoryEntries(storageHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.storageHistoryEntries = storageHistoryEntries
    }

    fun getUndoDeletingHistoryEntries(): List<HistoryEntriesDataModel>? {
        return undoDeletingHistoryEntries
    }

    fun setUndoDeletingHistoryEntries(undoDeletingHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.undoDeletingHistoryEntries = undoDeletingHistoryEntries
    }

    fun getExportHistoryEntries(): List<HistoryEntriesDataModel>? {
        return exportHistoryEntries
    }

    fun setExportHistoryEntries(exportHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.exportHistoryEntries = exportHistoryEntries
    }

    fun getRestoringHistoryEntries(): List<HistoryEntriesDataModel>? {
        return restoringHistoryEntries
    }

    fun setRestoringHistoryEntries(restoringHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.restoringHistoryEntries = restoringHistoryEntries
    }

    fun getDeletingHistoryEntries(): List<HistoryEntriesDataModel>? {
        return deletingHistoryEntries
    }

    fun setDeletingHistoryEntries(deletingHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.deletingHistoryEntries = deletingHistoryEntries
    }

    fun getSecurityClassModificationHistoryEntries(): List<HistoryEntriesDataModel>? {
        return securityClassModificationHistoryEntries
    }

    fun setSecurityClassModificationHistoryEntries(securityClassModificationHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.securityClassModificationHistoryEntries = securityClassModificationHistoryEntries
    }

    fun getInvoiceTransmittedHistoryEntries(): List<HistoryEntriesDataModel>? {
        return invoiceTransmittedHistoryEntries
    }

    fun setInvoiceTransmittedHistoryEntries(invoiceTransmittedHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.invoiceTransmittedHistoryEntries = invoiceTransmittedHistoryEntries
    }

    fun getInvoiceUntransmittedHistoryEntries(): List<HistoryEntriesDataModel>? {
        return invoiceUntransmittedHistoryEntries
    }

    fun setInvoiceUntransmittedHistoryEntries(invoiceUntransmittedHistoryEntries: List<HistoryEntriesDataModel>?) {
        this.invoiceUntransmittedHistoryEntries = invoiceUntransmittedHistoryEntries
    }

    /**
     * profileDetails holds the same entry type as the history lists and goes through the Parcel
     * the same way, as a typed list.
     */
    fun getProfileDetails(): List<HistoryEntriesDataModel>? {
        return profileDetails
    }

    fun setProfileDetails(profileDetails: List<HistoryEntriesDataModel>?) {
        this.profileDetails = profileDetails
    }

    /**
     * Single-entry accessor; the value is null when neither the JSON nor the Parcel supplied one.
     */
    fun getUploadedHistoryEntry(): HistoryEntriesDataModel? {
        return uploadedHistoryEntry
    }

    fun setUploadedHistoryEntry(uploadedHistoryEntry: HistoryEntriesDataModel?) {
        this.uploadedHistoryEntry = uploadedHistoryEntry
    }

    fun getRequestOriginalHistoryEntry(): HistoryEntriesDataModel? {
        return requestOriginalHistoryEntry
    }

    fun setRequestOriginalHistoryEntry(requestOriginalHistoryEntry: HistoryEntriesDataModel?) {
        this.requestOriginalHistoryEntry = requestOriginalHistoryEntry
    }

    /**
     * Like the other two single entries, this one is read back through readParcelable with the
     * HistoryEntriesDataModel class loader.
     */
    fun getGalleroHistoryEntry(): HistoryEntriesDataModel? {
        return galleroHistoryEntry
    }

    fun setGalleroHistoryEntry(galleroHistoryEntry: HistoryEntriesDataModel?) {
        this.galleroHistoryEntry = galleroHistoryEntry
    }

}
