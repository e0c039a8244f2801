package com.valrelin.data.model

import pa.c_2

/**
 * Building one requires participantId, both names, email, mobileNumber (nullable but without a
 * default), addressVerificationStaus and address, while the rest have defaults. appReview alone
 * has no c_2 tag. Three properties carry a c_2 string that differs from their own name.
 */
data class UserProfileData(
    @c_2("participantId")
    var participantId: String,
    @c_2("gender")
    var gender: String? = null,
    @c_2("firstName")
    var firstName: String,
    @c_2("lastName")
    var lastName: String,
    @c_2("email")
    var email: String,
    @c_2("birthDate")
    var birthDate: String? = null,
    @c_2("ahvNumber")
    var ahvNumber: String? = null,
    @c_2("taxId")
    var taxId: String? = null,
    @c_2("levelOfTrust")
    var levelOfTrust: String? = null,
    @c_2("senderActivation")
    var senderActivation: Boolean = false,
    @c_2("mobileNumber")
    var mobileNumber: String?,
    @c_2("mobileNumberVerified")
    var mobileNumberVerified: Boolean? = false,
    @c_2("sms2faEnabled")
    var sms2faEnabled: Boolean = false,
    @c_2("addressVerificationStatus")
    var addressVerificationStaus: String,
    @c_2("address")
    var address: UserAddressData,
    @c_2("tos")
    var tos: Boolean = false,
    @c_2("myLifeTOS")
    var myLifeTOS: Boolean = false,
    @c_2("epostTOS")
    var epostTOS: Boolean = false,
    @c_2("additionalEmails")
    var additionalEmailList: List<AdditionalEmailModel>? = null,
    @c_2("addresses")
    var userAddressList: List<UserAddressData>? = null,
    @c_2("senderActivationDisableByAdmin")
    var senderActivationDisableByAdmin: Boolean = false,

    //Custom
    var appReview: Boolean = false
)
