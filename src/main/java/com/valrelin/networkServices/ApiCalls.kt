/*
 * Declares the Retrofit service interface for the app's backend, where each suspend method
 * describes one HTTP request and Retrofit generates the implementation at runtime. Every method
 * takes its endpoint as a whole @Url, so callers build the path and any query string themselves,
 * and a relative value is resolved against the client's base URL. Each result is wrapped in
 * Response, so a non-2xx status comes back as a value whose code and error body the caller checks,
 * while a network failure is thrown from the suspended call. Bodies are converted into data model
 * types, lists of them, a Gson tree or a raw ResponseBody, and the methods share no state with one
 * another.
 */
package com.valrelin.networkServices

import com.google.gson.JsonElement
import com.valrelin.data.model.AddToFolderMultiLetter
import com.valrelin.data.model.AdditionalEmailModel
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.BankIDsResponse
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.BankRedirectionDataModel
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.FcmTokenModel
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.KLPTokenResponse
import com.valrelin.data.model.LetterBadgeCountResponse
import com.valrelin.data.model.LetterBoxResponse
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.LoginResponse
import com.valrelin.data.model.MajorUpdateResponseModel
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.data.model.MobileVerifyRequest
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.PaymentAccountListModel
import com.valrelin.data.model.PaymentCustomRequestModelIBAN
import com.valrelin.data.model.PaymentCustomRequestModelISR
import com.valrelin.data.model.PaymentCustomRequestModelQR
import com.valrelin.data.model.PhysicalLetterPriceData
import com.valrelin.data.model.QRCodeResponse
import com.valrelin.data.model.RemoveTrustedDeviceRequest
import com.valrelin.data.model.RestoreMultipleLettersAndFolders
import com.valrelin.data.model.GalleRoLicenseData
import com.valrelin.data.model.ScanningServiceStatus
import com.valrelin.data.model.ScanningWidgetDetailData
import com.valrelin.data.model.SearchLetterResponse
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.data.model.StorageLetterActionResponse
import com.valrelin.data.model.SubscriptionWidgetPriceResponse
import com.valrelin.data.model.ThirdPartyLoginTokenRequest
import com.valrelin.data.model.ThirdPartyTokenRequest
import com.valrelin.data.model.ThirdPartyTokenResponse
import com.valrelin.data.model.TosRequestModel
import com.valrelin.data.model.TrashFolderData
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserDunningLevelData
import com.valrelin.data.model.UserFeedbackRequestData
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserProfilePatchRequestData
import com.valrelin.data.model.UserTokenData
import com.valrelin.data.model.VerifyOTPData

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

import retrofit2.http.HTTP
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Only the methods that take a token parameter set the Authorization header here, passing the
 * caller's value as given, and the same holds for the deviceId, appName, language and totp
 * headers. A Boolean or Double header value is sent as its string form, so resendOTP = true
 * travels as "true".
 */
interface ApiCalls {

    /*USER LOGIN*/
    @POST
    suspend fun userLogin(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("deviceId") deviceId: String,
        @Header("appName") appName: String,
        @Header("language") language: String,
        @Header("resendOtp") resendOTP: Boolean,
        @Header("totp") totp: String
    ): Response<LoginResponse>


    /*SIGNUP USER*/
    @FormUrlEncoded
    @POST
    suspend fun signupUser(
        @Url url: String,
        @Header("Authorization") token: String,
        @FieldMap param: Map<String, String>
    ): Response<ResponseBody>

    /*FORGOT PASSWORD*/
    @FormUrlEncoded
    @PUT
    suspend fun forgotPassword(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("appName") appName: String,
        @FieldMap param: Map<String, String>
    ): Response<ResponseBody>

    /**
     * A POST that carries only headers and no body, yet it parses its reply into the same
     * LoginResponse type that userLogin returns.
     */
    @POST
    suspend fun getKLPTenantID(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("appName") appName: String,
        @Header("language") language: String,
    ): Response<LoginResponse>

    /**
     * Each map entry becomes one form field in the request body. Kotlin's non-null String types
     * keep null keys and values out of the map, and Retrofit rejects those for a field map. No
     * Authorization header is added by this method.
     */
    @FormUrlEncoded
    @POST
    suspend fun getKLPRefreshToken(
        @Url url: String,
        @FieldMap param: Map<String, String>,
    ): Response<KLPTokenResponse>


