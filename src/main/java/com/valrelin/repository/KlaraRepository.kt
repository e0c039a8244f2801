/*
 * Turns app requests into backend calls. Most methods build an endpoint URL from baseUrl, a tenant
 * id and their own arguments, then pass an ApiCalls request to a wrapper and return its ApiResult.
 * The tenant id is either passed in or read from UserSharedPreference when the method runs. The
 * shown wrapper, callAPI, sends thrown exceptions through mapException and non-2xx replies through
 * parseErrorResponse. M1, putThirdPartyLoginToken and getE2eeKey read the response themselves but
 * reuse those two helpers. Some URLs are joined as plain strings and others with Uri.Builder,
 * which percent-encodes path segments and query values.
 */
package com.valrelin.repository

import network.ApiResponse
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.networkServices.ApiCalls
import okhttp3.ResponseBody
import com.valrelin.data.model.PaymentCustomRequestModelIBAN
import com.valrelin.data.model.PaymentCustomRequestModelQR
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import java.io.IOException
import java.net.UnknownHostException
import okhttp3.internal.http2.ConnectionShutdownException
import json.JsonObject
import com.valrelin.data.model.AddAddressBookContactData
import com.valrelin.data.model.AddressBookContact
import com.valrelin.data.model.SubscriptionWidgetPriceResponse
import com.valrelin.data.model.ThirdPartyTokenRequest
import com.valrelin.data.model.ThirdPartyTokenResponse
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.utilities.helper.LibConstants
import android.net.Uri
import com.google.gson.JsonObject
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterBoxResponse
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.TrashFolderData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import auth.BasicAuth
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.LetterBadgeCountResponse
import com.valrelin.data.model.LoginResponse
import com.valrelin.data.model.UserDunningLevelData
import com.valrelin.data.model.UserProfilePatchRequestData
import com.valrelin.data.model.response.AccountStatus
import java.nio.charset.Charset
import okhttp3.j_2
import okhttp3.l_2
import okhttp3.n_2
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.ScanningServiceStatus
import com.valrelin.data.model.ScanningWidgetDetailData
import com.valrelin.data.model.SearchLetterResponse
import com.valrelin.data.model.UserTokenData
import com.valrelin.data.model.VerifyOTPData
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.data.model.BankIDsResponse
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.BankRedirectionDataModel
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.MatrixLoginResponse
import com.valrelin.data.model.WhitelistSenderData
import com.google.gson.JsonParser
import com.valrelin.data.model.BrandedSenderRoomsDTO
import com.valrelin.data.model.QRCodeResponse
import com.valrelin.data.model.RemoveTrustedDeviceRequest
import com.valrelin.data.model.ThirdPartyLoginTokenRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.valrelin.data.model.FcmTokenModel
import com.valrelin.data.model.RestoreMultipleLettersAndFolders
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.google.gson.e_2
import com.valrelin.data.model.AddToFolderMultiLetter
import com.valrelin.data.model.KLPTokenResponse
import com.valrelin.data.model.StorageLetterActionResponse
import com.valrelin.data.model.UserFeedbackRequestData
import okhttp3.MediaType
import q30.b_2
import com.valrelin.data.model.AdditionalEmailModel
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.MobileVerifyRequest
import com.valrelin.data.model.response.LoginIdentifierResponse
import json.JsonPayload
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.PaymentAccountListModel
import com.valrelin.data.model.PhysicalLetterPriceData
import com.valrelin.data.model.BackupRecoveryKeyDTO
import com.valrelin.data.model.MajorUpdateResponseModel
import com.valrelin.data.model.GalleRoLicenseData
import com.valrelin.data.model.TosRequestModel
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.data.model.PaymentCustomRequestModelISR
import com.valrelin.data.model.SelectedFoldersRequest

/**
 * Many URLs are formed as baseUrl followed directly by "luz_mylife_epost_adapter/...", so baseUrl
 * must end with a slash or the first path segment would be glued onto the host or last segment.
 * The Uri.Builder calls add their own separators.
 */
class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {

    /**
     * Unlike the other methods, this overload hands back the raw ApiResponse. Status checks, error
     * parsing and any exception are left to the caller. The flag picks updateUserAccess or
     * giveUserAccess, and both get the same userId and request.
     */
    suspend fun giveAccessToOtherUser(
        isUpdate: Boolean,
        userId: String,
        giveAccessToOtherUser: GiveAccessToOtherUser
    ): ApiResponse<ResponseBody> =
        if (isUpdate) apiCalls.updateUserAccess(userId, giveAccessToOtherUser) else apiCalls.giveUserAccess(
            userId,
            giveAccessToOtherUser
        )

    // ---- from KlaraRepository.2.kt (class KlaraRepository( private val klaraService: ApiCalls, private val baseUrl: String ){)
    private val klaraService get() = apiCalls
    /**
     * UnknownHostException and ConnectionShutdownException are both IOException subclasses, so
     * they must be tested before the general IOException branch; otherwise they would fall into
     * 904. Example: no DNS resolution gives 902 with the connection message, a dropped HTTP/2
     * connection gives 903, and any other exception type keeps its own message with 999.
     */
    private fun mapException(e: Exception): ApiResult.Failure = when (e) {
        is UnknownHostException -> ApiResult.Failure("Unable to make a connection. Please check your internet",902)
        is ConnectionShutdownException -> ApiResult.Failure("Connection shutdown. Please check your internet",903)
        is IOException -> ApiResult.Failure("Server is unreachable, please try again later.",904)
        is IllegalStateException -> ApiResult.Failure(e.message.toString(),905)
        else -> ApiResult.Failure(e.message.toString(),999)
    }

    // Reads "message" and "code" from the JSON error body; falls back to the HTTP status message.
    private fun <T> parseErrorResponse(response: ApiResponse<T>): ApiResult.Failure =
        try {
            // The !! throws when there is no error body. That case, a body that is not a JSON
            // object, or a missing "message" or "code" key all land in the catch below.
            val json = JsonObject(response.errorBody()!!.charStream().readText())
            ApiResult.Failure(
                json.getString("message"),
                response.code(),
                json.getString("code")
            )
        } catch (_: Exception) {
            // The fallback carries only the HTTP reason phrase and status. For example, a 500
            // reply with an empty body becomes a Failure with that phrase and 500, and no server
            // code.
            ApiResult.Failure(response.message(),response.code())
        }

    // Runs the request and wraps the body, the server error or the thrown exception in an ApiResult.
    private suspend fun <R> callAPI(serviceCallFx: suspend () -> ApiResponse<R>): ApiResult<R> {
        // An exception thrown while making the request, such as an unreachable host, returns early
        // as a mapped failure; no response is inspected.
        val response = try {
            serviceCallFx()
        } catch (e: Exception) {
            return mapException(e)
        }
        return try {
            // A 2xx reply without a body makes !! throw a null-pointer exception. The catch below
            // maps it, through the else branch of mapException, to a 999 failure.
            if (response.isSuccessful) ApiResult.Success(response.body()!!)
            else parseErrorResponse(response)
        } catch (e: Exception) {
            mapException(e)
        }
    }

    /**
     * The tenant segment is read from UserSharedPreference when this string is built, so the
     * request targets whichever tenant is stored at that moment.
     */
    suspend fun deleteContactAddressBook(contactId: String):ApiResult<ResponseBody>{
        val url="${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/addressbook/contacts/$contactId"
        return callAPI { klaraService.deleteContactAddressBook(url) }
    }
    /**
     * This path nests luztenant/api/sender-configurations inside the adapter path.
     * getWhiteListSenderData and searchSender use the same prefix.
     */
    suspend fun getSenderManagementCompanyList():ApiResult<List<SenderManagementCompanyData>>{
        val url="${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/luztenant/api/sender-configurations/sender-list"
        return callAPI { klaraService.getSenderManagementCompanyList(url) }
    }
    /**
     * The tenant comes from the argument, not from preferences. setPaymentQR and submitPayment use
     * this exact URL, including bankErrorMessage=true, and differ only in body model and ApiCalls
     * method.
     */
    suspend fun setPaymentIBAN(tenantID: String, request: PaymentCustomRequestModelIBAN):ApiResult<ResponseBody>{
        val url="${baseUrl}luz_mylife_epost_adapter/api/${tenantID}/payment?bankErrorMessage=true"
        return  callAPI { klaraService.setPaymentIBAN(url, request) }
    }

    /**
     * This uses the luz_communities service and an admin tenant id instead of the user's tenant.
     * getE2eeKey and setE2eeKey address the same e2ee/keys URL.
     */
    suspend fun deleteE2eeKey(adminTenantId: String):ApiResult<ResponseBody>{
        val url="${baseUrl}luz_communities/api/${adminTenantId}/e2ee/keys"
        return callAPI { klaraService.deleteE2eeKey(url) }
    }

    /**
     * Paging here uses limit and offset, not the from and size pair of the letter and archive
     * lists. Both numbers are inserted as decimal text unchanged.
     */
    suspend fun getSenderManagementKlaraCompany(limit: Int, offset: Int):ApiResult<List<SenderManagementKlaraCompany>>{
        val url="${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/senders?limit=${limit}&offset=${offset}"
        return callAPI { klaraService.getSenderManagementKlaraCompany(url) }
    }

