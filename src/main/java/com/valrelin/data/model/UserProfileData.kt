package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * Building one requires participantId, both names, email, mobileNumber (nullable but without a
 * default), addressVerificationStaus and address, while the rest have defaults. appReview alone
 * has no SerializedName tag. Three properties carry a SerializedName string that differs from their own name.
 */
data class UserProfileData(
    @SerializedName("participantId")
    var participantId: String,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("firstName")
    var firstName: String,
    @SerializedName("lastName")
    var lastName: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("birthDate")
    var birthDate: String? = null,
    @SerializedName("ahvNumber")
    var ahvNumber: String? = null,
    @SerializedName("taxId")
    var taxId: String? = null,
    @SerializedName("levelOfTrust")
    var levelOfTrust: String? = null,
    @SerializedName("senderActivation")
    var senderActivation: Boolean = false,
    @SerializedName("mobileNumber")
    var mobileNumber: String?,
    @SerializedName("mobileNumberVerified")
    var mobileNumberVerified: Boolean? = false,
    @SerializedName("sms2faEnabled")
    var sms2faEnabled: Boolean = false,
    @SerializedName("addressVerificationStatus")
    var addressVerificationStaus: String,
    @SerializedName("address")
    var address: UserAddressData,
    @SerializedName("tos")
    var tos: Boolean = false,
    @SerializedName("myLifeTOS")
    var myLifeTOS: Boolean = false,
    @SerializedName("epostTOS")
    var epostTOS: Boolean = false,
    @SerializedName("additionalEmails")
    var additionalEmailList: List<AdditionalEmailModel>? = null,
    @SerializedName("addresses")
    var userAddressList: List<UserAddressData>? = null,
    @SerializedName("senderActivationDisableByAdmin")
    var senderActivationDisableByAdmin: Boolean = false,

    //Custom
    var appReview: Boolean = false
)