    /*GET_USER_PROFILE*/
    @GET
    suspend fun getUserProfile(
        @Url url: String,
    ): Response<UserProfileData>


    /*USER_LOGOUT*/
    @POST
    suspend fun userLogout(@Url url: String): Response<String>

    /*ORDER_PHYSICAL_LETTER*/
    @POST
    suspend fun orderPhysicalLetter(@Url url: String): Response<ResponseBody>

    /* USER FEEDBACK*/
    @POST
    suspend fun saveUserFeedBack(
        @Url url: String,
        @Body userFeedbackRequestData: UserFeedbackRequestData
    ): Response<ResponseBody>


    /*GET_MOBILE_VERIFY_CODE*/
    @POST
    suspend fun getMobileVerifyCode(
        @Url url: String,
        @Body mobileVerifyRequest: MobileVerifyRequest,
    ): Response<ResponseBody>

    /*VALIDATE_MOBILE_VERIFY_OTP_CODE*/
    @POST
    suspend fun validateMobileVerifyOTPCode(
        @Url url: String,
        @Header("deviceId") deviceId: String,
        @Body verifyOTPData: VerifyOTPData
    ): Response<ResponseBody>

    /*SENT_MAIL_FOR_EMAIL_ACTIVATION*/
    @POST
    suspend fun sendMailForEmailActivation(
        @Url url: String,
        @Body additionalEmailModel: AdditionalEmailModel,
    ): Response<UserProfileData>

    /*RESEND_USER_EMAIL*/
    @POST
    suspend fun resendUserEmail(
        @Url url: String,
    ): Response<ResponseBody>

    /*ADD USER ADDRESS*/
    @POST
    suspend fun addAddress(
        @Url url: String,
        @Body userAddressData: UserAddressData
    ): Response<ResponseBody>

    /*GET USER ACCOUNTPAYMENT LIST*/
    @GET
    suspend fun getPaymentAccountList(
        @Url url: String,
    ): Response<PaymentAccountListModel>

    /*GET PHYSICAL LETTER PRICE*/
    @GET
    suspend fun getPhysicalLetterPrice(
        @Url url: String,
    ): Response<PhysicalLetterPriceData>

    /*UPDATE USER ADDRESS LIST*/
    @PUT
    suspend fun updateAddress(
        @Url url: String,
        @Body userAddressData: UserAddressData
    ): Response<ResponseBody>

    /*DELETE USER ADDRESS LIST*/
    @DELETE
    suspend fun deleteAddress(
        @Url url: String
    ): Response<UserProfileData>

    /*DEACTIVATE USER ADDRESS LIST*/
    @PUT
    suspend fun deactivateAddress(
        @Url url: String
    ): Response<UserProfileData>

    /*SEND A TEST PUSH NOTIFICATION (the push carries loginIdentifier back)*/
    @POST
    suspend fun sendTestNotification(
        @Url url: String,
        @Query("loginIdentifier") loginIdentifier: String
    ): Response<ResponseBody>

    /*SET THE INVOICING ADDRESS*/
    @PUT
    suspend fun setInvoicingAddress(
        @Url url: String
    ): Response<UserProfileData>

    /*ADDRESS VERIFY USERPROFILE ADDRESS*/
    @POST
    suspend fun verifyAddress(
        @Url url: String,
        @Body userAddressData: UserAddressData
    ): Response<UserProfileData>

    /*ADDRESS NORMALIZE USERPROFILE ADDRESS*/
    @POST
    suspend fun normalizeAddress(
        @Url url: String,
        @Body userAddressData: UserAddressData
    ): Response<UserAddressData>

    /*VALIDATE_ADDRESS_VERIFY_OTP_CODE*/
    @POST
    suspend fun validateAddressVerifyOTPCode(
        @Url url: String,
        @Body verifyOTPData: VerifyOTPData?
    ): Response<ResponseBody>

    /*QR_HASH_TOKEN VERIFY*/
    @POST
    suspend fun getQRHashResponse(
        @Url url: String,
    ): Response<ResponseBody>

    /**
     * A POST with no body whose reply stays a raw ResponseBody, so any data the server sends back
     * has to be read and parsed by the caller.
     */
    @POST
    suspend fun changeUserLogin(
        @Url url: String,
    ): Response<ResponseBody>