    /**
     * The URL is identical to setPaymentIBAN; only the request model and the ApiCalls method
     * differ.
     */
    suspend fun setPaymentQR(tenantID: String, request: PaymentCustomRequestModelQR):ApiResult<ResponseBody>{
        val url="${baseUrl}luz_mylife_epost_adapter/api/${tenantID}/payment?bankErrorMessage=true"
        return  callAPI { klaraService.setPaymentQR(url, request) }
    }

    /**
     * The URL is the same reminder URL that createReminder and editReminderOnServer build. Which
     * operation runs is decided by the ApiCalls method, not by the path.
     */
    suspend fun deleteReminderOnServer(letterId: String):ApiResult<ResponseBody>{
        val url= "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/letters/${letterId}/reminder"
        return  callAPI { klaraService.deleteReminderOnServer(url) }
    }

    // ---- from KlaraRepository.3.kt (class KlaraRepository( private val apiCalls: ApiCalls, private val baseUrl: String ) {)
    // Builds the backend URLs for subscription, sign-up, tag, letter box, account, third-party login,
    // QR code and address book requests and runs each request through callApi.

    suspend fun fetchSubscriptionWidgetPrice(): ApiResult<SubscriptionWidgetPriceResponse> {
        // Subscriptions hang off the user's tenant. deleteScanningWidgetSubscription appends a
        // widget id to this same subscriptions segment.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/subscriptions/pricing"
        return callApi { apiCalls.getSubscriptionWidgetPrice(url) }
    }

