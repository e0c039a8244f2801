/*
 * Holds sixteen mutable string properties that Gson fills from JSON and that Android carries
 * between components in a Parcel. Every getter passes its backing field through
 * StringUtils.valueOrDefault, so callers and writeToParcel see that result rather than the raw
 * field. The Parcel constructor must read the strings back in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.valrelin.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.state.StringUtils

/**
 * The empty primary constructor gives Gson a no-argument constructor to call, so properties whose
 * keys are absent from the JSON keep their initial values.
 */
class CreditorModel() : Parcelable {

    /**
     * Gson writes backing fields by reflection and skips setters, so a JSON null can reach the
     * field; the getter still routes that value through valueOrDefault.
     */
    @SerializedName("amount")
    var amount: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("creditorName")
    var creditorName: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("dueDate")
    var dueDate: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("paymentType")
    var paymentType: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("qrBillType")
    var qrBillType: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("iban")
    var iban: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("geoAddressLine1")
    var geoAddressLine1: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("geoAddressLine2")
    var geoAddressLine2: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("geoAddressLine3")
    var geoAddressLine3: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("zipCode")
    var zipCode: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("city")
    var city: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("accountNumber")
    var accountNumber: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("referenceNumber")
    var referenceNumber: String? = ""
        get() = StringUtils.valueOrDefault(field)

    @SerializedName("currency")
    var currency: String? = ""
        get() = StringUtils.valueOrDefault(field)


    var bic: String? = ""
        get() = StringUtils.valueOrDefault(field)

    var paymentComment: String = ""
        get() = StringUtils.valueOrDefault(field)


    /**
     * Reads sixteen strings in the order writeToParcel wrote them. A Parcel stores no field names,
     * so adding, removing or reordering a property in only one of the two methods shifts every
     * later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        amount = StringUtils.valueOrDefault(parcel.readString())
        this.creditorName = StringUtils.valueOrDefault(parcel.readString())
        this.dueDate = StringUtils.valueOrDefault(parcel.readString())
        this.paymentType = StringUtils.valueOrDefault(parcel.readString())
        this.qrBillType = StringUtils.valueOrDefault(parcel.readString())
        this.iban = StringUtils.valueOrDefault(parcel.readString())
        this.geoAddressLine1 = StringUtils.valueOrDefault(parcel.readString())
        this.geoAddressLine2 = StringUtils.valueOrDefault(parcel.readString())
        this.geoAddressLine3 = StringUtils.valueOrDefault(parcel.readString())
        this.zipCode = StringUtils.valueOrDefault(parcel.readString())
        this.city = StringUtils.valueOrDefault(parcel.readString())
        this.accountNumber = StringUtils.valueOrDefault(parcel.readString())
        this.referenceNumber = StringUtils.valueOrDefault(parcel.readString())
        this.currency = StringUtils.valueOrDefault(parcel.readString())
        this.bic = StringUtils.valueOrDefault(parcel.readString())
        this.paymentComment = StringUtils.valueOrDefault(parcel.readString())
    }

    /**
     * Inside apply the receiver is the Parcel, so each property is qualified with
     * this@CreditorModel; its getter runs, so the written values are the valueOrDefault results.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(this@CreditorModel.amount)
            writeString(this@CreditorModel.creditorName)
            writeString(this@CreditorModel.dueDate)
            writeString(this@CreditorModel.paymentType)
            writeString(this@CreditorModel.qrBillType)
            writeString(this@CreditorModel.iban)
            writeString(this@CreditorModel.geoAddressLine1)
            writeString(this@CreditorModel.geoAddressLine2)
            writeString(this@CreditorModel.geoAddressLine3)
            writeString(this@CreditorModel.zipCode)
            writeString(this@CreditorModel.city)
            writeString(this@CreditorModel.accountNumber)
            writeString(this@CreditorModel.referenceNumber)
            writeString(this@CreditorModel.currency)
            writeString(this@CreditorModel.bic)
            writeString(this@CreditorModel.paymentComment)
        }
    }

    /**
     * Zero declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin keeps a named companion in a static field of that name, which is where Android looks
     * up a Parcelable's CREATOR when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CreditorModel> {
        override fun createFromParcel(parcel: Parcel): CreditorModel {
            return CreditorModel(parcel)
        }

        /**
         * Returns an array of size nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<CreditorModel?> {
            return arrayOfNulls(size)
        }
    }

}