    /*CHECK TERMS AND CONDITIONS ACCEPTED*/
    @POST
    suspend fun checkTermsAndConditionsAccepted(
        @Url url: String,
        @Body tos: TosRequestModel,
    ): Response<ResponseBody>

    /*USER STORAGE LETTER LIST*/
    @GET
    @JvmSuppressWildcards
    suspend fun getArchiveLetterList(
        @Url url: String,
    ): Response<SearchLetterResponse>

    @GET
    @JvmSuppressWildcards
    suspend fun getLetterBoxCardList(
        @Url url: String,
    ): Response<LetterBoxResponse>

    /**
     * The reply is expected to be a top-level JSON array, which is converted straight into a
     * mutable list of letters.
     */
    @JvmSuppressWildcards
    @GET
    suspend fun getTrashDocumentsList(
        @Url url: String,
    ): Response<MutableList<LetterboxModel>>

    /**
     * This call follows the same top-level array form as the letter list above, but each element
     * is converted to a trash folder entry.
     */
    @JvmSuppressWildcards
    @GET
    suspend fun getTrashFoldersList(
        @Url url: String,
    ): Response<MutableList<TrashFolderData>>

    @JvmSuppressWildcards
    @GET
    suspend fun getArchiveLetterListByDirectory(
        @Url url: String,
    ): Response<LetterBoxResponse>

    /**
     * A POST without a body, so every search term has to be encoded in the URL the caller passes.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun searchArchiveFolderSubFolderList(
        @Url url: String,
    ): Response<MutableList<ArchiveFolderData>>

    /**
     * Retrofit skips a null file or null metadata and leaves that part out of the request. Each
     * entry of folderIds is added as its own part, and an empty list adds none. The metadata part
     * is named "metadata", while the other parts carry whatever names were set when they were
     * built.
     */
    @JvmSuppressWildcards
    @Multipart
    @POST
    suspend fun uploadScannedArchiveLetter(
        @Url url: String,
        @Part file: MultipartBody.Part?,
        @Part("metadata") metaData: RequestBody?,
        @Part folderIds: List<MultipartBody.Part>
    ): Response<ResponseBody>

    /**
     * As with the folder search, this POST carries no body, so the search criteria travel only in
     * the URL.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun getSearchLetterList(
        @Url url: String,
    ): Response<SearchLetterResponse>

    /**
     * The reply must be a JSON array of strings; the two calls that follow use the same shape.
     */
    @JvmSuppressWildcards
    @GET
    suspend fun getFilterLetterTypes(
        @Url url: String,
    ): Response<MutableList<String>>

    @JvmSuppressWildcards
    @GET
    suspend fun getFilterLetterYears(
        @Url url: String,
    ): Response<MutableList<String>>

    @JvmSuppressWildcards
    @GET
    suspend fun getTagList(
        @Url url: String,
    ): Response<MutableList<String>>

    @JvmSuppressWildcards
    @GET
    suspend fun getLetterDetailData(
        @Url url: String,
    ): Response<LetterboxModel>

    /**
     * This call returns the same element type as the branded and unbranded list calls below and
     * differs from them only in the URL the caller supplies.
     */
    @JvmSuppressWildcards
    @GET
    suspend fun getArchiveFoldersList(
        @Url url: String,
    ): Response<MutableList<ArchiveBrandedUnbrandedFolderData>>

    @GET
    suspend fun getBrandedFolderList(@Url url: String): Response<MutableList<ArchiveBrandedUnbrandedFolderData>>

    @GET
    suspend fun getUnbrandedFolderList(@Url url: String): Response<MutableList<ArchiveBrandedUnbrandedFolderData>>

    /**
     * This returns a single folder object rather than a list, so the URL must point at one folder.
     */
    @GET
    suspend fun getBrandedFolderData(@Url url: String): Response<ArchiveBrandedUnbrandedFolderData>

    @GET
    suspend fun getUnbrandedFolderData(@Url url: String): Response<ArchiveBrandedUnbrandedFolderData>

    /**
     * Only the URL is passed, so any page or size values have to be put into its query string by
     * the caller.
     */
    @JvmSuppressWildcards
    @GET
    suspend fun getArchiveFoldersListWithPaging(
        @Url url: String,
    ): Response<MutableList<ArchiveFolderData>>

    @JvmSuppressWildcards
    @GET
    suspend fun getBrandedLetterList(
        @Url url: String,
    ): Response<MutableList<LetterboxModel>>

