/*
 * Holds one user address as a Gson-mapped, Serializable record, with each JSON key named by
 * @SerializedName. Former addresses nest as further instances in formerUserAddressList, and
 * relationalAddressIds holds further address ids as plain strings.
 */
package com.valrelin.data.model

import java.util.ArrayList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserAddressData(
    @Expose
    @SerializedName("id")
    var id: String? = null,
    @Expose
    @SerializedName("gender")
    var gender: String = "",
    @Expose
    @SerializedName("firstName")
    var firstName: String = "",
    @Expose
    @SerializedName("lastName")
    var lastName: String = "",
    @Expose
    @SerializedName("street")
    var street: String? = null,
    @Expose
    @SerializedName("houseNumber")
    var houseNumber: String? = null,
    @Expose
    @SerializedName("zipCode")
    var zipCode: String? = null,
    @Expose
    @SerializedName("city")
    var city: String? = null,
    @Expose
    @SerializedName("description")
    var description: String? = null,
    @Expose
    @SerializedName("type")
    var type: String = "",
    @Expose
    @SerializedName("scanningAddress")
    var scanningAddress: Boolean? = false,
    @Expose
    @SerializedName("scanningExpiredDate")
    var scanningExpiredDate: String? = null,
    @Expose
    @SerializedName("addressVerificationStatus")
    var addressVerificationStatus: String? = null,
    @Expose
    @SerializedName("postOfficeBoxNumber")
    var postOfficeBoxNumber: String? = null,
    @Expose
    @SerializedName("postOfficeTownName")
    var postOfficeTownName: String? = null,
    @Expose
    @SerializedName("postOfficeZipCode")
    var postOfficeZipCode: String? = null,
    @Expose
    @SerializedName("addressSuffix")
    var addressSuffix: String? = null,
    @Expose
    @SerializedName("addressVerificationTriggerDate")
    var addressVerificationTriggerDate: String? = null,
    @Expose
    @SerializedName("formerAddress")
    var formerAddress: Boolean? = false,
    @Expose
    @SerializedName("parentAddressId")
    var parentAddressId: String? = null,
    @Expose
    @SerializedName("activationDate")
    var activationDate: String? = null,
    @Expose
    @SerializedName("deactivationDate")
    var deactivationDate: String? = null,
    @Expose
    @SerializedName("relationalAddressIds")
    var relationalAddressIds: ArrayList<String> = ArrayList(),
    @Expose
    var formerUserAddressList: ArrayList<UserAddressData> = ArrayList(),
    @Expose
    var isItemSelected: Boolean = false,
    @Expose
    @SerializedName("invoicingAddress")
    var invoicingAddress: Boolean? = false
) : java.io.Serializable