    /**
     * The sign-up URL has no tenant segment, so it does not depend on UserSharedPreference. The
     * email and the caller's header map go to ApiCalls unchanged.
     */
    suspend fun signUpUser(
        email: String,
        headers: Map<String, String>
    ): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/sign-up"
        return callApi {
            apiCalls.signupUser(
                url,
                email,
                headers
            )
        }
    }

    suspend fun deleteScanningWidgetSubscription(widgetId: Int): ApiResult<ResponseBody> {
        // The Int widget id is concatenated as decimal text; for example, 7 gives
        // ".../subscriptions/7".
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/subscriptions/" + widgetId
        return callApi {
            apiCalls.deleteScanningWidgetSubscription(
                url
            )
        }
    }

    suspend fun fetchTagList(tenantId: String): ApiResult<List<String>> {
        // The tenant is supplied by the caller here, unlike most letter URLs, which read it from
        // preferences.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantId + "/letters/tags"
        return callApi { apiCalls.getTagList(url) }
    }

    suspend fun undoLetterBoxCardDeletion(
        tenantId: String,
        id: String
    ): ApiResult<ResponseBody> {
        // The letter id is concatenated into the path without encoding, so it must already be a
        // valid path segment.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantId + "/letters/" + id + "/deletion-undoing"
        return callApi {
            apiCalls.undoLetterBoxCard(
                url
            )
        }
    }

    /**
     * The parameter named url is not the endpoint. The endpoint is built inline, and url is
     * forwarded as the second ApiCalls argument. The epost-status query value is read from the
     * cached LibConstants.accountStatus when the call is made, not fetched fresh.
     */
    suspend fun deleteUserAccount(url: String): ApiResult<ResponseBody> {
        return callApi {
            apiCalls.deleteUserAccount(
                (baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/individual-account") + "?epost-status=" + LibConstants.accountStatus?.epostStatus,
                url
            )
        }
    }

    suspend fun fetchThirdPartyLoginToken(senderTenantId: String): ApiResult<ThirdPartyTokenResponse> {
        // The same sender-token URL is used by putThirdPartyLoginToken; this variant sends no body
        // and expects a ThirdPartyTokenResponse.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/sender-token/" + senderTenantId
        return callApi {
            apiCalls.getThirdPartyLoginToken(
                url
            )
        }
    }

    suspend fun markQrHashScanned(qrHash: String): ApiResult<ResponseBody> {
        // The hash goes into the path between qr-code and scanned. pinBrandedFolderUsingQrCode
        // posts a token to the bare qr-code URL instead.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/qr-code/" + qrHash + "/scanned"
        return callApi {
            apiCalls.getQRHashResponse(
                url
            )
        }
    }

    suspend fun editContactAddressBook(
        contactId: String,
        data: AddAddressBookContactData
    ): ApiResult<AddressBookContact> {
        // The contact URL matches deleteContactAddressBook. The updated AddressBookContact comes
        // back as the success value.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/addressbook/contacts/" + contactId
        return callApi {
            apiCalls.editContactAddressBook(
                url,
                data
            )
        }
    }

    suspend fun requestThirdPartyToken(
        request: ThirdPartyTokenRequest
    ): ApiResult<ThirdPartyTokenResponse> {
        // The token request travels in the body; the URL carries only the tenant.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/sg/generate-login-token"
        return callApi {
            apiCalls.getThirdPartyLogin(
                url,
                request
            )
        }
    }

    suspend fun updateUserAddress(data: UserAddressData): ApiResult<UserProfileData> {
        // The address id is taken from the body object itself, so the same UserAddressData both
        // locates the record and carries the update. It must already have an id.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + UserSharedPreference.tenantId + "/profile/address/" + data.id
        return callApi {
            apiCalls.updateAddress(
                url,
                data
            )
        }
    }

    // ---- from KlaraRepository.4.kt (class KlaraRepository( private val apiCalls: ApiCalls, private val baseUrl: String ) {)

    suspend fun editOrRemoveGivenAccessApi(email : String): ApiResult<ResponseBody?> {
        // The email is placed in the path through a string template, so no percent-encoding is
        // applied to it.
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/user-management/share-access/${email}"
        return h {
            apiCalls.editOrRemoveUserAccessApi(baseApiUrl)
        }
    }

    suspend fun getTrashDocumentsList(
        directoryId: String,
        from: Int,
        size: Int
    ): ApiResult<LetterBoxResponse> {
        // withTotalCount=true is always requested. from and size page within directoryId; for
        // example, from=20 and size=10 asks for the 10 entries starting at offset 20.
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/trash/$directoryId/letters?from=$from&size=$size&withTotalCount=true"
        return h {
            apiCalls.getTrashDocumentsList(baseApiUrl)
        }
    }

    suspend fun updateFolder(tenantId:String,newFolderModel: NewFolderModel,folderId : String): ApiResult<ResponseBody?> {
        // The tenant comes from the caller and folderId is the last path segment; createFolder
        // posts to the same path without the folder id.
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/$tenantId/archives/directories/${folderId}"
        return h {
            apiCalls.updateFolder(baseApiUrl,newFolderModel)
        }
    }

    /**
     * The body is a one-field JSON object holding reminderAt. The date string is sent exactly as
     * the caller formatted it; nothing here parses or checks it.
     */
    suspend fun editReminderOnServer(letterId: String,formattedDateAndTime : String): ApiResult<ResponseBody?> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("reminderAt", formattedDateAndTime)
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/letters/$letterId/reminder"
        return h {
            // The body is serialized inside the lambda with an explicit UTF-8 JSON media type.
            // createReminder builds the same shape for the same URL.
            val requestBody = jsonObject.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            apiCalls.editReminderOnServer(baseApiUrl,requestBody)
        }
    }

    suspend fun getTrashFoldersList(
        directoryId: String
    ): ApiResult<List<TrashFolderData>> {
        // This lists the sub-folders of a trashed directory, while getTrashDocumentsList lists its
        // letters.
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/trash/$directoryId/directories"
        return h {
            apiCalls.getTrashFoldersList(baseApiUrl)
        }
    }

    suspend fun updateSenderDocumentBlacklist(
        senderDocumentTypeBlockData:SenderDocumentTypeBlockData
    ): ApiResult<SenderDocumentTypeBlockData?> {
        // The whole SenderDocumentTypeBlockData goes in the body. getSenderBlacklist reads one
        // company's entry by appending its companyId to this path.
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/sender-management/blacklist"
        return h {
            apiCalls.updateSenderDocumentBlacklist(baseApiUrl,senderDocumentTypeBlockData)
        }
    }

    suspend fun fetchAiStatus(
        successfullyExistingList: List<String>
    ): ApiResult<List<LetterboxModel>?> {
        // The list of ids is the request payload. The success value is a nullable list of
        // LetterboxModel.
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/letters/ai-status"
        return h {
            apiCalls.fetchAiStatus(baseApiUrl,successfullyExistingList)
        }
    }

    suspend fun getUnbrandedFolderData(
        directoryId : String,
        historyEntry : Boolean
    ): ApiResult<ArchiveBrandedUnbrandedFolderData?> {
        // Uri.Builder percent-encodes each segment, so directoryId and the tenant are escaped.
        // historyEntry becomes the text "true" or "false".
        val builtUri = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath(UserSharedPreference.tenantId)
            .appendPath("archives") // Traversing to archives
            .appendPath("directories")
            .appendPath(directoryId) // folder id selected
            .appendQueryParameter("historyEntry", historyEntry.toString())
        return h {
            apiCalls.getUnbrandedFolderData(builtUri.build().toString())
        }
    }

    suspend fun updateUserProfile(tenantId:String, userProfileData: UserProfileData): ApiResult<UserProfileData?> {
        // The v2 profile path is shared with getUserProfile and J1; the tenant is supplied by the
        // caller.
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/v2/${tenantId}/profile"
        return h {
            apiCalls.updateUserProfile(baseApiUrl,userProfileData)
        }
    }

    suspend fun forgotPassword(
        callForRs: String,
        email: String,
        headersMap: Map<String, String>
    ): ApiResult<ResponseBody?> {
        // forgot-password has no tenant segment. callForRs, email and headers are all forwarded to
        // ApiCalls unchanged.
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/forgot-password"
        return h {
            apiCalls.forgotPassword(baseApiUrl,callForRs,email,headersMap)
        }
    }

    // ---- from KlaraRepository.5.kt (class KlaraRepository( private val apiCalls: ApiCalls, private val baseUrl: String ) {)

    suspend fun K(): ApiResult<AccountStatus> {
        // The status URL uses getTenantId(), while many other methods read the tenantId property.
        val accountStatusUrl: String = baseUrl + "luz_mylife_epost_adapter/api/" +
            UserSharedPreference.getTenantId() + "/individual-account/status"
        return callApi { apiCalls.getAccountStatus(accountStatusUrl) }
    }

    suspend fun L0(): ApiResult<LetterBadgeCountResponse> {
        // The unread-letter badge count endpoint takes only the tenant and no paging.
        val badgeCountUrl = baseUrl + "luz_mylife_epost_adapter/api/" +
            UserSharedPreference.getTenantId() + "/letters/badge-count"
        return callApi { apiCalls.getUnreadLetterBadgeCount(badgeCountUrl) }
    }

    suspend fun K1(
        file: j_2.c_2,
        documentId: l_2
    ) : ApiResult<n_2> {
        // This is the same documents URL that archiveScannedDoc uploads to; here the file and id
        // parts are forwarded as given.
        val uploadDocUrl = baseUrl + "luz_mylife_epost_adapter/api/" +
            UserSharedPreference.getTenantId() + "/documents"
        return callApi { apiCalls.uploadInvoiceDoc(uploadDocUrl, file, documentId) }
    }

    suspend fun L(): ApiResult<List<AddressBookContact>> {
        // This is built with Uri.Builder, so the tenant segment is encoded.
        // addContactToAddressBook reaches the same contacts path through a plain string.
        val uri = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath(UserSharedPreference.getTenantId())
            .appendPath("addressbook")
            .appendPath("contacts")
            .build()
        return callApi { apiCalls.getAddressBookContacts(uri.toString()) }
    }


    suspend fun M(): ApiResult<List<GivenUserAccessList>> {
        // This lists the individual tenants for the current user. changeUserLogin extends this
        // path with login-track.
        val getIndividualUserAccessListUrl = baseUrl + "luz_mylife_epost_adapter/api/" +
            UserSharedPreference.getTenantId() + "/individual-tenants"
        return callApi {
            apiCalls.getAllIndividualUserAccess(getIndividualUserAccessListUrl)
        }
    }

    suspend fun J1(patchData: List<UserProfilePatchRequestData>): ApiResult<UserProfileData> {
        // The list of patch entries is sent to the same v2 profile URL that updateUserProfile
        // uses; the reply is the resulting profile.
        val updateUserProfileUrl =
            "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.getTenantId()}/profile"
        return callApi { apiCalls.updateUserProfileWithPatchAPI(updateUserProfileUrl, patchData) }
    }

    suspend fun M0(): ApiResult<UserDunningLevelData> {
        // The dunning level is read per tenant from tenant-dunning, with no extra parameters.
        val getUserDunningLevelUrl = baseUrl + "luz_mylife_epost_adapter/api/" +
            UserSharedPreference.getTenantId() + "/tenant-dunning"
        return callApi {
            apiCalls.getUserDunningLevelAPI(getUserDunningLevelUrl)
        }
    }

    /**
     * Only userName and password are combined into a single basic-auth value, using UTF-8 as the
     * charset. authState, code, codeVerifier, mfaRemember and mfaToken go to userLogin untouched.
     */
    suspend fun L1(
        userName: String,
        password: String,
        authState: String,
        code: String,
        codeVerifier: String,
        mfaRemember: Boolean,
        mfaToken: String
    ): ApiResult<LoginResponse> {
        // Credentials are sent as an encoded basic-auth value
        val basicAuth = BasicAuth.encode(userName, password, Charset.forName("UTF-8"))
        // The login URL carries no tenant, since the tenant is not an input here.
        val loginUrl = baseUrl + "luz_mylife_epost_adapter/api/v2/user/login"
        return callApi {
            apiCalls.userLogin(
                loginUrl,
                basicAuth,
                authState,
                code,
                codeVerifier,
                mfaRemember,
                mfaToken
            )
        }
    }

    /**
     * Handles the response itself instead of using a wrapper. A 2xx reply becomes Success with an
     * empty string and its body is never read. Error replies go through parseErrorResponse, and
     * exceptions from the request through mapException.
     */
    suspend fun M1(): ApiResult<String> {
        val userLogoutUrl = baseUrl + "luz_mylife_epost_adapter/api/user/logout"
        return try {
            val response = apiCalls.userLogout(userLogoutUrl)
            if (response.isSuccessful) ApiResult.Success("") else parseErrorResponse(response)
        } catch (e: Exception) {
            mapException(e)
        }
    }

    /**
     * Example: parentId "", withTrash false, sortField "documentTitle" and sortMode null give
     * withTrash=false&sortField=name&sortMode=asc. With parentId "42", withTrash is dropped and
     * parent-directory-id=42 is sent instead.
     */
    suspend fun J0(
        tenantId: String,
        parentId: String,
        sortField: String?,
        sortMode: String?,
        withTrash: Boolean
    ): ApiResult<List<ArchiveBrandedUnbrandedFolderData>> {
        val uri = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath(tenantId)
            .appendPath("archives")
            .appendPath("directories")
            .appendPath("unbranded")
            .apply {
                // Root level lists by trash state, sub levels by parent directory
                if (parentId.isEmpty())
                    // Only an empty parentId counts as root level. A blank but non-empty value
                    // such as a space is sent as a parent id.
                    appendQueryParameter("withTrash", withTrash.toString())
                else
                    appendQueryParameter(
                        "parent-directory-id",
                        parentId
                    )
            }
            .apply {
                // A null or blank sort field falls back to _updatedDate.
                if (sortField.isNullOrBlank())
                    appendQueryParameter(
                        "sortField",
                        "_updatedDate"
                    )
                else {
                    // Sorting by reference date sends no sort field
                    if (sortField != "documentReferenceDate")
                        // replace rewrites every occurrence of the substring documentTitle to
                        // name. Any other field, such as _createdDate, passes through unchanged.
                        appendQueryParameter(
                            "sortField",
                            sortField.replace("documentTitle", "name")
                        )
                }
            }
            .apply {
                // sortMode is sent even when the documentReferenceDate case left out sortField, so
                // a direction is always present, defaulting to asc.
                if (sortMode.isNullOrBlank())
                    appendQueryParameter(
                        "sortMode",
                        "asc"
                    )
                else
                    appendQueryParameter("sortMode", sortMode)
            }.build()

        val unbrandedUnBrandedArchiveUrl = uri.toString()
        return callApi { apiCalls.getUnbrandedFolderList(unbrandedUnBrandedArchiveUrl) }
    }



    // ---- from KlaraRepository.6.kt (class KlaraRepository( private val apiCalls: ApiCalls, private val baseUrl: String ) {)
    // Part of the KlaraRepository class: the suspend calls that build
    // URLs for archives, profile, scanning widget, OTP verification, letters and tokens.
    // Members used from the rest of the class:
    // private suspend fun <R> callApi(serviceCall: suspend () -> ApiResponse<R>): ApiResult<out R>
    suspend fun getArchiveFoldersList(tenantId:String): ApiResult<out List<ArchiveBrandedUnbrandedFolderData>> {
        // No paging or sorting parameters are sent; getArchiveFoldersListWithPaging is the paged
        // variant of the same directory listing.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/archives/directories"
        return callApi { apiCalls.getArchiveFoldersList(url) }
    }

    suspend fun getUserProfile(tenantId:String): ApiResult<UserProfileData> {
        // The read side of the v2 profile path that updateUserProfile and J1 write to.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/$tenantId/profile"
        return callApi { apiCalls.getUserProfile(url) }
    }

    suspend fun userSignDocument(
        documentID: String,
        addressID: String
    ): ApiResult<LetterboxModel> {
        // The document id goes in the path and the chosen address as the address-id query, both by
        // string template without encoding.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/documents/$documentID/sign?address-id=$addressID"
        return callApi { apiCalls.userSignDocument(url) }
    }

    /**
     * Unlike J0, sorting comes from stored preferences and is added only when isSortingRequired is
     * true. No withTrash flag is ever added.
     */
    suspend fun getArchiveFoldersListWithPaging(
        tenantId: String,
        parentId: String,
        from: Int,
        size: Int,
        isSortingRequired:Boolean
    ): ApiResult<out List<ArchiveFolderData>> {
        val builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath(tenantId)
            .appendPath("archives")
            .appendPath("directories")
            .appendPath("unbranded")
        // from and size are always sent, ahead of any sort or parent parameters.
        builder.appendQueryParameter("from", from.toString())
        builder.appendQueryParameter("size", size.toString())
        if (isSortingRequired) {
            val sortField=UserSharedPreference.getSortField()
            val sortOrder= LibUtilities.getSortOrder()
            if (sortField.isNullOrBlank()) {
                builder.appendQueryParameter("sortField","_updatedDate")
            } else {
                if(sortField !="documentReferenceDate"){// documentReferenceDate is not sent as a sort field for archive folders
                    // documentTitle is mapped to name here as in J0; any other stored field is
                    // passed through.
                    builder.appendQueryParameter("sortField", sortField?.replace("documentTitle","name"))
                }
            }
            // sortMode is appended whenever sorting is on, even if sortField was skipped. Its
            // value comes straight from LibUtilities.getSortOrder().
            builder.appendQueryParameter("sortMode",sortOrder)
        }
        // An empty parentId means no parent filter at all.
        if (parentId.isNotEmpty()) {
            builder.appendQueryParameter("parent-directory-id", parentId)
        }

        // Example: from 0, size 20, sorting off and parentId "7" give
        // .../unbranded?from=0&size=20&parent-directory-id=7.
        return callApi { apiCalls.getArchiveFoldersListWithPaging(builder.build().toString()) }
    }

    suspend fun getUserScanningWidgetDetails(widgetDetail: Boolean): ApiResult<out List<ScanningWidgetDetailData>> {
        // This shares the scaning-widget/status path with getUserScanningWidgetStatus. The two
        // differ only in the query: widget-detail set from the flag here, versus
        // scanning-widget-detail=true there.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/scaning-widget/status?widget-detail=$widgetDetail"

        return callApi { apiCalls.getUserScanningWidgetDetails(url) }
    }

    suspend fun validateAddressVerifyOTPCode(addressId: String, data: VerifyOTPData): ApiResult<out ResponseBody> {
        // The address id sits in the path and the OTP data goes in the body.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/address/${addressId}/verify/otp"
        return callApi { apiCalls.validateAddressVerifyOTPCode(url, data) }
    }

    suspend fun getUserScanningWidgetStatus(): ApiResult<out List<ScanningServiceStatus>> {
        // The query is fixed, so every call asks for the scanning-widget detail.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/scaning-widget/status?scanning-widget-detail=true"

        return callApi { apiCalls.getUserScanningWidgetStatus(url) }
    }

    suspend fun validateMobileVerifyOTPCode(
        mobileNumber: String,
        data: VerifyOTPData
    ): ApiResult<out ResponseBody> {
        // This URL is identical to getMobileVerifyCode's. Here mobileNumber is passed to ApiCalls
        // as its own argument alongside the OTP body.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/mobile-number-verification"

        return callApi { apiCalls.validateMobileVerifyOTPCode(url,mobileNumber, data) }
    }

    suspend fun getArchiveLetterList(
        from: Int,
        size: Int,
        sortField: String?,
        sortMode: String?
    ): ApiResult<SearchLetterResponse> {
        // Unlike J0, sortField is passed through verbatim with no documentTitle-to-name mapping.
        // The default fields are _updatedDate and asc.
        val builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(UserSharedPreference.tenantId)
            .appendPath("archives")
            .appendPath("letters")
            .appendQueryParameter("withTotalCount",true.toString())
        // from and size follow withTotalCount=true, so the query starts
        // withTotalCount=true&from=...&size=....
        builder.appendQueryParameter("from", from.toString())
        builder.appendQueryParameter("size", size.toString())

        // Example: sortField null and sortMode "desc" give sortField=_updatedDate&sortMode=desc.
        if (sortField.isNullOrBlank()) {
            builder.appendQueryParameter("sortField","_updatedDate")
        } else {
            builder.appendQueryParameter("sortField",sortField)
        }

        if (sortMode.isNullOrBlank()) {
            builder.appendQueryParameter("sortMode","asc")
        } else {
            builder.appendQueryParameter("sortMode",sortMode)
        }

        return callApi { apiCalls.getArchiveLetterList(builder.build().toString()) }
    }

    suspend fun getUserToken(): ApiResult<UserTokenData> {
        // Tokens come from the luz_registration service, not the e-post adapter, and no tenant is
        // involved.
        val url="${baseUrl}luz_registration/api/v2/tokens"
        return callApi { apiCalls.getUserToken(url) }
    }


    // ---- from KlaraRepository.7.kt (class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {)
    suspend fun verifyAddress(address: UserAddressData): ApiResult<UserProfileData> {
        // The address id is taken from the body, as in updateUserAddress. The reply is the updated
        // profile, not just the address.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/address/${address.id}/verify"
        return callApi {
            apiCalls.verifyAddress(url, address)
        }
    }

    suspend fun getWhiteListSenderData(): ApiResult<List<WhitelistSenderData>> {
        // Same sender-configurations prefix as getSenderManagementCompanyList, ending in
        // whitelist.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/luztenant/api/sender-configurations/whitelist"
        return callApi {
            apiCalls.getWhiteListSenderData(url)
        }
    }

    suspend fun getArchiveLetterListByDirectory(
        tenantId: String,
        directoryId: String,
        from: Int,
        size: Int,
        sortField: String?,
        sortMode: String?
    ): ApiResult<LetterBoxResponse> {
        // The path puts letters before archive, the reverse of getArchiveLetterList's
        // archives/letters. The directory id is escaped by Uri.Builder.
        val uriBuilder: Uri.Builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(tenantId)
            .appendPath("letters")
            .appendPath("archive")
            .appendPath(directoryId)
            .appendQueryParameter("from", from.toString())
            .appendQueryParameter("size", size.toString())
            .appendQueryParameter("withTotalCount", "true")

        // Fall back to ascending order by update date when no sorting is given
        if (sortField.isNullOrBlank()) {
            uriBuilder.appendQueryParameter("sortField", "_updatedDate")
        } else {
            uriBuilder.appendQueryParameter("sortField", sortField)
        }

        if (sortMode.isNullOrBlank()) {
            uriBuilder.appendQueryParameter("sortMode", "asc")
        } else {
            uriBuilder.appendQueryParameter("sortMode", sortMode)
        }

        // The final URL string is produced inside the lambda from the builder prepared above.
        return callApi {
            val url = uriBuilder.build().toString()
            apiCalls.getArchiveLetterListByDirectory(url)
        }
    }

    /**
     * This second overload takes its arguments in the reverse order, request then flag, and wraps
     * the outcome in an ApiResult. Its share-access URL has no user id, unlike the raw-response
     * overload.
     */
    suspend fun giveAccessToOtherUser(
        giveAccessEmailId: GiveAccessToOtherUser,
        isUpdated: Boolean
    ): ApiResult<ResponseBody> {
        val userLocationUrl =
            "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/user-management/share-access"
        return callApi {
            // An existing share is updated, otherwise a new one is created
            if (isUpdated) {
                apiCalls.updateAccessToOtherUser(userLocationUrl, giveAccessEmailId)
            } else {
                apiCalls.giveAccessToOtherUser(userLocationUrl, giveAccessEmailId)
            }
        }
    }

    suspend fun getBankList(): ApiResult<List<BankListModel>> {
        // The list of sharing banks is global, so there is no tenant segment.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/sharing-banks"
        return callApi {
            apiCalls.getBankList(url)
        }
    }

    suspend fun getBankPaymentRedirectData(
        bankIDResponse: String,
        platformExtension: String,
        bankName: String
    ): ApiResult<BankRedirectionDataModel> {
        // platform and bankname are escaped with Uri.encode; for example, a bank name with a space
        // is sent with %20. bankIDResponse goes into the path unescaped.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/payment/redirect-data/${bankIDResponse}?platform=${Uri.encode(platformExtension)}&bankname=${Uri.encode(bankName)}"
        return callApi {
            apiCalls.getBankPaymentRedirectData(url)
        }
    }

    suspend fun markAsReadUnreadMultipleLetter(
        request: MarkAsReadUnreadMultipleLetterRequest
    ): ApiResult<ResponseBody> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/letters/read-unread"
        return callApi {
            apiCalls.markAsReadUnreadMultipleLetter(url, request)
        }
    }

    suspend fun getBankProviderIDs(): ApiResult<BankIDsResponse> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/payment/get-providers"
        return callApi {
            apiCalls.getBankProviderIDs(url)
        }
    }

    suspend fun matrixLoginToken(adminTenantId: String): ApiResult<MatrixLoginResponse> {
        // This is on the luz_communities service with the admin tenant, like the e2ee key calls,
        // and returns a MatrixLoginResponse.
        val url =
            "${baseUrl}luz_communities/api/${adminTenantId}/synapse/token"
        return callApi {
            apiCalls.loginMatrix(url)
        }
    }

    suspend fun getBrandedFolderData(senderTenantId: String): ApiResult<ArchiveBrandedUnbrandedFolderData> {
        // The sender's tenant id is a query parameter, not a path segment. It is encoded by
        // Uri.Builder.
        val uriBuilder: Uri.Builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(UserSharedPreference.tenantId)
            .appendPath("archives")
            .appendPath("directories")
            .appendPath("branded")
            .appendQueryParameter("sender-tenant-id", senderTenantId)
        return callApi {
            val url = uriBuilder.build().toString()
            apiCalls.getBrandedFolderData(url)
        }
    }

    suspend fun normalizeAddress(address: UserAddressData): ApiResult<UserAddressData> {
        // The address id from the body picks the address to normalize; the normalized
        // UserAddressData is returned.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/address-normalization/${address.id}"
        return callApi {
            apiCalls.normalizeAddress(url, address)
        }
    }

    // ---- from KlaraRepository.8.kt (class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {)

    // Storage > Branded Letters Data Source Start here
    suspend fun getBrandedFolderList(
        tenantId: String,
        sortField: String?, sortMode: String?
    ): ApiResult<List<ArchiveBrandedUnbrandedFolderData>> {
        // Branded folders use updatedAt where the unbranded lists use _updatedDate, both as the
        // default and as the rewritten key.
        val uriBuilder =
            Uri.parse(baseUrl).buildUpon()
                .appendPath("luz_mylife_epost_adapter")
                .appendPath("api")
                .appendPath("v2")
                .appendPath(tenantId)
                .appendPath("archives")
                .appendPath("directories")
                .appendPath("branded")

        if (sortField.isNullOrBlank()) {
            uriBuilder.appendQueryParameter("sortField", "updatedAt")
        } else {
            // Examples: "_updatedDate" becomes "updatedAt", "name" stays "name", and
            // "documentTitle" sends no sortField but keeps sortMode. Since replace works on
            // substrings, any field containing _updatedDate is rewritten too.
            when (sortField) {
                // these sort fields are sent without a sortField parameter
                "documentReferenceDate", "documentTitle", "_createdDate" -> {}
                else -> uriBuilder.appendQueryParameter("sortField", sortField.replace("_updatedDate", "updatedAt"))
            }
        }

        // The default direction is asc, matching the other list builders.
        if (sortMode.isNullOrBlank()) {
            uriBuilder.appendQueryParameter("sortMode", "asc")
        } else {
            uriBuilder.appendQueryParameter("sortMode", sortMode)
        }
        return callApi {
            apiCalls.getBrandedFolderList(uriBuilder.build().toString())
        }
    }

    suspend fun orderPhysicalLetter(tenantID:String,docId: String?,addressId: String?): ApiResult<ResponseBody>{
        return callApi {
            // The tenant comes from the argument. docId is the path segment and addressId the
            // query value, both concatenated as they are.
            apiCalls.orderPhysicalLetter(baseUrl + "luz_mylife_epost_adapter/api/" + tenantID + "/letters/" + docId + "/order-physical-letter?addressId=" + addressId)
        }
    }

    suspend fun pinBrandedFolderUsingQrCode(qrToken: String): ApiResult<QRCodeResponse> {
        // The body is a one-field JSON object, qrToken set to the argument, serialized with a
        // UTF-8 JSON media type.
        var json = JsonObject().apply {
            addProperty("qrToken", qrToken)
        }
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/qr-code"
        return callApi{
            apiCalls.pinFolderFromQrCodeToken(url,json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        }
    }

    suspend fun getBrandedFolderRooms(adminTenantId: String, senderTenantId: String)
    : ApiResult<BrandedSenderRoomsDTO> =
        callApi {
            // Both ids are concatenated as they are; the sender tenant rides in the query string.
            apiCalls.getBrandedFolderRooms(baseUrl + "luz_communities/api/" + adminTenantId + "/channels?sender-tenant-id=" + senderTenantId)
        }


    suspend fun putThirdPartyLoginToken(
        thirdPartyTokenRequest: ThirdPartyLoginTokenRequest,
        senderTenantId :String
    ): ApiResult<String> {
        // This is the same sender-token URL that fetchThirdPartyLoginToken reads. The response is
        // checked here instead of through a wrapper, and non-2xx replies go through
        // parseErrorResponse.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" +
                UserSharedPreference.getTenantId() + "/sender-token/" + senderTenantId
        val response = apiCalls.putThirdPartyLoginToken(url, thirdPartyTokenRequest)
        return try {
            if (response.isSuccessful) {
                val responseString = response.body()!!.toString()
                ApiResult.Success(responseString)
            } else {
                parseErrorResponse(response)
            }
        } catch (e: Exception) {
            mapException(e)
        }
    }

    /**
     * This lists one sender's letters without withTotalCount, so only the page itself is
     * requested. It uses the same sort defaults as getArchiveLetterList.
     */
    suspend fun getBrandedLetterList(
        tenantId: String,
        senderTenantId: String,
        from: Int,
        size: Int,
        sortField: String?,
        sortMode: String?
        ): ApiResult<List<LetterboxModel>> {
        val uriBuilder =
            Uri.parse(baseUrl).buildUpon()
                .appendPath("luz_mylife_epost_adapter")
                .appendPath("api")
                .appendPath("v2")
                .appendPath(tenantId)
                .appendPath("letters")
                .appendQueryParameter("senderTenantId", senderTenantId)
                .appendQueryParameter("from", from.toString())
                .appendQueryParameter("size", size.toString())


        if (sortField.isNullOrBlank()) {
            uriBuilder.appendQueryParameter("sortField", "_updatedDate")
        } else {
            uriBuilder.appendQueryParameter("sortField", sortField)
        }

        if (sortMode.isNullOrBlank()) {
            uriBuilder.appendQueryParameter("sortMode", "asc")
        } else {
            uriBuilder.appendQueryParameter("sortMode", sortMode)
        }
        return callApi {
            apiCalls.getBrandedLetterList(uriBuilder.build().toString())
        }
    }

    suspend fun removeTrustedDevice(
        tenantID: String,
        request: RemoveTrustedDeviceRequest
    ): ApiResult<ResponseBody> = callApi{
        // The tenant comes from the argument, and the devices to remove are described by the
        // request body.
        apiCalls.removeTrustedDevice(baseUrl + "luz_mylife_epost_adapter/api/" + tenantID + "/profile/remove-trusted-devices", request)
    }

    suspend fun resendEmail(payload: String, email: String): ApiResult<ResponseBody> = callApi {
        // The email is part of the path and the platform is fixed to ANDROID. payload is sent as a
        // plain string argument.
        apiCalls.resendEmail( baseUrl + "luz_mylife_epost_adapter/api/send-activation-email/" + email + "?platform=ANDROID", payload)
    }

    // A network failure, or a body that is no JSON or lacks "e2eeKey", ends as a failure like the
    // other calls.
    suspend fun getE2eeKey(adminTenantId: String): ApiResult<String> = try {
        val response = apiCalls.getE2eeKey(baseUrl + "luz_communities/api/" + adminTenantId + "/e2ee/keys")
        if (response.isSuccessful) {
            val responseBody = response.body()
            // An absent or zero-length body yields Success with an empty string, not a failure. A
            // body of unknown length, where contentLength is -1, is still read and parsed.
            if (responseBody != null && responseBody.contentLength() != 0L) {
                // string() reads the body to the end and closes it, so the body cannot be read a
                // second time.
                val jsonObject = JsonParser.parseString(responseBody.string()).asJsonObject
                // A missing key makes get return null, and asString then throws. The catch maps
                // that to a 999 failure.
                val e2eeKey = jsonObject.get("e2eeKey").asString
                ApiResult.Success(e2eeKey)
            } else {
                ApiResult.Success("")
            }
        }
        else{
            parseErrorResponse(response)
        }
    } catch (e: Exception) {
        mapException(e)
    }

    suspend fun resendEmailToShareAccess(itemData: GivenUserAccessList): ApiResult<ResponseBody> {
        // The invitee's email from the list entry goes straight into the path.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/user-management/send-invitation/" + itemData.email
        return callApi {
            apiCalls.resendUserEmail(url)
        }
    }

    // ---- from KlaraRepository.9.kt (class KlaraRepository {)

    suspend fun addAddress(request: UserAddressData): ApiResult<n_2> {
        // The tenant is read through getTenantId(). The new address is the body, and a raw reply
        // type is returned.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.getTenantId()}/profile/address"
        return callApi {
            apiCalls.addAddress(url = url, body = request)
        }
    }

    /**
     * keepDocumentsAtSameTime is true exactly when documentIds is empty. For example, an empty
     * list restores the letter with that flag set, while ["a","b"] sends the ids with the flag
     * false.
     */
    suspend fun restoreMultipleLetters(
        tenantId: String,
        letterId: String,
        documentIds: ArrayList<String>
    ): ApiResult<n_2> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/trash/letters/$letterId/recovery"
        return callApi {
            apiCalls.restoreMultipleLetters(
                url = url,
                documentIds = documentIds,
                keepDocumentsAtSameTime = documentIds.isEmpty()
            )
        }
    }

    /**
     * The id list is forwarded as directoryIds, even though the parameter is named documentIds.
     */
    suspend fun restoreMultipleFolders(
        tenantId: String,
        directoryId: String,
        documentIds: ArrayList<String>
    ): ApiResult<n_2> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/trash/directories/$directoryId/recovery"
        return callApi {
            apiCalls.restoreMultipleFolders(url = url, directoryIds = documentIds)
        }
    }

    /**
     * The third argument is true when destinationDirectoryIds is null or empty, and false when at
     * least one destination is given.
     */
    suspend fun restoreMultipleLettersAndFolders(
        tenantId: String,
        request: RestoreMultipleLettersAndFolders
    ): ApiResult<n_2> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/$tenantId/trash/recovery"
        return callApi {
            apiCalls.restoreMultipleLettersAndFolders(
                url = url,
                request,
                request.destinationDirectoryIds.isNullOrEmpty()
            )
        }
    }

    /**
     * Returns the letter types offered as filter values for the current tenant.
     */
    suspend fun getFilterLetterTypes(): ApiResult<List<String>> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/letters/types"
        return callApi {
            apiCalls.getFilterLetterTypes(url = url)
        }
    }

    /**
     * Returns the letter years offered as filter values; searchLetters takes such filters as
     * ready-made fragments.
     */
    suspend fun getFilterLetterYears(): ApiResult<List<String>> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/letters/years"
        return callApi {
            apiCalls.getFilterLetterYears(url = url)
        }
    }

    suspend fun applyBankPaymentRefreshTokenAuthCode(bankIDResponse: String,authCode:String): ApiResult<n_2> {
        // The auth code is concatenated into the query without encoding.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/payment/refresh-token/${bankIDResponse}?authCode=${authCode}"
        return callApi {
            apiCalls.applyBankPaymentRefreshTokenAuthCode(url = url)
        }
    }

    /**
     * The body has the same shape as in sendFcmToken and sendUpdateDevice: the token, the fixed
     * "android", the app name and the email. tenantId and the version travel as separate ApiCalls
     * arguments.
     */
    suspend fun revokeFcmToken(
        tenantId: String,
        email: String,
        fcmToken: String,
        appName: String,
        version: Double
    ): ApiResult<n_2> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/notification/revoke-device"
        val body = FcmTokenModel(fcmToken, "android", appName, email)
        return callApi {
            apiCalls.revokeFcmToken(
                url = url,
                tenantId = tenantId,
               fcmTokenModel = body,
                appVersion = version
            )
        }
    }

    suspend fun getGivenUserAccessList(): ApiResult<List<GivenUserAccessList>> {
        // This is the share-access URL that the ApiResult overload of giveAccessToOtherUser posts
        // to.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/user-management/share-access"
        return callApi {
            apiCalls.getGivenUserAccessList(url = url)
        }
    }


    /**
     * The file part may be null. The folder data and the per-document parts are forwarded
     * unchanged to the documents URL that K1 also uses.
     */
    suspend fun archiveScannedDoc(
        file: MultipartBody.Part?,
        folderData: RequestBody,
        docData: List<MultipartBody.Part>
    ): ApiResult<n_2> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/documents"
        return callApi {
            apiCalls.uploadScannedArchiveLetter(
                url = url,
                file  = file,
                folderData = folderData,
                docData = docData
            )
        }
    }

    suspend fun addContactToAddressBook(request: AddAddressBookContactData): ApiResult<AddressBookContact> {
        // The new contact is the body, and the created AddressBookContact is the success value.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/addressbook/contacts"
        return callApi {
            apiCalls.addContactToAddressBook(url = url, body = request)
        }
    }

    // ---- from KlaraRepository.10.kt (class KlaraRepository( private val apiCalls: ApiCalls, private val baseUrl: String ) {)
    // Builds the e-post adapter URLs and runs the matching ApiCalls requests.

    suspend fun saveUserFeedback(userFeedback: UserFeedbackRequestData): ApiResult<ResponseBody> {
        // The feedback endpoint sits under the tenant as app-feedback.
        val url = baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/app-feedback"
        return callApi { apiCalls.saveUserFeedBack(url,userFeedback) }
    }

    suspend fun addToFolderMultiSelect(
        jsonObject: AddToFolderMultiLetter
    ): ApiResult<ResponseBody> {
        // Segments are added inside apply on the builder. This storage/modifications URL is the
        // same one callMoveMultiSelectLetterAndFolders uses.
        val url = Uri.parse(baseUrl)
            .buildUpon().apply {
                appendPath("luz_mylife_epost_adapter")
                appendPath("api")
                appendPath(UserSharedPreference.getTenantId())
                appendPath("storage")
                appendPath("modifications")
            }
        return callApi { apiCalls.callAddToFolderMultiSelectLetters(url.build().toString(), jsonObject) }
    }

    suspend fun getKlpRefreshToken(code:String,redirectURI:String): ApiResult<KLPTokenResponse> {
        // exchange-token has no tenant. The code and redirect URI are passed as a map with the
        // keys "code" and "redirect_uri".
        val url = baseUrl + "luz_mylife_epost_adapter/api/user/exchange-token"
        val map:HashMap<String,String> = hashMapOf()
        map["code"]=code
        map["redirect_uri"]=redirectURI
        return callApi { apiCalls.getKLPRefreshToken(url, map) }
    }

    suspend fun searchArchiveFolderSubFolders(tenantID: String, searchString: String, from: Int, size: Int): ApiResult<List<ArchiveFolderData>> {
        // Only the search text is escaped; for example, "tax files" becomes value=tax%20files. The
        // tenant, from and size are inserted as they are.
        val url = baseUrl + "luz_mylife_epost_adapter/api/$tenantID/archives/directories/search?value=${Uri.encode(searchString)}&from=$from&size=$size"
        return callApi { apiCalls.searchArchiveFolderSubFolderList(url) }

    }

    suspend fun archiveMultiSelectLetters(array: b_2): ApiResult<ResponseBody> {
        // The text of array.toString() becomes the JSON request body.
        val url = baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/letters/storage-modifications"
        // The body is created before the request lambda, so the text is fixed once the method
        // starts.
        val requestBody = array.toString().toRequestBody(MediaType.e.b("application/json; charset=utf-8"))
        return callApi { apiCalls.callArchiveMultiSelectLetter(url, requestBody) }
    }

    suspend fun getKlpSecondaryTenantId(token: String,from:String,size:String): ApiResult<LoginResponse> {
        // token, from and size are all strings and are forwarded to ApiCalls unchanged; the URL
        // itself carries no tenant.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/user/tenants"
        return callApi { apiCalls.getKLPTenantID(url,token,from,size) }
    }

    suspend fun searchSender(query: String): ApiResult<e_2> {
        // The sender name is escaped with Uri.encode before it goes into the senderName query.
        val url = baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/luztenant/api/sender-configurations/search?senderName=${Uri.encode(query)}"
        return callApi { apiCalls.searchSender(url) }
    }

    suspend fun archiveSingleLetter(array: b_2, letterId: String): ApiResult<StorageLetterActionResponse> {
        // This is the per-letter form of archiveMultiSelectLetters, with the letter id in the path
        // and the same kind of body.
        val url = baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/letters/$letterId/storage-modifications"
        val requestBody = array.toString().toRequestBody(MediaType.e.b("application/json; charset=utf-8"))
        return callApi { apiCalls.callArchiveSingleLetter(url, requestBody) }
    }
    suspend fun getLetterBoxCardList(
        tenantID: String,
        from: Int,
        size: Int
    ): ApiResult<LetterBoxResponse> {
        // Everything is added inside apply, and the query always includes withTotalCount=true. For
        // example, from 0 and size 25 give ?from=0&size=25&withTotalCount=true.
        val url = Uri.parse(baseUrl)
            .buildUpon().apply {
                appendPath("luz_mylife_epost_adapter")
                appendPath("api")
                appendPath("v2")
                appendPath(tenantID)
                appendPath("letters")
                appendQueryParameter("from", from.toString())
                appendQueryParameter("size", size.toString())
                appendQueryParameter("withTotalCount", "true")
            }

        return callApi { apiCalls.getLetterBoxCardList(url.build().toString()) }
    }
    suspend fun sendFcmToken(
        tenantID: String, email: String, token: String, name: String, os: Double
    ): ApiResult<ResponseBody> {
        // register-device has no tenant segment; the tenant is passed to ApiCalls on its own.
        val url = baseUrl + "luz_mylife_epost_adapter/api/notification/register-device"
        // Slot order in FcmTokenModel: the device token, the fixed "android", the name, then the
        // email. os is a Double passed separately in the same slot that appVersion takes in
        // sendUpdateDevice.
        val data = FcmTokenModel(
            token,
            "android",
            name,
            email
        )
        return callApi { apiCalls.sendFcmToken(url, tenantID, data, os) }
    }


    // ---- from KlaraRepository.11.kt (class KlaraRepository( private val apiCalls: ApiCalls, private val baseUrl: String ) {)

    // ------------------------
    // Public API Methods
    // ------------------------

    suspend fun callDeleteMultiSelectLetter(
        multipleLetterDeleteRequest: DeleteMultipleLetterRequest
    ): ApiResult<ResponseBody> {

        // This is the v2 letters URL. callDeleteMultiSelectLetterAndFolder builds a storage URL
        // instead and reuses the same ApiCalls method.
        val builder = Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(UserSharedPreference.tenantId)
            .appendPath("letters")

        // is-permanent is sent only when the flag is non-null. A null flag leaves the query empty.
        multipleLetterDeleteRequest.isPermanentDelete?.let {
            builder.appendQueryParameter("is-permanent", it.toString())
        }

        return callApi { apiCalls.callDeleteMultiSelectLetter(builder.build().toString(), multipleLetterDeleteRequest) }
    }

    suspend fun getLetterDetailData(tenantId: String, letterId: String, historyEntry: Boolean): ApiResult<LetterboxModel> {
        // This is built as plain text, so tenantId and letterId are not escaped. historyEntry
        // renders as "true" or "false".
        val urlString = buildString {
            append(baseUrl)
            append("luz_mylife_epost_adapter")
            append("/api/v2/")
            append(tenantId)
            append("/letters/")
            append(letterId)
            append("?historyEntry=$historyEntry")

        }

        return callApi { apiCalls.getLetterDetailData(urlString) }

    }

    suspend fun sendMailForEmailActivation(additionalEmailModel: AdditionalEmailModel): ApiResult<UserProfileData>{

        // The platform query is fixed to ANDROID, as in resendEmail. This call is tenant-scoped
        // under v2 profile and returns the updated profile.
        val urlString = buildString {
            append(baseUrl)
            append("luz_mylife_epost_adapter")
            append("/api/v2/")
            append(UserSharedPreference.tenantId)
            append("/profile")
            append("/send-activation-email")
            append("?platform=ANDROID")
        }

        return callApi{ apiCalls.sendMailForEmailActivation(urlString, additionalEmailModel)  }

    }

    suspend fun callDeleteMultiSelectLetterAndFolder(folderAndLetterDelete: DeleteMultipleLetterRequest, parentDirectoryId: String
    ): ApiResult<ResponseBody>{

        // This path has no v2 and ends in storage, which covers folders as well as letters.
        val builder = Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath(UserSharedPreference.tenantId)
            .appendPath("storage")


        // As in callDeleteMultiSelectLetter, is-permanent appears only for a non-null flag.
        folderAndLetterDelete.isPermanentDelete?.let {
            builder.appendQueryParameter("is-permanent", it.toString())
        }

        // An empty parentDirectoryId adds no parent filter.
        if(parentDirectoryId.isNotEmpty()){
            builder.appendQueryParameter("parent-directory-id", parentDirectoryId)
        }


        return callApi { apiCalls.callDeleteMultiSelectLetter(builder.build().toString(), folderAndLetterDelete) }

    }

    suspend fun sendSmartLetterResponse(letterId: String, requestBody: JsonPayload): ApiResult<ResponseBody>{

        // The letter id is placed before replies, under smart-letters.
        val urlString = baseUrl +
                "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/smart-letters/$letterId/replies"

        return callApi {
            // The text of JsonPayload.toString() is the body, tagged as UTF-8 JSON.
            apiCalls.sendSmartLetterResponse(
                urlString,
                requestBody.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }
    }


    suspend fun getLoginIdentifier(phoneNumber: String): ApiResult<LoginIdentifierResponse> {

        // There is no tenant here. The phone number is passed to ApiCalls as its own argument, and
        // the reply carries isExist and loginProviders.
        val baseUrlForLoginIdentifier = baseUrl + "luz_mylife_epost_adapter/api/login-identifier"

        return callApi {
            apiCalls.getLoginIdentifier(baseUrlForLoginIdentifier, phoneNumber)
        }

    }

    suspend fun sendTestNotification(loginIdentifier: String): ApiResult<ResponseBody> {

        // The tenant sits after notification here, not directly after api as in most adapter URLs.
        val baseUrlForTestNotification = Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("notification")
            .appendPath(UserSharedPreference.tenantId)
            .appendPath("test")
            .build().toString()

        // The login identifier is forwarded to ApiCalls together with the built URL.
        return callApi {
            apiCalls.sendTestNotification(baseUrlForTestNotification, loginIdentifier)
        }

    }

    suspend fun callInviteUserAPI(
        contactId: String,
        email: String
    ): ApiResult<ResponseBody> {

        // The contact id selects the address-book entry whose invite endpoint is called.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" +
                "${UserSharedPreference.tenantId}/addressbook/contacts/$contactId/invite"

        // The body, a one-field JSON object with email, is created inside the lambda just before
        // the request.
        return callApi {
            // Prepare JSON body
            val requestBody = JsonObject().apply {
                addProperty("email", email)
            }

            apiCalls.callInviteUserAPI(url, requestBody)
        }

    }

    suspend fun getMobileVerifyCode(model: MobileVerifyRequest): ApiResult<ResponseBody> {

        // The mobile-number-verification URL is shared with validateMobileVerifyOTPCode; here the
        // request model is the body.
        val mobileNumberVerifyUrl = "${baseUrl}luz_mylife_epost_adapter/api/v2/" +
                "${UserSharedPreference.tenantId}/profile/mobile-number-verification"

        return callApi {
            apiCalls.getMobileVerifyCode(mobileNumberVerifyUrl, model)
        }
    }

  suspend fun sendUpdateDevice(token: String, email: String, fcmToken: String, appName: String, appVersion: Double
    ): ApiResult<ResponseBody> {

        // update-device has no tenant. token is passed separately from the fcmToken inside the
        // body model.
        val baseUrlSendUpdateDeviceToken = "${baseUrl}luz_mylife_epost_adapter/api/notification/update-device"
        val requestModel = FcmTokenModel(fcmToken, "android", appName, email)

        return callApi{ apiCalls.sendUpdateDeviceToken(baseUrlSendUpdateDeviceToken, token, requestModel, appVersion) }

    }



    // ---- from KlaraRepository.12.kt (class KlaraRepository {)

    suspend fun callMoveMultiSelectLetterAndFolders(moveMultipleLettersAndFolders: MoveMultipleLettersAndFolders): ApiResult<ResponseBody?> {
        // This matches the storage/modifications URL of addToFolderMultiSelect; only the request
        // type and ApiCalls method differ.
        val uri: Uri.Builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api").appendPath(UserSharedPreference.getTenantId()).appendPath("storage")
            .appendPath("modifications")
        return callApi(serviceCallFx = { apiCalls.callMoveMultiSelectLetterAndFolders(uri.build().toString(), moveMultipleLettersAndFolders) })
    }

    suspend fun getMultiLetterDownloadKey(multiLetterDownloadKeyRequest: MultiLetterDownloadKeyRequest): ApiResult<ResponseBody?> {
        // The download key is requested for the letters described in the request body.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/storage/downloads"
        return callApi(serviceCallFx = { apiCalls.getMultiLetterDownloadKey(url, multiLetterDownloadKeyRequest) })
    }

    suspend fun setBankUserAliasStatus(bankID: String, userEmail: String): ApiResult<ResponseBody?> {
        // The user email is escaped with Uri.encode for the username query; bankID goes into the
        // path unescaped.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
                "/payment/bank-username/" + bankID +
                "?username=" + Uri.encode(userEmail)
        return callApi(serviceCallFx = { apiCalls.setBankUserAliasStatus(url) })
    }

    suspend fun callMoveMultiSelectLetterFromSearch(moveMultipleLettersAndFolders: MoveMultipleLettersAndFolders): ApiResult<ResponseBody?> {
        // The letters/storage-modifications URL is shared with archiveMultiSelectLetters, but here
        // a typed request is used instead of a raw body.
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/letters/storage-modifications"
        return callApi(serviceCallFx = { apiCalls.callMoveMultiSelectLetter(url, moveMultipleLettersAndFolders) })
    }

    suspend fun getPDFDoc(referenceLink: String): ApiResult<ResponseBody?> {
        // referenceLink is appended right after "api/" with nothing added, so it must supply the
        // whole remaining path.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + referenceLink
        return callApi(serviceCallFx = { apiCalls.getPdf(url) })
    }

    suspend fun setDocumentPrivate(letterId: String): ApiResult<ResponseBody?> {
        // The bare security-class path is the private setter. setDocumentPublic appends a security
        // code and calls a different ApiCalls method.
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/letters/" + letterId + "/security-class"
        return callApi(serviceCallFx = { apiCalls.setDocumentPrivate(url) })
    }

    suspend fun changeUserLogin(tenantId: String): ApiResult<ResponseBody?> {
        // The tenant comes from the argument, under the same individual-tenants path that M lists.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantId + "/individual-tenants/login-track"
        return callApi(serviceCallFx = { apiCalls.changeUserLogin(url) })
    }

    suspend fun getPaymentAccountList(tenantId: String): ApiResult<PaymentAccountListModel?> {
        // This is the v2 payment path; the tenant is passed in, and the reply type is nullable.
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/v2/" + tenantId + "/payment/all-accounts"
        return callApi(serviceCallFx = { apiCalls.getPaymentAccountList(url) })
    }

    /**
     * This is the inverse of setDocumentPrivate. It calls deleteDocumentPrivate with the security
     * code as an extra path segment.
     */
    suspend fun setDocumentPublic(
        letterId: String,
        securityCode: String,
    ): ApiResult<ResponseBody?> {
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/letters/" + letterId + "/security-class/" + securityCode
        return callApi(serviceCallFx = { apiCalls.deleteDocumentPrivate(url) })
    }

    suspend fun checkAppFeatures(): ApiResult<AppFeaturesModel?> {
        // Here the tenant is a query parameter named tenant-id, not a path segment.
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/v2/app-feature?tenant-id=" + UserSharedPreference.getTenantId()
        return callApi(serviceCallFx = { apiCalls.checkFeaturesActivated(url) })
    }

    suspend fun getPhysicalLetterFreeOrderCount(): ApiResult<PhysicalLetterPriceData> {
        // This uses the same ApiCalls method and reply type as getPhysicalLetterPrice, but a
        // free-contingent path.
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/letters/order-physical-letter/free-contingent"
        return callApi(serviceCallFx = { apiCalls.getPhysicalLetterPrice(url) })
    }

    // ---- from KlaraRepository.13.kt (class KlaraRepository {)

    suspend fun createFolder(tenantId: String, folder: NewFolderModel): ApiResult<ArchiveBrandedUnbrandedFolderData> {
        // This is the same directories URL that getArchiveFoldersList reads; the new folder model
        // is the body.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/archives/directories"
        return callApi { apiCalls.createNewFolder(url, folder) }
    }

    suspend fun checkForMaintainance(): ApiResult<ResponseBody> {
        // The bare version URL is checked here; checkAppVersionForMajorUpdate appends a build name
        // to it.
        val url= baseUrl+"luz_mylife_epost_adapter/api/version"
        return callApi { apiCalls.checkForMaintainance(url) }
    }

    suspend fun setFolderPublic(folderID: String): ApiResult<ResponseBody> {
        // Making a folder public goes through deleteFolderPrivate with INDIVIDUAL_PRIVATE as the
        // last segment.
        val url = baseUrl + "luz_mylife_epost_adapter/api/"+ UserSharedPreference.getTenantId() +"/archives/directories/" +folderID+"/security-class/INDIVIDUAL_PRIVATE"
        return callApi { apiCalls.deleteFolderPrivate(url) }
    }
    suspend fun setFolderPrivate(folderID: String): ApiResult<ResponseBody> {
        // The bare security-class path is used with setFolderPrivate, the counterpart of
        // setFolderPublic.
        val url = baseUrl + "luz_mylife_epost_adapter/api/"+ UserSharedPreference.getTenantId() +"/archives/directories/" +folderID+"/security-class"
        return callApi { apiCalls.setFolderPrivate(url) }
    }

    suspend fun getPhysicalLetterPrice(): ApiResult<PhysicalLetterPriceData> {
        // This shares the ApiCalls method and PhysicalLetterPriceData reply with
        // getPhysicalLetterFreeOrderCount.
        val url = baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/letters//physical-letter-price"
        return callApi { apiCalls.getPhysicalLetterPrice(url) }
    }

    suspend fun checkAppVersionForMajorUpdate(buildName: String): ApiResult<MajorUpdateResponseModel> {
        // The build name is concatenated without encoding after version/.
        val url = baseUrl + "luz_mylife_epost_adapter/api/version/$buildName"
        return callApi { apiCalls.checkAppVersionForMajorUpdate(url) }
    }

    suspend fun setInvoicingAddress(userAddressData: UserAddressData): ApiResult<UserProfileData> {
        // Only the address id reaches the server; the rest of userAddressData is not sent.
        val url = baseUrl+"luz_mylife_epost_adapter/api/v2/${UserSharedPreference.getTenantId()}/profile/address/"+userAddressData.id+"/invoicing-address"
        return callApi { apiCalls.setInvoicingAddress(url) }
    }

    suspend fun getScanningServiceURL(isWidgetStore: Boolean): ApiResult<ResponseBody> {
        // The flag only adds widget-store=true; otherwise the bare auto-login-url is requested.
        val appendWidgetStore = "?widget-store=true"
        val url = if (isWidgetStore) "${baseUrl}luz_mylife_epost_adapter/api/auto-login-url$appendWidgetStore" else "${baseUrl}luz_mylife_epost_adapter/api/auto-login-url"
        return callApi { apiCalls.getScanningServiceURL(url) }
    }

    suspend fun checkTermsAndConditionsAccepted(): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + UserSharedPreference.getTenantId() + "/profile/accept-tos"
        // The body is always TosRequestModel(true), whatever the caller's state.
        val termsAndConditions = TosRequestModel(true)
        return callApi { apiCalls.checkTermsAndConditionsAccepted(url, termsAndConditions) }
    }

    suspend fun getGalleRoLicenseKey(): ApiResult<GalleRoLicenseData> {
        // The license is fetched per tenant from gallero-license.
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/gallero-license"
        return callApi { apiCalls.getGalleRoLicenseKey(url) }
    }

    suspend fun setE2eeKey(setE2eeKeyModel: BackupRecoveryKeyDTO, adminTenantId: String): ApiResult<ResponseBody> {
        // This is the same e2ee/keys URL as getE2eeKey and deleteE2eeKey; the key model is the
        // body.
        val url =  "${baseUrl}luz_communities/api/$adminTenantId/e2ee/keys"
        return callApi { apiCalls.setE2eeKey(url, setE2eeKeyModel) }
    }

    // ---- from KlaraRepository.14.kt (class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {)
    /**
     * Repository that builds the endpoint URLs and runs the API calls through callApi.
     */

    suspend fun searchLetters(
        searchText: String?,
        tags: String?,
        years: String?,
        months: String?,
        types: String?,
        sortField: String?,
        sortMode: String?,
        from: Int,
        size: Int,
        isStored: Boolean,
        includeDeleted: Boolean,
        isFromLetterBoxActivity: Boolean,
        isFromTrash: Boolean
    ): ApiResult<SearchLetterResponse> {
        // Example: from 0, size 20, includeDeleted false, isStored true and no other filters give
        // .../letters/search?from=0&size=20&include-deleted-letter=false&isStored=true.
        var finalUrl = "$baseUrl" + "luz_mylife_epost_adapter/api/v2/" + UserSharedPreference.getTenantId() +
            "/letters/search?from=$from&size=$size&include-deleted-letter=$includeDeleted"
        // letterbox and isStored are added only when true, so their value in the URL is always
        // true.
        if (isFromLetterBoxActivity) finalUrl += "&letterbox=$isFromLetterBoxActivity"
        if (isStored) finalUrl += "&isStored=$isStored"

        // The search text is appended as given; nothing here escapes it.
        if (!searchText.isNullOrEmpty()) finalUrl += "&value=$searchText"
        // tags, years, months and types are appended as ready-made query fragments
        if (!tags.isNullOrEmpty()) finalUrl += tags
        // Each fragment must carry its own leading & and key, because nothing is inserted between
        // them.
        if (!years.isNullOrEmpty()) finalUrl += years
        if (!months.isNullOrEmpty()) finalUrl += months
        if (!types.isNullOrEmpty()) finalUrl += types
        // When sortField or sortMode is null or empty it is simply left out; no default is filled
        // in, unlike the list builders.
        if (!sortField.isNullOrEmpty()) finalUrl += "&sortField=$sortField"
        if (!sortMode.isNullOrEmpty()) finalUrl += "&sortMode=$sortMode"
        // Trash search adds only-deleted-letters=true on top of include-deleted-letter.
        if (isFromTrash) finalUrl += "&only-deleted-letters=true"

        return callApi { apiCalls.getSearchLetterList(finalUrl) }
    }

    suspend fun updateLetter(
        tenantID: String,
        docId: String,
        updateLetterRequest: LetterboxModel
    ): ApiResult<ResponseBody> {
        // The tenant is supplied by the caller; the whole LetterboxModel is the update body.
        val url = "$baseUrl" + "luz_mylife_epost_adapter/api/" + tenantID + "/letters/" + docId
        return callApi { apiCalls.updateLetter(url, updateLetterRequest) }
    }

    suspend fun createReminder(
        letterId: String,
        formattedDateAndTime: String
    ): ApiResult<ResponseBody> {
        // This builds the same one-field reminderAt body as editReminderOnServer, for the same
        // URL.
        val jsonObject = JsonObject()
        jsonObject.addProperty("reminderAt", formattedDateAndTime)

        val reminderURL = "$baseUrl" + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
            "/letters/" + letterId + "/reminder"

        return callApi {
            // The body is serialized inside the lambda with a UTF-8 JSON media type.
            val updateLetterBody = jsonObject.toString().toRequestBody(
                MediaType.Companion.b("application/json; charset=utf-8")
            )
            apiCalls.createReminderOnServer(reminderURL, updateLetterBody)
        }
    }

    suspend fun markLetterAsRead(
        letterId: String
    ): ApiResult<ResponseBody> {
        // Reading a letter is recorded by calling its read-history-entries URL; no body is sent.
        val readLetterURL = "$baseUrl" + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
            "/letters/" + letterId + "/read-history-entries"

        return callApi { apiCalls.setLetterFlagAsRead(readLetterURL) }
    }

    suspend fun deactivateAddress(
        addressId: String
    ): ApiResult<UserProfileData> {
        // The reply is the full UserProfileData after the change, not just the address.
        val url = "$baseUrl" + "luz_mylife_epost_adapter/api/v2/" + UserSharedPreference.getTenantId() +
            "/profile/address/" + addressId + "/deactive"
        return callApi { apiCalls.deactivateAddress(url) }
    }

    suspend fun getSelectedArchiveFolders(
        selectedFoldersRequest: SelectedFoldersRequest
    ): ApiResult<List<ArchiveFolderData>> {
        // Looks up several folders at once; the ids travel in SelectedFoldersRequest, not in the
        // URL.
        val foldersUrl = "$baseUrl" + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
            "/archives/directories/batch-search"

        return callApi { apiCalls.getSelectedDirectories(foldersUrl, selectedFoldersRequest) }
    }

    suspend fun markLetterUnread(
        letterId: String,
        markRequest: MarkUnreadLetterRequest
    ): ApiResult<ResponseBody> {
        // This is the single-letter counterpart of markAsReadUnreadMultipleLetter, with the letter
        // id in the path.
        val markUnreadLetterUrl = "$baseUrl" + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
            "/letters/" + letterId + "/read-unread"

        return callApi { apiCalls.setMarkUnreadLetter(markUnreadLetterUrl, markRequest) }
    }

    suspend fun deleteAddress(
        addressId: String
    ): ApiResult<UserProfileData> {
        // The same v2 address path as updateUserAddress, with the id passed in directly; the
        // profile comes back.
        val url = "$baseUrl" + "luz_mylife_epost_adapter/api/v2/" + UserSharedPreference.getTenantId() +
            "/profile/address/" + addressId
        return callApi { apiCalls.deleteAddress(url) }
    }

    suspend fun getSenderBlacklist(companyId: String): ApiResult<SenderDocumentTypeBlockData> {
        // The companyId is appended to the blacklist path that updateSenderDocumentBlacklist
        // writes to.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
            "/sender-management/blacklist/" + companyId
        return callApi { apiCalls.getSenderDocumentBlacklist(url) }
    }

    suspend fun submitPayment(tenantID: String, paymentData: PaymentCustomRequestModelISR): ApiResult<ResponseBody> {
        // The URL matches setPaymentIBAN and setPaymentQR, including bankErrorMessage=true; this
        // variant sends the ISR model.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantID + "/payment?bankErrorMessage=true"
        return callApi { apiCalls.setPayment(url, paymentData) }
    }
}