    /**
     * The whole LetterboxModel is serialized as the PUT body, and the reply is left raw.
     */
    @PUT
    suspend fun updateLetter(
        @Url url: String,
        @Body letterboxModel: LetterboxModel
    ): Response<ResponseBody>

    /**
     * This sends the entire profile in a PUT, whereas the PATCH variant below sends only a list of
     * changes. Both return the profile as the server stores it afterwards.
     */
    @PUT
    suspend fun updateUserProfile(
        @Url url: String,
        @Body userProfileData: UserProfileData
    ): Response<UserProfileData>


    /**
     * The body is a JSON array of patch entries. Sending an empty list still sends a request, only
     * with an empty array as the body.
     */
    @PATCH
    suspend fun updateUserProfileWithPatchAPI(
        @Url url: String,
        @Body userProfilePatchRequestDataList: List<UserProfilePatchRequestData>
    ): Response<UserProfileData>

    /**
     * The body parameter is declared nullable, unlike most bodies in this interface.
     */
    @POST
    suspend fun getThirdPartyLogin(
        @Url url: String,
        @Body thirdPartyToken: ThirdPartyTokenRequest?
    ): Response<ThirdPartyTokenResponse>

    @POST
    suspend fun getSelectedDirectories(
        @Url url: String, @Body selectedFoldersRequest: SelectedFoldersRequest
    ): Response<MutableList<ArchiveFolderData>>

    /**
     * Unlike the scanned-letter upload, both the file and its "metadata" part are non-null here,
     * so every request carries both.
     */
    @Multipart
    @POST
    suspend fun uploadInvoiceDoc(
        @Url url: String, @Part file: MultipartBody.Part,
        @Part("metadata") metaData: RequestBody
    ): Response<ResponseBody>

    @GET
    suspend fun getPdf(@Url url: String): Response<ResponseBody>

    @GET
    suspend fun checkForMaintainance(@Url url: String): Response<ResponseBody>

    @JvmSuppressWildcards
    @POST
    suspend fun userSignDocument(
        @Url url: String,
    ): Response<LetterboxModel>

    /**
     * The fixed Content-Type header replaces the media type of the RequestBody the caller passes,
     * so the body is always sent as text/plain.
     */
    @Headers("Content-Type: text/plain")
    @POST
    suspend fun sendSmartLetterResponse(@Url url: String, @Body response: RequestBody): Response<ResponseBody>

    /**
     * This create call and the edit and delete calls that follow all take a prebuilt RequestBody
     * or just a URL, so the caller serializes the reminder itself. They use POST, PUT and DELETE
     * respectively.
     */
    @POST
    suspend fun createReminderOnServer(@Url url: String, @Body response: RequestBody): Response<ResponseBody>

    @PUT
    suspend fun editReminderOnServer(@Url url: String, @Body response: RequestBody): Response<ResponseBody>

    @DELETE
    suspend fun deleteReminderOnServer(@Url url: String): Response<ResponseBody>

    /**
     * The request goes out as a POST whose JSON body holds the MarkUnreadLetterRequest.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun setMarkUnreadLetter(
        @Url url: String,
        @Body markUnreadLetterRequest: MarkUnreadLetterRequest
    ): Response<ResponseBody>

    @JvmSuppressWildcards
    @GET
    suspend fun getUnreadLetterBadgeCount(@Url url: String): Response<LetterBadgeCountResponse>

    /**
     * This GET reads the third-party token, and putThirdPartyLoginToken below writes one with a
     * PUT.
     */
    @JvmSuppressWildcards
    @GET
    suspend fun getThirdPartyLoginToken(@Url url: String): Response<ThirdPartyTokenResponse>

    @JvmSuppressWildcards
    @PUT
    suspend fun putThirdPartyLoginToken(
        @Url url: String,
        @Body thirdPartyTokenRequest: ThirdPartyLoginTokenRequest
    ): Response<ResponseBody>

    /**
     * These POST calls carry no body and return raw replies, so the URL alone decides which folder
     * or document is affected.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun setFolderPrivate(@Url url: String): Response<ResponseBody>

    @JvmSuppressWildcards
    @POST
    suspend fun setDocumentPrivate(@Url url: String): Response<ResponseBody>

    @JvmSuppressWildcards
    @POST
    suspend fun undoLetterBoxCard(@Url url: String): Response<ResponseBody>

    @JvmSuppressWildcards
    @POST
    suspend fun setLetterFlagAsRead(@Url url: String): Response<ResponseBody>

    /**
     * Updating returns a raw body, while createNewFolder below returns the created folder as
     * ArchiveBrandedUnbrandedFolderData.
     */
    @JvmSuppressWildcards
    @PUT
    suspend fun updateFolder(
        @Url url: String,
        @Body newFolderModel: NewFolderModel
    ): Response<ResponseBody>

    @JvmSuppressWildcards
    @POST
    suspend fun createNewFolder(
        @Url url: String,
        @Body newFolderModel: NewFolderModel
    ): Response<ArchiveBrandedUnbrandedFolderData>

    /**
     * This is the DELETE counterpart of the body-less POST calls above; it also sends only a URL.
     */
    @JvmSuppressWildcards
    @DELETE
    suspend fun deleteDocumentPrivate(@Url url: String): Response<ResponseBody>

    @JvmSuppressWildcards
    @DELETE
    suspend fun deleteFolderPrivate(@Url url: String): Response<ResponseBody>

    /**
     * The PUT returns the stored block data, so the caller can use the server's version rather
     * than what it sent.
     */
    @JvmSuppressWildcards
    @PUT
    suspend fun updateSenderDocumentBlacklist(
        @Url url: String,
        @Body body: SenderDocumentTypeBlockData
    ): Response<SenderDocumentTypeBlockData>

    @JvmSuppressWildcards
    @GET
    suspend fun getSenderDocumentBlacklist(@Url url: String): Response<SenderDocumentTypeBlockData>

    /**
     * The reply is kept as an untyped Gson tree, so the caller has to check whether it is an
     * object, an array or a primitive before reading it.
     */
    @JvmSuppressWildcards
    @GET
    suspend fun searchSender(@Url url: String): Response<JsonElement>

    @JvmSuppressWildcards
    @GET
    suspend fun getSenderManagementCompanyList(@Url url: String): Response<MutableList<SenderManagementCompanyData>>

    @GET
    suspend fun getSenderManagementKlaraCompany(
        @Url url: String
    ): Response<MutableList<SenderManagementKlaraCompany>>

    /**
     * The letter IDs are sent as a JSON array body, and the reply is parsed as a list of full
     * letters.
     */
    @POST
    suspend fun fetchAiStatus(
        @Url url: String, @Body letterIDs: List<String>
    ): Response<MutableList<LetterboxModel>>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun revokeFcmToken(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body fcmTokenModel: FcmTokenModel,
        @Header("notificationVersion") notificationVersion: Double
    ): Response<ResponseBody>

    /**
     * This has the same parameters as revokeFcmToken and differs only in using POST.
     */
    @POST
    suspend fun sendFcmToken(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body fcmTokenModel: FcmTokenModel,
        @Header("notificationVersion") notificationVersion: Double
    ): Response<ResponseBody>

    /**
     * This is the PUT form of the same token request; all three token calls pass Authorization
     * explicitly.
     */
    @PUT
    suspend fun sendUpdateDeviceToken(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body fcmTokenModel: FcmTokenModel,
        @Header("notificationVersion") notificationVersion: Double
    ): Response<ResponseBody>

    @JvmSuppressWildcards
    @GET
    suspend fun applyBankPaymentRefreshTokenAuthCode(@Url url: String): Response<ResponseBody>

    @JvmSuppressWildcards
    @GET
    suspend fun getBankList(
        @Url url: String,
    ): Response<MutableList<BankListModel>>

    @JvmSuppressWildcards
    @GET
    suspend fun getBankProviderIDs(
        @Url url: String,
    ): Response<BankIDsResponse>

    @GET
    suspend fun getBankPaymentRedirectData(
        @Url url: String,
    ): Response<BankRedirectionDataModel>

    /**
     * A POST without a body, so any status value has to be part of the URL.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun setBankUserAliasStatus(
        @Url url: String
    ): Response<ResponseBody>

    /**
     * This update call and giveUserAccess below send the same GiveAccessToOtherUser body and
     * differ only in using PUT or POST.
     */
    @PUT
    suspend fun updateUserAccess(
        @Url url: String,
        @Body giveAccess: GiveAccessToOtherUser
    ): Response<ResponseBody>

    @POST
    suspend fun giveUserAccess(
        @Url url: String,
        @Body giveAccess: GiveAccessToOtherUser
    ): Response<ResponseBody>

    @GET
    suspend fun getAllIndividualUserAccess(
        @Url url: String,
    ): Response<MutableList<GivenUserAccessList>>

    /**
     * A DELETE with no body, so the URL must identify which access entry it affects.
     */
    @DELETE
    suspend fun editOrRemoveUserAccessApi(
        @Url url: String,
    ): Response<ResponseBody>

    @GET
    suspend fun getUserToken(
        @Url url: String,
    ): Response<UserTokenData>

    @GET
    suspend fun getGalleRoLicenseKey(
        @Url url: String,
    ): Response<GalleRoLicenseData>

    @GET
    suspend fun getScanningServiceURL(
        @Url url: String,
    ): Response<ResponseBody>

    /**
     * The key comes back as a raw body, and the caller reads it out itself.
     */
    @POST
    suspend fun getMultiLetterDownloadKey(
        @Url url: String,
        @Body multiLetterDownloadKeyRequest: MultiLetterDownloadKeyRequest
    ): Response<ResponseBody>

    @GET
    suspend fun getUserDunningLevelAPI(
        @Url url: String,
    ): Response<UserDunningLevelData>

    /**
     * This payment call and the QR and IBAN calls below are POSTs to a caller-given URL. Each one
     * differs only in the request model type it serializes into the body.
     */
    @POST
    suspend fun setPayment(
        @Url url: String,
        @Body paymentCustomRequestModel: PaymentCustomRequestModelISR
    ): Response<ResponseBody>

    @POST
    suspend fun setPaymentQR(
        @Url url: String,
        @Body paymentCustomRequestModel: PaymentCustomRequestModelQR
    ): Response<ResponseBody>

    @POST
    suspend fun setPaymentIBAN(
        @Url url: String,
        @Body paymentCustomRequestModel: PaymentCustomRequestModelIBAN
    ): Response<ResponseBody>

    @GET
    suspend fun getSubscriptionWidgetPrice(
        @Url url: String,
    ): Response<SubscriptionWidgetPriceResponse>

    /**
     * This DELETE carries no body and returns a raw reply.
     */
    @DELETE
    suspend fun deleteScanningWidgetSubscription(
        @Url url: String,
    ): Response<ResponseBody>

    /**
     * The reply is parsed as a JSON array of widget detail entries, while the status call below
     * expects an array of status entries.
     */
    @JvmSuppressWildcards
    @GET
    suspend fun getUserScanningWidgetDetails(
        @Url url: String,
    ): Response<MutableList<ScanningWidgetDetailData>>

    @JvmSuppressWildcards
    @GET
    suspend fun getUserScanningWidgetStatus(
        @Url url: String,
    ): Response<MutableList<ScanningServiceStatus>>

    @JvmSuppressWildcards
    @GET
    suspend fun checkFeaturesActivated(
        @Url url: String,
    ): Response<AppFeaturesModel>

    /**
     * A POST without a body, so any app version information has to be encoded in the URL.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun checkAppVersionForMajorUpdate(
        @Url url: String,
    ): Response<MajorUpdateResponseModel>

    /**
     * The totp header travels with the DELETE, and this method sends no Authorization header.
     */
    @JvmSuppressWildcards
    @DELETE
    suspend fun deleteUserAccount(
        @Url url: String,
        @Header("totp") totp: String
    ): Response<ResponseBody>

    @JvmSuppressWildcards
    @GET
    suspend fun getGivenUserAccessList(
        @Url url: String,
    ): Response<MutableList<GivenUserAccessList>>

    @JvmSuppressWildcards
    @POST
    suspend fun markAsReadUnreadMultipleLetter(
        @Url url: String,
        @Body markAsReadUnreadMultipleLetterRequest: MarkAsReadUnreadMultipleLetterRequest
    ): Response<ResponseBody>

    /**
     * A raw RequestBody is sent and a typed QRCodeResponse comes back, so the caller has to build
     * the JSON by hand.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun pinFolderFromQrCodeToken(
        @Url url: String,
        @Body response: RequestBody
    ): Response<QRCodeResponse>

    /**
     * Unlike resendUserEmail, this call passes the Authorization value explicitly and sends no
     * body.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun resendEmail(
        @Url url: String,
        @Header("Authorization") token: String
    ): Response<ResponseBody>

    /**
     * The ArrayList is serialized as a JSON array of strings to form the body.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun restoreMultipleFolders(
        @Url url: String,
        @Body restoreToFolders: ArrayList<String>
    ): Response<ResponseBody>

    /**
     * The hasRootStorage query is appended to the given URL, so a URL with no query ends with
     * ?hasRootStorage=true, and one that already has a query gets it added after &.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun restoreMultipleLetters(
        @Url url: String,
        @Body restoreToFolders: ArrayList<String>,
        @Query("hasRootStorage") hasRootStorage: Boolean
    ): Response<ResponseBody>

    /**
     * This takes the same hasRootStorage query as the call above, but sends one combined
     * RestoreMultipleLettersAndFolders object instead of a plain ID list.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun restoreMultipleLettersAndFolders(
        @Url url: String,
        @Body restoreMultipleLettersAndFolders: RestoreMultipleLettersAndFolders,
        @Query("hasRootStorage") hasRootStorage: Boolean
    ): Response<ResponseBody>

    @JvmSuppressWildcards
    @POST
    suspend fun callAddToFolderMultiSelectLetters(
        @Url url: String,
        @Body addToFolderMultiLetter: AddToFolderMultiLetter
    ): Response<ResponseBody>

    /**
     * The body is a prebuilt RequestBody, and this call leaves the reply raw, unlike the
     * single-letter variant below.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun callArchiveMultiSelectLetter(
        @Url url: String,
        @Body jsonObject: RequestBody
    ): Response<ResponseBody>

    @JvmSuppressWildcards
    @POST
    suspend fun callArchiveSingleLetter(
        @Url url: String,
        @Body jsonObject: RequestBody
    ): Response<StorageLetterActionResponse>

    /**
     * The body is nullable here, while the otherwise similar callMoveMultiSelectLetter below
     * requires a non-null one.
     */
    @JvmSuppressWildcards
    @POST
    suspend fun callMoveMultiSelectLetterAndFolders(
        @Url url: String,
        @Body moveMultipleLettersAndFolders: MoveMultipleLettersAndFolders?
    ): Response<ResponseBody>

    @JvmSuppressWildcards
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun callDeleteMultiSelectLetter(
        @Url url: String,
        @Body objDeleteMultipleLetterRequest: DeleteMultipleLetterRequest
    ): Response<ResponseBody>

    @JvmSuppressWildcards
    @POST
    suspend fun callMoveMultiSelectLetter(
        @Url url: String,
        @Body objMoveMultipleLettersAndFolders: MoveMultipleLettersAndFolders
    ): Response<ResponseBody>

    /**
     * This uses the same DELETE-with-body form for the trusted-device request.
     */
    @JvmSuppressWildcards
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun removeTrustedDevice(
        @Url url: String,
        @Body removeTrustedDeviceRequest: RemoveTrustedDeviceRequest
    ): Response<ResponseBody>

    // The chat (communities) calls: the address book's contacts, the invitation by email, the chat session.
    @GET
    suspend fun getAddressBookContacts(@Url url: String): Response<List<com.valrelin.data.model.AddressBookContact>>

    /**
     * This POST and the PUT below send the same contact data model, and each returns the stored
     * contact.
     */
    @POST
    suspend fun addContactToAddressBook(@Url url: String, @Body body: com.valrelin.data.model.AddAddressBookContactData): Response<com.valrelin.data.model.AddressBookContact>

    @PUT
    suspend fun editContactAddressBook(@Url url: String, @Body body: com.valrelin.data.model.AddAddressBookContactData): Response<com.valrelin.data.model.AddressBookContact>

    @DELETE
    suspend fun deleteContactAddressBook(@Url url: String): Response<ResponseBody>

    /**
     * The body is a Gson JsonObject, so the caller assembles the invitation fields by hand.
     */
    @POST
    suspend fun callInviteUserAPI(@Url url: String, @Body body: com.google.gson.JsonObject): Response<ResponseBody>

    /**
     * This is a GET whose reply is parsed into MatrixLoginResponse.
     */
    @GET
    suspend fun loginMatrix(@Url url: String): Response<com.valrelin.data.model.MatrixLoginResponse>

    /**
     * The key DTO is sent as a PUT body, and the reply is left raw.
     */
    @PUT
    suspend fun setE2eeKey(@Url url: String, @Body body: com.valrelin.data.model.BackupRecoveryKeyDTO): Response<ResponseBody>

}
