/*
 * Wraps the backend's HTTP endpoints as suspend functions that each return a Result2 instead of
 * throwing. Each public method builds an absolute URL from baseUrl, the adapter path and usually a
 * tenant id, then hands a lambda that performs the ApiCalls request to callApi. callApi runs the
 * lambda, unwraps the body of a 2xx reply, sends failed replies to parseErrorResponse and turns
 * thrown exceptions into coded errors through toErrorResult. putThirdPartyLoginToken and
 * userLogout repeat that flow by hand because they build their own String result. Most calls read
 * the tenant id from SecurePreferences2 when they run, while some take it from the caller.
 */
package app.repository

import app.apierror.Result2
import app.prefs.SecurePreferences2
import com.google.gson.JsonObject
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.QRCodeResponse
import com.valrelin.data.model.RemoveTrustedDeviceRequest
import com.valrelin.data.model.ThirdPartyLoginTokenRequest
import com.valrelin.networkServices.ApiCalls
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException
import java.net.UnknownHostException
import android.net.Uri
import com.valrelin.data.model.BankIDsResponse
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.FcmTokenModel
import com.valrelin.data.model.LetterBoxResponse
import com.valrelin.data.model.RestoreMultipleLettersAndFolders
import com.valrelin.data.model.SearchLetterResponse
import com.google.gson.JsonElement
import com.valrelin.data.model.AdditionalEmailModel
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.UserFeedbackRequestData
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.KLPTokenResponse
import com.valrelin.data.model.LoginResponse
import com.valrelin.data.model.MobileVerifyRequest
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.PaymentAccountListModel
import com.valrelin.data.model.PaymentCustomRequestModelIBAN
import com.valrelin.data.model.PaymentCustomRequestModelQR
import com.valrelin.data.model.PhysicalLetterPriceData
import com.valrelin.data.model.GalleRoLicenseData
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.UserAddressData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.valrelin.data.model.AddToFolderMultiLetter
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.data.model.StorageLetterActionResponse
import com.valrelin.data.model.SubscriptionWidgetPriceResponse
import com.valrelin.data.model.UserProfilePatchRequestData
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import com.valrelin.data.model.ThirdPartyTokenRequest
import com.valrelin.data.model.ThirdPartyTokenResponse
import com.valrelin.data.model.TrashFolderData
import com.valrelin.data.model.VerifyOTPData
import okhttp3.Credentials
import java.nio.charset.Charset
import com.valrelin.data.model.LetterBadgeCountResponse
import com.valrelin.data.model.MajorUpdateResponseModel
import com.valrelin.data.model.TosRequestModel
import com.valrelin.data.model.UserDunningLevelData
import okhttp3.MediaType.Companion.toMediaType
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.ScanningServiceStatus
import com.valrelin.data.model.ScanningWidgetDetailData
import com.valrelin.data.model.UserTokenData

/**
 * Holds the Retrofit-style service and the base URL for every request. URLs built by string
 * concatenation put the path right after baseUrl, so baseUrl must end with a slash: "B/" gives
 * "B/luz_mylife_epost_adapter/api/…", and "B" would run the host into the path. URLs built with
 * Uri.Builder add segments instead.
 */
class KlaraRepository (private val apiCalls: ApiCalls,private val baseUrl:String) {
    /**
     * klaraService and api are getters that both return apiCalls, so the three names reach the
     * same service object and can be used interchangeably.
     */
    private val klaraService get() = apiCalls
    private val api get() = apiCalls

    /**
     * Maps an exception thrown during a request to a local error code. The order of the branches
     * matters because when takes the first match, and OkHttp's UnknownHostException and
     * ConnectionShutdownException both extend IOException. Moving the IOException branch up would
     * report both as 904. For the last two branches msg is e.message.toString(), so an exception
     * with no message gives the text "null".
     */
    private fun toErrorResult(e: Exception): Result2.Error {
        val (msg, code) = when (e) {
            is UnknownHostException -> "Unable to make a connection. Please check your internet" to 902
            is ConnectionShutdownException -> "Connection shutdown. Please check your internet" to 903
            is IOException -> "Server is unreachable, please try again later." to 904
            is IllegalStateException -> e.message.toString() to 905
            else -> e.message.toString() to 999
        }
        // The 902–999 codes lie outside the HTTP status range that parseErrorResponse reports, so
        // the code alone tells a local transport failure apart from a reply the server sent.
        return Result2.Error(msg, code)
    }

    // ⚠️ call only when response.isSuccessful == false
    private fun <T> parseErrorResponse(response: Response<T>): Result2.Error {
        return try {
            // The error body is read in full as text and parsed as a JSON object with string
            // fields "message" and "code". A 404 with the body {"message":"Not
            // found","code":"E12"} gives Error("Not found", 404, "E12"). The HTTP status goes into
            // code, and the JSON "code" goes into errorId.
            val errorString = response.errorBody()!!.charStream().readText()
            val json = JSONObject(errorString)

            Result2.Error(
                msg = json.getString("message"),
                code = response.code(),
                errorId = json.getString("code")
            )
        } catch (e: Exception) {
            // This fallback is reached when there is no error body (the !! throws), when the body
            // is not JSON, or when either key is missing (getString throws JSONException). The
            // HTTP reason phrase and status are used, with no errorId.
            Result2.Error(
                msg = response.message(),
                code = response.code()
            )
        }
    }

    /**
     * The single path most calls take. serviceCall runs inside the try, so an exception thrown
     * while the lambda builds its request body is converted too, not just failures of the request
     * itself.
     */
    private suspend fun <R : Any> callApi(
        serviceCall: suspend () -> Response<R>
    ): Result2<R> {
        return try {
            val response = serviceCall()

            // isSuccessful is true for statuses 200–299. Any other status is parsed as an error
            // even though a reply came back.
            if (response.isSuccessful) {
                // A 2xx reply with no body makes !! throw a NullPointerException, which the catch
                // below reports through toErrorResult as code 999.
                Result2.Success(response.body()!!)
            } else {
                parseErrorResponse(response)
            }

        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    /**
     * Update or edit reminder for a specific mail on server
     */

    suspend fun editReminderOnServer(letterId:String,formattedDateAndTime:String):Result2<ResponseBody> {
        // The tenant id is read when the method is called, not when the lambda runs.
        // formattedDateAndTime is sent exactly as given, and no date formatting happens here.
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/$letterId/reminder"
        return callApi {
            // Builds the body {"reminderAt": formattedDateAndTime} inside the lambda, so a failure
            // here is caught by callApi like a network error.
            val jsonObj = JsonObject()
            jsonObj.addProperty("reminderAt",formattedDateAndTime )
            val json = jsonObj.toString()
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            klaraService.editReminderOnServer(finalUrl,requestBody)
        }
    }

    suspend fun orderPhysicalLetter(tenantID:String,docId:String,addressId:String):Result2<ResponseBody> {
        // The tenant comes from the caller, not from SecurePreferences2. addressId is placed into
        // the query string with no encoding.
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${tenantID}/letters/$docId/order-physical-letter?addressId=$addressId"
        return callApi {
            klaraService.orderPhysicalLetter(finalUrl)
        }
    }

    suspend fun fetchAiStatus(ids: List<String>): Result2<List<LetterboxModel>> {
        // ids go to the service call unchanged. The list is not checked here, so an empty list is
        // passed through as well.
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/ai-status"
        return callApi {
            klaraService.fetchAiStatus(finalUrl, ids)
        }
    }

    suspend fun pinBrandedFolderUsingQrCode(qrToken:String):Result2<QRCodeResponse> {
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/qr-code"
        return callApi {
            // The body is {"qrToken": qrToken}. The service method has a different name,
            // pinFolderFromQrCodeToken, than this wrapper.
            val jsonObj = JsonObject()
            jsonObj.addProperty("qrToken",qrToken )
            val json = jsonObj.toString()
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            klaraService.pinFolderFromQrCodeToken(finalUrl,requestBody)
        }
    }

    suspend fun forgotPassword(email:String,tenantName:String,header:Map<String,String>):Result2<ResponseBody> {
        // The path has no tenant segment, because this runs without a signed-in tenant. email,
        // tenantName and the header map go to the service call unchanged.
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/forgot-password"
        return callApi {
            klaraService.forgotPassword(finalUrl,email,tenantName,header)
        }
    }

    suspend fun putThirdPartyLoginToken(thirdPartyTokenRequest: ThirdPartyLoginTokenRequest,senderTenantId:String):Result2<String> {
        // Follows the same steps as callApi but cannot reuse it: the success value is the reply
        // body turned into a String with toString(), which makes the result type Result2<String>.
        // Error and exception handling use the same two helpers.
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/sender-token/$senderTenantId"
        return try {
            val response =klaraService.putThirdPartyLoginToken(finalUrl,thirdPartyTokenRequest)
            if (response.isSuccessful) {
                Result2.Success(response.body()!!.toString())
            } else {
                parseErrorResponse(response)
            }

        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    suspend fun getAllIndividualUserAccess():Result2<List<GivenUserAccessList>> {
        // Lists the tenants tied to the current tenant id. getAllIndividualUserAccess and
        // changeUserLogin both use the individual-tenants path.
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/individual-tenants"
        return callApi {
            klaraService.getAllIndividualUserAccess(finalUrl)
        }
    }

    suspend fun removeTrustedDevice(tenantID:String,body: RemoveTrustedDeviceRequest):Result2<ResponseBody> {
        // The tenant comes from the caller, and the request model is sent as the body unchanged.
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${tenantID}/profile/remove-trusted-devices"
        return callApi {
            klaraService.removeTrustedDevice(finalUrl, body)
        }
    }

    suspend fun getArchiveFoldersListWithPaging(tenantId:String,parentId:String,from:Int,size:Int):Result2<List<ArchiveFolderData>> {
        // An empty parentId leaves out the parent-directory-id parameter. parentId "" with from=0
        // and size=20 gives ".../unbranded?from=0&size=20", and parentId "d1" gives
        // ".../unbranded?parent-directory-id=d1&from=0&size=20". Values are inserted with no
        // encoding.
        val finalUrl = if (parentId.isEmpty()) {
            "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/archives/directories/unbranded?from=$from&size=$size"
        } else {
            "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/archives/directories/unbranded?parent-directory-id=$parentId&from=$from&size=$size"
        }
        return callApi{
            klaraService.getArchiveFoldersListWithPaging(finalUrl)
        }

    }



    /**
     * The email becomes a path segment and userId goes to the service as a separate argument. The
     * result type is inferred from ApiCalls.resendEmail through callApi.
     */
    suspend fun resendEmail(userId: String, email: String) = callApi { apiCalls.resendEmail("${baseUrl}luz_mylife_epost_adapter/api/send-activation-email/${email}?platform=ANDROID", userId) }

    suspend fun getArchiveLetterList(
        from: Int, size: Int, sortField: String?,
        sortMode: String?
    ): Result2<SearchLetterResponse> {
        // Uri.Builder percent-encodes each path segment and query value. withTotalCount is always
        // "true" here, and the paging values follow it.
        val urlBuilder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(SecurePreferences2.tenantId).appendPath("archives")
            .appendPath("letters")
            .appendQueryParameter("withTotalCount", "true")
            .appendQueryParameter("from", from.toString())
            .appendQueryParameter("size", size.toString())

        // A null or blank sortField falls back to "_updatedDate", and a null or blank sortMode
        // falls back to "asc". sortField null with sortMode "desc" adds
        // "&sortField=_updatedDate&sortMode=desc".
        urlBuilder.appendQueryParameter(
            "sortField", if (sortField.isNullOrBlank()) {
                "_updatedDate"
            } else {
                sortField
            }
        )
        if (sortMode.isNullOrBlank()) {
            urlBuilder.appendQueryParameter("sortMode", "asc")
        } else {
            urlBuilder.appendQueryParameter("sortMode", sortMode)
        }

        val requestUrl = urlBuilder.build().toString()
        return callApi { apiCalls.getArchiveLetterList(requestUrl) }
    }


    suspend fun resendEmailToShareAccess(itemData: GivenUserAccessList) = callApi {
        // Only itemData.email is used, as the last path segment, and the rest of the list entry is
        // ignored.
        apiCalls.resendUserEmail(
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.tenantId}/user-management/send-invitation/${itemData.email}"
        )
    }


    suspend fun getArchiveLetterListByDirectory(
        tenantId: String,
        directoryId: String,
        from: Int,
        size: Int,
        sortField: String?,
        sortMode: String?
    ): Result2<LetterBoxResponse> {
        // Uses the same sort defaults as getArchiveLetterList, but the tenant comes from the
        // caller and the path is v2/{tenant}/letters/archive/{directoryId}. withTotalCount is
        // added after the paging values, which only changes the order of the query string.
        val urlBuilder = Uri.parse(baseUrl).buildUpon()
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

        // Dynamically add sorting parameters based on the provided field
        if (!sortField.isNullOrBlank()) {
            urlBuilder.appendQueryParameter("sortField", sortField)
        } else {
            urlBuilder.appendQueryParameter("sortField", "_updatedDate")
        }

        if (sortMode.isNullOrBlank()) {
            urlBuilder.appendQueryParameter("sortMode", "asc")
        } else {
            urlBuilder.appendQueryParameter("sortMode", sortMode)
        }


        val requestUrl = urlBuilder.build().toString()
        return callApi { apiCalls.getArchiveLetterListByDirectory(requestUrl) }
    }


    suspend fun restoreMultipleFolders(
        tenantId: String, directoryId: String, data: ArrayList<String>
    ) = callApi {
        // directoryId goes into the path and the list of ids becomes the request data, both
        // unchanged.
        apiCalls.restoreMultipleFolders(
            "${baseUrl}luz_mylife_epost_adapter/api/${tenantId}/trash/directories/${directoryId}/recovery",
            data
        )
    }

    suspend fun getBankList(): Result2<List<BankListModel>> = callApi {
        // No tenant segment: the bank list is requested the same way for every user.
        apiCalls.getBankList(
            "${baseUrl}luz_mylife_epost_adapter/api/sharing-banks"
        )
    }


    suspend fun restoreMultipleLetters(
        tenantId: String, letterId: String, data: ArrayList<String>
    ) = callApi {
        // The third argument is computed from the data: true exactly when no ids are given, for
        // example data = [] gives true and ["a"] gives false.
        apiCalls.restoreMultipleLetters(
            "${baseUrl}luz_mylife_epost_adapter/api/${tenantId}/trash/letters/${letterId}/recovery",
            data,
            data.isEmpty()
        )
    }


    suspend fun getBankPaymentRedirectData(
        bankIDResponse: String,
        platformExtension: String,
        bankName: String
    ) = callApi {
        // The bank id goes into the path, and the platform and bank name go into the query, all
        // with no encoding.
        apiCalls.getBankPaymentRedirectData(
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.tenantId}/payment/redirect-data/${bankIDResponse}?platform=${platformExtension}&bankname=${bankName}"
        )
    }

    suspend fun restoreMultipleLettersAndFolders(
        tenantId: String,
        data: RestoreMultipleLettersAndFolders
    ) = callApi {
        // The third argument is true when data.destinationDirectoryIds is empty. The tenant comes
        // from the caller and the path uses the v2 trash/recovery route.
        apiCalls.restoreMultipleLettersAndFolders(
            "${baseUrl}luz_mylife_epost_adapter/api/v2/${tenantId}/trash/recovery",
            data,
            data.destinationDirectoryIds.isEmpty()
        )
    }


    suspend fun getBankProviderIDs(): Result2<BankIDsResponse> = callApi {
        // Uses the current tenant's payment/get-providers path. No request body is built here.
        apiCalls.getBankProviderIDs(
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.tenantId}/payment/get-providers"
        )
    }


    suspend fun revokeFcmToken(
        userUuid: String, email: String, fcmToken: String, appName: String, timestamp: Double
    ): Result2<out Any?> {
        // The model is built before callApi with the platform fixed to "android". Its arguments
        // are in the order device token, platform, project name, user name, the same order
        // sendFcmToken names explicitly, so email becomes the user name.
        val tokenModel = FcmTokenModel(fcmToken, "android", appName, email)
        // timestamp and userUuid go to the service beside the model, not inside it. The declared
        // type Result2<out Any?> accepts whatever body type the service returns.
        return callApi {
            apiCalls.revokeFcmToken(
                "${baseUrl}luz_mylife_epost_adapter/api/notification/revoke-device",
                userUuid,
                tokenModel,
                timestamp
            )
        }
    }



    suspend fun getBrandedFolderData(senderTenantId: String): Result2<ArchiveBrandedUnbrandedFolderData> {
        // The sender tenant id is sent as the encoded query parameter sender-tenant-id under v2
        // archives/directories/branded.
        val url = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(SecurePreferences2.tenantId)
            .appendPath("archives").appendPath("directories")
            .appendPath("branded")
            .appendQueryParameter("sender-tenant-id", senderTenantId)
            .build().toString()
        return callApi { apiCalls.getBrandedFolderData(url) }
    }

    suspend fun saveUserFeedback(data: UserFeedbackRequestData): Result2<ResponseBody> {
        // Posts the feedback model to the current tenant's app-feedback path and returns the raw
        // reply body.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/app-feedback"
        return callApi { apiCalls.saveUserFeedBack(url, data) }
    }

    suspend fun getBrandedFolderList(
        tenantId: String,
        sortField: String?,
        sortMode: String?,
    ): Result2<List<ArchiveBrandedUnbrandedFolderData>> {

        // Folder sorting uses its own field names. Null or blank sends "updatedAt".
        // "documentReferenceDate", "documentTitle" and "_createdDate" send no sortField at all.
        // Any other value is sent with "_updatedDate" replaced by "updatedAt", so "_updatedDate"
        // becomes "updatedAt" and "name" stays "name".
        val url = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(tenantId)
            .appendPath("archives").appendPath("directories")
            .appendPath("branded").apply {
                // Date-created, reference-date and title sorting send no sortField at all
                if (sortField.isNullOrBlank())
                    appendQueryParameter("sortField", "updatedAt")
                else if (sortField != "documentReferenceDate" && sortField != "documentTitle" && sortField != "_createdDate") {
                    // replace swaps every occurrence of the substring, not just an exact match of
                    // the whole value.
                    val folderField = sortField.replace("_updatedDate", "updatedAt")
                    appendQueryParameter("sortField", folderField)
                }

                // The sortMode default "asc" is added whatever happened to sortField, including
                // when no sortField was sent.
                if (sortMode.isNullOrBlank()) {
                    appendQueryParameter("sortMode", "asc")
                } else appendQueryParameter("sortMode", sortMode)
            }.build().toString()
        return callApi { apiCalls.getBrandedFolderList(url) }
    }

    suspend fun searchArchiveFolderSubFolderList(
        tenantId: String,
        searchText: String,
        from: Int,
        size: Int,
    ): Result2<List<ArchiveFolderData>> {
        // searchText, from and size are concatenated into the query with no encoding, unlike
        // getSearchLetterList, which passes its text through Uri.encode.
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/$tenantId/archives/directories/search?value=$searchText&from=$from&size=$size"
        return callApi { apiCalls.searchArchiveFolderSubFolderList(url) }
    }

    suspend fun getBrandedLetterList(
        tenantId: String,
        senderTenantId: String,
        from: Int,
        size: Int,
        sortField: String?,
        sortMode: String?,
    ): Result2<List<LetterboxModel>> {

        // Filters the v2 letter list by senderTenantId. This list adds no withTotalCount
        // parameter, unlike the archive and letter-box lists.
        val url = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(tenantId).appendPath("letters")
            .appendQueryParameter("senderTenantId", senderTenantId)
            .appendQueryParameter("from", from.toString())
            .appendQueryParameter("size", size.toString())
            .apply {
                // The defaults are "_updatedDate" and "asc" for null or blank input, the same as
                // the unbranded letter lists.
                if (sortField.isNullOrBlank())
                    appendQueryParameter("sortField", "_updatedDate")
                else appendQueryParameter("sortField", sortField)

                if (sortMode.isNullOrBlank())
                    appendQueryParameter("sortMode", "asc")
                else appendQueryParameter("sortMode", sortMode)
            }
            .build().toString()

        return callApi { apiCalls.getBrandedLetterList(url) }
    }

    suspend fun searchSender(searchString: String): Result2<JsonElement> {
        // searchString is appended as the senderName value with no encoding. The path runs through
        // luztenant/api under the adapter prefix.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/luztenant/api/sender-configurations/search?senderName=" + searchString
        return callApi { apiCalls.searchSender(url) }
    }

    suspend fun sendFcmToken(deviceId: String, email: String, fcmToken: String, appName: String, version: Double): Result2<ResponseBody> {
        // This path has no tenant id. The device is identified by deviceId and the email, which is
        // sent as the model's userName.
        val url = baseUrl + "luz_mylife_epost_adapter/api/notification/register-device"
        val bodyData = FcmTokenModel(
            deviceToken = fcmToken,
            platform = "android",
            projectName = appName,
            userName = email

        )
        // The app version goes to the service as its own argument, separate from the token model.
        return callApi { apiCalls.sendFcmToken(url, deviceId, bodyData, version) }
    }

    suspend fun sendMailForEmailActivation(additionalEmail: AdditionalEmailModel): Result2<UserProfileData> {
        // Uses the v2 profile route with platform=ANDROID fixed in the query. The server answers
        // with the updated profile, not a plain body.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.tenantId + "/profile/send-activation-email?platform=ANDROID"
        return callApi { apiCalls.sendMailForEmailActivation(url, additionalEmail) }
    }

    suspend fun getFilterLetterTypes(): Result2<List<String>> {
        // Reads the letter types for the filter screen as plain strings. getFilterLetterYears
        // below follows the same pattern.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/letters/types"
        return callApi { apiCalls.getFilterLetterTypes(url) }
    }

    suspend fun sendSmartLetterResponse(letterId: String, json: JSONObject): Result2<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/smart-letters/" + letterId + "/replies"
        // The body is built before callApi, so any serialisation step happens outside its try. It
        // is sent with the media type "application/json; charset=utf-8".
        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return callApi { apiCalls.sendSmartLetterResponse(url, requestBody) }
    }

    suspend fun getFilterLetterYears(): Result2<List<String>> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/letters/years"
        return callApi { apiCalls.getFilterLetterYears(url) }
    }


    var token: String = ""
    var refreshToken: String = ""
    var pinToken: String = ""
    var pinTokenECount: String = ""

    suspend fun sendUpdateDevice(
        deviceId: String,
        email: String,
        fcmToken: String,
        appName: String,
        appVersion: Double
    ): Result2<ResponseBody> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/notification/update-device"
        // The email goes out in the userName field, and the platform is always "android".
        val updateDeviceToken = FcmTokenModel(
            deviceToken = fcmToken,
            platform = "android",
            projectName = appName,
            userName = email,
        )
        // Same body shape as sendFcmToken but on the update-device path. deviceId and appVersion
        // go to the service as separate arguments.
        return callApi(serviceCall = {
            apiCalls.sendUpdateDeviceToken(
                url,
                deviceId,
                updateDeviceToken,
                appVersion
            )
        })
    }

    suspend fun getGivenUserAccessList(): Result2<List<GivenUserAccessList>> {
        // Lists the users the current tenant has shared access with. giveAccessToOtherUser posts
        // to this same URL.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/user-management/share-access"
        return callApi(serviceCall = { apiCalls.getGivenUserAccessList(url) })
    }

    suspend fun setBankUserAliasStatus(bankID: String, userEmail: String): Result2<ResponseBody> {
        // bankID goes into the path and userEmail into the query, both unencoded.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/payment/bank-username/$bankID?username=$userEmail"
        return callApi(serviceCall = { apiCalls.setBankUserAliasStatus(url) })
    }

    suspend fun getKLPRefreshToken(
        authCode: String,
        redirectURI: String,
        codeVerifier: String?
    ): Result2<KLPTokenResponse?> {
        val endString = "${baseUrl}luz_mylife_epost_adapter/api/user/exchange-token"
        // The form map always holds "code" and "redirect_uri". "code_verifier" is added only when
        // codeVerifier is non-null. A null verifier gives {code, redirect_uri}, and "v1" adds
        // code_verifier=v1.
        val mapData = hashMapOf<String, String>()
        mapData["code"] = authCode
        mapData["redirect_uri"] = redirectURI
        codeVerifier?.let { mapData["code_verifier"] = it }
        return callApi(serviceCall = {
            apiCalls.getKLPRefreshToken(endString, mapData)
        })
    }

    suspend fun setDocumentPrivate(letterId: String): Result2<ResponseBody> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/${letterId}/security-class"
        return callApi(serviceCall = {
            apiCalls.setDocumentPrivate(url)
        })
    }

    suspend fun getKLPSecondaryTenantID(
        grantType: String,
        aSKTenantId: String,
        aSKRefId: String
    ): Result2<LoginResponse?> {
        // The path has no tenant segment. The grant type and the two identifiers go to the service
        // as separate arguments.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/user/tenants"
        return callApi(serviceCall = {
            apiCalls.getKLPTenantID(
                url,
                grantType,
                aSKTenantId,
                aSKRefId
            )
        })
    }

    suspend fun setDocumentPublic(letterId: String, securityCode: String): Result2<ResponseBody> {
        // This reverses setDocumentPrivate. The same security-class path gets an extra
        // securityCode segment and goes through deleteDocumentPrivate.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/${letterId}/security-class/${securityCode}"
        return callApi(serviceCall = {
            apiCalls.deleteDocumentPrivate(url)
        })
    }

    suspend fun getLetterBoxCardList(
        tenantId: String,
        from: Int,
        size: Int,
    ): Result2<LetterBoxResponse?> {
        // The builder is filled step by step here and turned into a string inside the lambda, so a
        // failure while building the string is caught by callApi.
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
        uriBuilder.appendPath("luz_mylife_epost_adapter")
        uriBuilder.appendPath("api")
        uriBuilder.appendPath("v2")
        uriBuilder.appendPath(tenantId)
        uriBuilder.appendPath("letters")
        uriBuilder.appendQueryParameter("from", from.toString())
        uriBuilder.appendQueryParameter("size", size.toString())
        uriBuilder.appendQueryParameter("withTotalCount", "true")
        return callApi(serviceCall = {
            val url = uriBuilder.build().toString()
            apiCalls.getLetterBoxCardList(url)
        })
    }

    suspend fun setFolderPrivate(folderID: String): Result2<ResponseBody> {
        // The private and public folder calls share this security-class path. setFolderPublic adds
        // the fixed segment "INDIVIDUAL_PRIVATE".
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/archives/directories/$folderID/security-class"
        return callApi(serviceCall = {
            apiCalls.setFolderPrivate(url)
        })
    }

    suspend fun getLetterDetailData(
        tenantId: String,
        letterId: String,
        historyEntry: Boolean
    ): Result2<LetterboxModel?> {
        // historyEntry becomes "true" or "false" in the query. The tenant comes from the caller.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/v2/${tenantId}/letters/$letterId?historyEntry=$historyEntry"
        return callApi(serviceCall = {
            apiCalls.getLetterDetailData(url)
        })
    }

    suspend fun setFolderPublic(folderID: String): Result2<ResponseBody> {
        // Makes the folder public by calling deleteFolderPrivate on the path ending in the fixed
        // class name.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/archives/directories/$folderID/security-class/INDIVIDUAL_PRIVATE"
        return callApi(serviceCall = {
        apiCalls.deleteFolderPrivate(url)
        })
    }

    suspend fun getMobileVerifyCode(
        mobileVerifyRequest: MobileVerifyRequest
    ): Result2<ResponseBody> {
        // Uses the same URL as validateMobileVerifyOTPCode. This call sends the request model, and
        // the other sends the number and the OTP.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${SecurePreferences2.getTenantId()}/profile/mobile-number-verification"
        return callApi(serviceCall = {
            apiCalls.getMobileVerifyCode(
                url,
                mobileVerifyRequest
            )
        })
    }


    suspend fun setLetter(tenantID: String, docId: String,letterboxModel: LetterboxModel): Result2<ResponseBody> {

        // The whole model is sent through updateLetter, so its fields replace the letter's values
        // as the server applies them.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantID/letters/$docId"

        return callApi {
            apiCalls.updateLetter(url,letterboxModel)
        }
    }
    suspend fun getMultiLetterDownloadKey( multiLetterDownloadKeyRequest: MultiLetterDownloadKeyRequest): Result2<ResponseBody> {

        // Sends the download request model to storage/downloads and returns the raw reply, which
        // carries the download key.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/storage/downloads"

        return callApi {
            apiCalls.getMultiLetterDownloadKey(url, multiLetterDownloadKeyRequest)
        }
    }


    suspend fun setLetterFlagAsRead(letterId: String): Result2<ResponseBody> {

        // Marks one letter read by writing a read-history entry. setMarkUnreadLetter uses a
        // read-unread path instead.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/$letterId/read-history-entries"

        return callApi {
            apiCalls.setLetterFlagAsRead(url)
        }
    }

    suspend fun getPDFDoc(referenceLink: String): Result2<ResponseBody> {

        // referenceLink is appended unchanged after ".../api/", so it has to be the rest of a path
        // under that prefix.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$referenceLink"

        return callApi {
            apiCalls.getPdf(url)
        }
    }

    suspend fun setMarkUnreadLetter(letterId:String,request: MarkUnreadLetterRequest): Result2<ResponseBody> {

        val url = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/${letterId}/read-unread"

        return callApi {
            apiCalls.setMarkUnreadLetter(url,request)
        }
    }



    suspend fun getPaymentAccountList(tenantId: String): Result2<PaymentAccountListModel> {

        // Loads all payment accounts of the given tenant through the v2 route.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/$tenantId/payment/all-accounts"

        return callApi {
            apiCalls.getPaymentAccountList(url)
        }
    }

    suspend fun setPaymentIBAN(tenantID: String, paymentCustomRequestModelIBAN: PaymentCustomRequestModelIBAN): Result2<ResponseBody> {

        // setPaymentIBAN and setPaymentQR post to the same URL with bankErrorMessage=true. Only
        // the body model differs.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantID/payment?bankErrorMessage=true"

        return callApi {
            apiCalls.setPaymentIBAN(url,paymentCustomRequestModelIBAN)
        }
    }
    suspend fun getPhysicalLetterPrice(tenantID: String, docId: String): Result2<PhysicalLetterPriceData> {

        // Prices the physical copy of a letter before orderPhysicalLetter places the order. Tenant
        // and document id come from the caller.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantID/letters/$docId/physical-letter-price"

        return callApi {
            apiCalls.getPhysicalLetterPrice(url)
        }
    }
    suspend fun setPaymentQR(tenantID: String, paymentCustomRequestModelQR: PaymentCustomRequestModelQR): Result2<ResponseBody> {

        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantID/payment?bankErrorMessage=true"

        return callApi {
            apiCalls.setPaymentQR(url,paymentCustomRequestModelQR)
        }
    }

    suspend fun getGalleRoLicenseKey(): Result2<GalleRoLicenseData> {

        // Uses the current tenant's gallero-license path. The result is a GalleRoLicenseData
        // object, not a raw body.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/gallero-license"

        return callApi {
            apiCalls.getGalleRoLicenseKey(url)
        }
    }

    suspend fun signupUser(firebaseUserId: String, body: Map<String, String>): Result2<ResponseBody> {

        // The sign-up path has no tenant. firebaseUserId goes to the service separately from the
        // field map.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/sign-up"

        return callApi {
            apiCalls.signupUser(url,firebaseUserId,body)
        }
    }
    suspend fun getScanningServiceURL(isWidgetStore: Boolean): Result2<ResponseBody> {
        // widget-store=true is added only when isWidgetStore is true. When it is false, the
        // parameter is left out entirely.
        val url = if (isWidgetStore)
            "${baseUrl}luz_mylife_epost_adapter/api/auto-login-url?widget-store=true"
        else
            "${baseUrl}luz_mylife_epost_adapter/api/auto-login-url"

        return callApi {
            apiCalls.getScanningServiceURL(url)
        }
    }


    /**
     * Shared path prefixes used by some methods, while others spell the same text inline. baseUrl
     * "B/" plus KLARA_V2_API_PATH plus tenant "t" gives "B/luz_mylife_epost_adapter/api/v2/t".
     */
    companion object {
        private const val KLARA_API_PATH = "luz_mylife_epost_adapter/api/"
        private const val KLARA_V2_API_PATH = "luz_mylife_epost_adapter/api/v2/"
    }

    suspend fun undoLetterBoxCard(tenantId: String, id: String): Result2<ResponseBody> {
        // Undoes a deletion with the tenant from the caller and the letter id as path segments.
        val url = "$baseUrl$KLARA_API_PATH$tenantId/letters/$id/deletion-undoing"
        return callApi {
            apiCalls.undoLetterBoxCard(url)
        }
    }

    suspend fun addAddress(address: UserAddressData): Result2<ResponseBody> {
        // addAddress and updateAddress use the same path, and updateAddress adds address.id as a
        // final segment.
        val url = "$baseUrl$KLARA_V2_API_PATH${SecurePreferences2.getTenantId()}/profile/address"
        return callApi {
            apiCalls.addAddress(url, address)
        }
    }

    suspend fun getSearchLetterList(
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
    ): Result2<SearchLetterResponse> {
        val tempUrl = StringBuilder()
        // Parameters are added in a fixed order. With from=0, size=20, includeDeleted=false,
        // isStored=true and searchText "a b", the URL ends
        // "search?from=0&size=20&include-deleted-letter=false&isStored=true&value=a%20b".
        tempUrl.append("$baseUrl$KLARA_V2_API_PATH${SecurePreferences2.getTenantId()}/letters/search?from=$from&size=$size&include-deleted-letter=$includeDeleted")
        // letterbox and isStored are added only when true, so when present their value is always
        // "true".
        if (isFromLetterBoxActivity) {
            tempUrl.append("&letterbox=$isFromLetterBoxActivity")
        }

        if (isStored) {
            tempUrl.append("&isStored=$isStored")
        }

        // A null or empty search text adds no value parameter, and the text is percent-encoded.
        if (!searchText.isNullOrEmpty()) {
            tempUrl.append("&value=${Uri.encode(searchText)}")
        }
        // tags, years, months and types arrive as ready-made query fragments
        if (!tags.isNullOrEmpty()) {
            tempUrl.append(tags)
        }

        if (!years.isNullOrEmpty()) {
            tempUrl.append(years)
        }

        if (!months.isNullOrEmpty()) {
            tempUrl.append(months)
        }

        if (!types.isNullOrEmpty()) {
            tempUrl.append(types)
        }

        // Unlike the other list calls, this one has no sort defaults: a null or empty sortField or
        // sortMode is simply left out.
        if (!sortField.isNullOrEmpty()) {
            tempUrl.append("&sortField=$sortField")
        }

        if (!sortMode.isNullOrEmpty()) {
            tempUrl.append("&sortMode=$sortMode")
        }

        // only-deleted-letters=true comes last. It is added independently of
        // include-deleted-letter, which is always present.
        if (isFromTrash) {
            tempUrl.append("&only-deleted-letters=true")
        }

        return callApi {
            apiCalls.getSearchLetterList(tempUrl.toString())
        }
    }

    suspend fun upDateQRHash(qrHash: String): Result2<ResponseBody> {
        // The QR hash goes into the path before the fixed "scanned" segment, with no encoding.
        val url = "$baseUrl$KLARA_API_PATH${SecurePreferences2.getTenantId()}/qr-code/${qrHash}/scanned"
        return callApi {
            apiCalls.getQRHashResponse(url)
        }
    }

    suspend fun applyBankPaymentRefreshTokenAuthCode(bankIDResponse: String, authCode: String): Result2<ResponseBody> {
        // bankIDResponse goes into the path and authCode into the query, both unencoded.
        val url = "$baseUrl$KLARA_API_PATH${SecurePreferences2.getTenantId()}/payment/refresh-token/$bankIDResponse?authCode=$authCode"
        return callApi {
            apiCalls.applyBankPaymentRefreshTokenAuthCode(url)
        }
    }

    suspend fun getSelectedDirectories(request: SelectedFoldersRequest): Result2<List<ArchiveFolderData>> {
        // Sends the request model to archives/directories/batch-search and returns the matching
        // folders as a list.
        val url = "$baseUrl$KLARA_API_PATH${SecurePreferences2.getTenantId()}/archives/directories/batch-search"
        return callApi {
            apiCalls.getSelectedDirectories(url, request)
        }
    }

    suspend fun updateAddress(address: UserAddressData): Result2<ResponseBody> {
        // address.id supplies the last path segment, and the whole address is also sent as the
        // body.
        val url = "$baseUrl$KLARA_V2_API_PATH${SecurePreferences2.getTenantId()}/profile/address/${address.id}"
        return callApi {
            apiCalls.updateAddress(url, address)
        }
    }

    suspend fun archiveScannedDoc(
        document: MultipartBody.Part? = null,
        file: RequestBody? = null,
        items: List<MultipartBody.Part>
    ): Result2<ResponseBody> {
        val url = "$baseUrl$KLARA_API_PATH${SecurePreferences2.getTenantId()}/documents"
        return callApi {
            apiCalls.uploadScannedArchiveLetter(url, document, file, items)
        }
    }

    suspend fun getSenderDocumentBlacklist(companyId: String): Result2<SenderDocumentTypeBlockData> {
        // Reads the blacklist of one company. updateSenderDocumentBlacklist below sends a whole
        // block object back and receives the server's version.
        val url = "$baseUrl$KLARA_API_PATH${SecurePreferences2.getTenantId()}/sender-management/blacklist/$companyId"
        return callApi {
            apiCalls.getSenderDocumentBlacklist(url)
        }
    }

    suspend fun updateFolder(
        tenantId: String,
        body: NewFolderModel,
        folderId: String
    ): Result2<ResponseBody> {
        // The tenant and folder id come from the caller, and the folder model is the body.
        val url = "$baseUrl$KLARA_API_PATH$tenantId/archives/directories/${folderId}"
        return callApi {
            apiCalls.updateFolder(url, body)
        }
    }

    suspend fun getSenderManagementCompanyList(): Result2<List<SenderManagementCompanyData>> {
        // The path runs through luztenant/api/sender-configurations under the adapter prefix. It
        // uses the current tenant.
        val url = "$baseUrl$KLARA_API_PATH${SecurePreferences2.getTenantId()}/luztenant/api/sender-configurations/sender-list"
        return callApi {
            apiCalls.getSenderManagementCompanyList(url)
        }
    }


    suspend fun updateSenderDocumentBlacklist(blockData: SenderDocumentTypeBlockData): Result2<SenderDocumentTypeBlockData> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/sender-management/blacklist"
        return callApi { apiCalls.updateSenderDocumentBlacklist(url, blockData) }
    }

    suspend fun callAddToFolderMultiSelectLetters(letter: AddToFolderMultiLetter): Result2<ResponseBody> {
        // Uses the storage/modifications path, the same one callMoveMultiSelectLetterAndFolders
        // uses, but with a different service method and body type.
        val builder: Uri.Builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter").appendPath("api").appendPath(SecurePreferences2.instance.tenantId).appendPath("storage").appendPath("modifications")
        return callApi { apiCalls.callAddToFolderMultiSelectLetters(url = builder.build().toString(), addToFolderMultiLetter = letter) }
    }

    suspend fun getSenderManagementKlaraCompany(
        limit: Int,
        offset: Int
    ): Result2<List<SenderManagementKlaraCompany>> {
        // Pages with limit and offset rather than the from and size used by the letter and folder
        // lists.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/senders?limit=" + limit + "&offset=" + offset
        return callApi { apiCalls.getSenderManagementKlaraCompany(url) }
    }

    suspend fun updateUserProfile(tenantId : String, userProfileData: UserProfileData) : Result2<UserProfileData> {
        // Sends the full profile. updateUserProfileWithPatchAPI sends a list of patch entries to
        // the same v2 profile path.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + tenantId + "/profile"
        return callApi { apiCalls.updateUserProfile(url, userProfileData) }
    }

    suspend fun callArchiveMultiSelectLetter(jsonObject: JSONObject) : Result2<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/letters/storage-modifications"
        // The JSON body is built inside the lambda, so a failure here is reported through callApi.
        return callApi { val requestBody = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            apiCalls.callArchiveMultiSelectLetter(url, requestBody)}
    }


    suspend fun getSubscriptionWidgetPrice(): Result2<SubscriptionWidgetPriceResponse> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/subscriptions/pricing"
        return callApi { apiCalls.getSubscriptionWidgetPrice(url) }
    }

    suspend fun updateUserProfileWithPatchAPI(profileData : MutableList<UserProfilePatchRequestData>) : Result2<UserProfileData> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.tenantId + "/profile"
        return callApi { apiCalls.updateUserProfileWithPatchAPI(url, profileData) }
    }

    suspend fun callArchiveSingleLetter(requestJsonObject: JSONObject, letterId: String) : Result2<StorageLetterActionResponse> {

        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/letters/" + letterId + "/storage-modifications"
        // Same body handling as callArchiveMultiSelectLetter, but per letter, and it returns a
        // parsed StorageLetterActionResponse.
        return callApi { val requestBody = requestJsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            apiCalls.callArchiveSingleLetter(url, requestBody)}
    }

    suspend fun getTagList(tenantId: String) : Result2<List<String>> {

        // Uses the tenant id passed in by the caller rather than SecurePreferences2.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantId + "/letters/tags"
        return callApi {apiCalls.getTagList(url)}
    }

    suspend fun uploadInvoiceDoc(item : MultipartBody.Part, body : RequestBody) : Result2<ResponseBody>{

        // Uses the same documents URL as archiveScannedDoc, with exactly one part and one request
        // body.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/documents"
        return callApi { apiCalls.uploadInvoiceDoc(url, item, body) }

    }

    suspend fun callDeleteMultiSelectLetter(request: DeleteMultipleLetterRequest): Result2<ResponseBody> {
        val builder: Uri.Builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter").appendPath("api")
            .appendPath("v2").appendPath(SecurePreferences2.instance.tenantId).appendPath("letters")
        // is-permanent is sent only when the flag is non-null. true gives "?is-permanent=true",
        // and null leaves the query empty. The whole request object is also sent to the service.
        if (request.isPermanentDelete != null) {
            builder.appendQueryParameter("is-permanent", request.isPermanentDelete.toString())
        }
        return callApi {
            apiCalls.callDeleteMultiSelectLetter(url = builder.build().toString(), objDeleteMultipleLetterRequest = request)
        }
    }



    suspend fun userLogin(userName: String, password: String, deviceId: String, deviceModel: String, deviceOs: String, isClient: Boolean, senderToken: String): Result2<LoginResponse> {
        // Basic auth value built from the user's credentials
        val credential = Credentials.basic(userName, password, Charset.forName("UTF-8"))
        // The v2 login path has no tenant. The device details, isClient and senderToken go to the
        // service next to the Basic credential.
        return callApi({ apiCalls.userLogin("${baseUrl}luz_mylife_epost_adapter/api/v2/user/login", credential, deviceId, deviceModel, deviceOs, isClient, senderToken) })
    }

    suspend fun userLogout(): Result2<String> {
        val apiUrl = "${baseUrl}luz_mylife_epost_adapter/api/user/logout"
        return try {
            // Not routed through callApi. A successful logout always yields an empty string, and
            // the reply body is never read.
            val response: Response<String> = apiCalls.userLogout(apiUrl)
            if (response.isSuccessful) {
                Result2.Success("")
            } else {
                parseErrorResponse(response)
            }
        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    suspend fun userSignDocument(documentID: String?, addressID: String?): Result2<LetterboxModel?> {
        // Both ids are concatenated as given, the document id into the path and the address id
        // into the address-id query.
        val apiUrl = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/documents/" + documentID + "/sign?" + "address-id=" + addressID
        return callApi({ apiCalls.userSignDocument(apiUrl) })
    }

    suspend fun checkAppFeatures(): Result2<AppFeaturesModel> {
        // Feature flags are global: the v2 app-feature path carries no tenant.
        return callApi({ apiCalls.checkFeaturesActivated("${baseUrl}luz_mylife_epost_adapter/api/v2/app-feature") })
    }

    suspend fun getThirdPartyToken(requestData: ThirdPartyTokenRequest?): Result2<ThirdPartyTokenResponse?> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/sg/generate-login-token"
        // requestData may be null and is passed through unchanged.
        return callApi({ apiCalls.getThirdPartyLogin(url, requestData) })
    }

    suspend fun changeUserLogin(loginTenantId: String?): Result2<ResponseBody?> {
        // Uses the tenant being switched to, taken from the caller, not the current stored one.
        val apiUrl = baseUrl + "luz_mylife_epost_adapter/api/" + loginTenantId + "/individual-tenants/login-track"
        return callApi({ apiCalls.changeUserLogin(apiUrl) })
    }

    suspend fun getThirdPartyLoginToken(senderTenantId: String?): Result2<ThirdPartyTokenResponse?> {
        // The local val shadows the property. In its own initializer the name still refers to the
        // class property, so the URL starts from the real base URL.
        val baseUrl = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/sender-token/" + senderTenantId
        return callApi({ apiCalls.getThirdPartyLoginToken(baseUrl) })
    }

    suspend fun callDeleteMultiSelectLetterAndFolder(multiSelectedItems: DeleteMultipleLetterRequest, parentDirectoryId: String): Result2<ResponseBody?> {
        // Reuses callDeleteMultiSelectLetter with a storage URL. is-permanent is added when
        // non-null, and parent-directory-id when the id is non-empty: flag false with parent "p"
        // gives "storage?is-permanent=false&parent-directory-id=p".
        val uriBuilder: Uri.Builder = Uri.parse(baseUrl).buildUpon().appendPath("luz_mylife_epost_adapter").appendPath("api").appendPath(SecurePreferences2.tenantId).appendPath("storage")
        if (multiSelectedItems.isPermanentDelete != null) {
            uriBuilder.appendQueryParameter("is-permanent", multiSelectedItems.isPermanentDelete.toString())
        }
        if (parentDirectoryId.isNotEmpty()) {
            uriBuilder.appendQueryParameter("parent-directory-id", parentDirectoryId)
        }
        return callApi({ apiCalls.callDeleteMultiSelectLetter(uriBuilder.build().toString(), multiSelectedItems) })
    }

    suspend fun callMoveMultiSelectLetterAndFolders(multiSelectedItems: MoveMultipleLettersAndFolders?): Result2<ResponseBody?> {
        // The request model may be null and is passed through unchanged.
        val uriBuilder: Uri.Builder = Uri.parse(baseUrl).buildUpon().appendPath("luz_mylife_epost_adapter").appendPath("api").appendPath(SecurePreferences2.tenantId).appendPath("storage").appendPath("modifications")
        return callApi({ apiCalls.callMoveMultiSelectLetterAndFolders(uriBuilder.build().toString(), multiSelectedItems) })
    }

    suspend fun getTrashDocumentsList(dirId: String?, from: Int, size: Int): Result2<List<LetterboxModel?>?> {
        // dirId is nullable and concatenated into the trash path, followed by from and size.
        val apiUrl = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/trash/" + dirId + "/letters?from=" + from + "&size=" + size
        return callApi({ apiCalls.getTrashDocumentsList(apiUrl) })
    }

    suspend fun getTrashFoldersList(dirId: String): Result2<List<TrashFolderData?>?> {
        // Lists folders in the trash under dirId. getTrashDocumentsList returns the letters.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/trash/" + dirId + "/directories"
        return callApi({ apiCalls.getTrashFoldersList(url) })
    }

    suspend fun validateAddressVerifyOTPCode(addressID: String, verifyOTPData: VerifyOTPData?): Result2<ResponseBody?> {
        // addressID goes into the v2 verify/otp path, and the OTP data is the body.
        val apiUrl = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.tenantId + "/profile/address/" + addressID + "/verify/otp"
        return callApi({ apiCalls.validateAddressVerifyOTPCode(apiUrl, verifyOTPData) })
    }



    suspend fun getUnbrandedFolderData(directoryId: String,
        historyEntry: Boolean): Result2<ArchiveBrandedUnbrandedFolderData> {
        // The folder id is an encoded path segment, and historyEntry is sent as "true" or "false".
        val uriBuilder =
                Uri.parse(baseUrl).buildUpon().appendPath("luz_mylife_epost_adapter")
                    .appendPath("api")
                    .appendPath(SecurePreferences2.getTenantId())
                    .appendPath("archives")
                    .appendPath("directories")
                    .appendPath(directoryId).appendQueryParameter("historyEntry",
                        historyEntry.toString())
        return callApi { apiCalls.getUnbrandedFolderData(uriBuilder.build().toString()) }
    }

    suspend fun validateMobileVerifyOTPCode(mobileNumber: String,
        verifyOTPData: VerifyOTPData): Result2<ResponseBody> {
        // Uses the same URL as getMobileVerifyCode. The number goes to the service as its own
        // argument.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2
            .getTenantId() + "/profile/mobile-number-verification"
        return callApi {
            apiCalls.validateMobileVerifyOTPCode(url,
                mobileNumber,
                verifyOTPData)
        }
    }

    suspend fun checkAppVersionForMajorUpdate(buildName:String): Result2<MajorUpdateResponseModel> {
        // buildName becomes the last path segment. checkForMaintainance uses the same version path
        // without it.
        val url = baseUrl + "luz_mylife_epost_adapter/api/version/" + buildName
        return callApi {
            apiCalls.checkAppVersionForMajorUpdate(url)
        }
    }

    /**
     * Takes the tenant from the caller. Most other calls read it from SecurePreferences2 on each
     * call.
     */
    suspend fun getUnbrandedFolderList(tenantId: String, parentId: String,
        sortField: String?, sortMode: String?, withTrash: Boolean): Result2<List<ArchiveBrandedUnbrandedFolderData>> {
        val uriBuilder =
                Uri.parse(baseUrl).buildUpon().appendPath("luz_mylife_epost_adapter")
                    .appendPath("api")
                    .appendPath(tenantId).appendPath("archives")
                    .appendPath("directories")
                    .appendPath("unbranded")
        // With no parent the request asks for top-level folders and sends withTrash. With a parent
        // it sends parent-directory-id, and withTrash is ignored.
        if (parentId.length == 0) {
            uriBuilder.appendQueryParameter("withTrash",
                withTrash.toString())
        } else uriBuilder.appendQueryParameter("parent-directory-id",
            parentId)
        // No sortField is sent for documentReferenceDate; documentTitle is sent as "name"
        if (sortField != null && !sortField.isBlank()) {
            // "documentTitle" becomes "name", "documentReferenceDate" sends no sortField, and
            // "_createdDate" passes unchanged. replace works on substrings, so only the
            // "documentTitle" part of a longer value would change.
            if (sortField != "documentReferenceDate") uriBuilder.appendQueryParameter(
                "sortField",
                sortField.replace("documentTitle",
                    "name"))
        } else uriBuilder.appendQueryParameter("sortField",
            "_updatedDate")
        // The sortMode default "asc" is applied whether or not a sortField was sent.
        if (sortMode != null && !sortMode.isBlank()) {
            uriBuilder.appendQueryParameter("sortMode",
                sortMode)
        } else {
            uriBuilder.appendQueryParameter("sortMode",
                "asc")
        }
        return callApi { apiCalls.getUnbrandedFolderList(uriBuilder.build().toString()) }
    }

    suspend fun verifyAddress(address: UserAddressData): Result2<UserProfileData> {
        // address.id goes into the path and the whole address is sent. The reply is the updated
        // profile.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.getTenantId() +
                "/profile/address/" + address.id + "/verify"
        return callApi {
            apiCalls.verifyAddress(url, address)
        }
    }

    suspend fun checkForMaintainance(): Result2<ResponseBody> {

        // The version path has no tenant, so it can be called before login.
        val url = baseUrl + "luz_mylife_epost_adapter/api/version"

        return callApi {
            apiCalls.checkForMaintainance(url)
        }
    }

    suspend fun checkTermsAndConditionsAccepted(): Result2<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.getTenantId() +
                "/profile/accept-tos"
        // Always sends TosRequestModel(true), and the caller supplies no input.
        var isAccepted = TosRequestModel (true)

        return callApi {
            apiCalls.checkTermsAndConditionsAccepted(url, isAccepted)
        }
    }

    suspend fun getUnreadLetterBadgeCount():Result2<LetterBadgeCountResponse>{
        // Reads the unread badge count of the current tenant's letters.
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.getTenantId() +
                    "/letters/badge-count"
        return callApi {
            apiCalls.getUnreadLetterBadgeCount(url)
        }
    }

    suspend fun createFolder(tenantId: String, newFolderModel: NewFolderModel):Result2<ArchiveBrandedUnbrandedFolderData>{

         // The tenant comes from the caller, and the reply is the data of the created folder.
         val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantId + "/archives/directories"
        return callApi { apiCalls.createNewFolder(url, newFolderModel) }
    }


    suspend fun getUserDunningLevelAPI():Result2<UserDunningLevelData> {
        // Reads the current tenant's tenant-dunning data.
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.getTenantId() +
                    "/tenant-dunning"
        return callApi {
            apiCalls.getUserDunningLevelAPI(url)
        }

    }

    suspend  fun createReminderOnServer(letterId: String, formattedDateAndTime: String) : Result2<ResponseBody> {

        // Uses the same body {"reminderAt": …} and URL as editReminderOnServer but a different
        // service method. Here the body and URL are built before callApi runs.
        val jsonObject = JsonObject()
        jsonObject.addProperty("reminderAt",formattedDateAndTime)
        val url = baseUrl + "luz_mylife_epost_adapter/api/" +
                SecurePreferences2.getTenantId() +
                "/letters/" + letterId + "/reminder"

        return callApi {
            apiCalls.createReminderOnServer(url,
                jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
    }



    suspend fun getUserProfile(tenantId: String): Result2<UserProfileData> {
        // Uses the tenant passed in by the caller and the v2 profile path.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + tenantId + "/profile"
        return callApi {  api.getUserProfile(url) }
    }

    suspend fun deactivateAddress(addressId: String): Result2<UserProfileData> {
        // The address id is followed by the fixed "deactive" segment, and the reply is the updated
        // profile.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.getTenantId() + "/profile/address/" + addressId + "/deactive"
        return callApi {  api.deactivateAddress(url) }
    }

    /** Asks the server to push a test notification carrying loginIdentifier back to this device. */
    suspend fun sendTestNotification(loginIdentifier: String): Result2<ResponseBody> {
        // The tenant id sits after notification/ here, not directly after api/ as in most paths.
        val url = baseUrl + "luz_mylife_epost_adapter/api/notification/" + SecurePreferences2.instance.getTenantId() + "/test"
        return callApi { api.sendTestNotification(url, loginIdentifier) }
    }

    /** Makes the address the invoicing address; the server answers with the updated profile. */
    suspend fun setInvoicingAddress(address: UserAddressData): Result2<UserProfileData> {
        val url = baseUrl + KLARA_V2_API_PATH + SecurePreferences2.instance.getTenantId() + "/profile/address/" + address.id + "/invoicing-address"
        return callApi { api.setInvoicingAddress(url) }
    }

    suspend fun getUserScanningWidgetDetails(widgetDetail:Boolean): Result2<List<ScanningWidgetDetailData>> {
        // Uses the same status path as getUserScanningWidgetStatus, but sends widget-detail and
        // parses a different list type.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.getTenantId() + "/profile/scaning-widget/status?widget-detail=" + widgetDetail
        return callApi {  api.getUserScanningWidgetDetails(url) }
    }


    suspend fun deleteAddress(addressId: String): Result2<UserProfileData> {
        // Deletes the address by id on the v2 profile path. The server answers with the profile.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.getTenantId() + "/profile/address/" + addressId
        return callApi {  api.deleteAddress(url) }
    }

    suspend fun getUserScanningWidgetStatus(): Result2<List<ScanningServiceStatus>> {
        // Sends scanning-widget-detail=true on the same scaning-widget/status path.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.getTenantId() + "/profile/scaning-widget/status?scanning-widget-detail=true"
        return callApi {  api.getUserScanningWidgetStatus(url) }
    }

    suspend fun deleteReminderOnServer(letterId : String): Result2<ResponseBody> {
        // Uses the same reminder URL as createReminderOnServer and editReminderOnServer, with no
        // body.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/letters/" + letterId + "/reminder"
        return callApi {  api.deleteReminderOnServer(url) }
    }

    suspend fun getUserToken(): Result2<UserTokenData> {
        // Uses a different service prefix, luz_registration, and the path has no tenant.
        val url = baseUrl + "luz_registration/api/v2/tokens"
        return callApi {  api.getUserToken(url) }
    }

    suspend fun deleteScanningWidgetSubscription(widgetId:Int): Result2<ResponseBody> {
        // The Int widget id is concatenated as decimal text into the subscriptions path.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/subscriptions/" + widgetId
        return callApi {  api.deleteScanningWidgetSubscription(url) }
    }

    suspend fun giveAccessToOtherUser(
        giveAccessEmailId: GiveAccessToOtherUser,
        isUpdated: Boolean,
    ): Result2<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/user-management/share-access"
        // Both branches use the same URL and body. isUpdated picks updateUserAccess over
        // giveUserAccess.
        return callApi {
            if (isUpdated) api.updateUserAccess(url, giveAccessEmailId) else api.giveUserAccess(url, giveAccessEmailId)
        }
    }

    suspend fun deleteUserAccount(password: String): Result2<ResponseBody> {
        return callApi {
            // The URL is built when the call runs, so it uses the tenant id current at that time
            val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/individual-account"
            api.deleteUserAccount(url,password)
        }
    }

    suspend fun markAsReadUnreadMultipleLetter(request: MarkAsReadUnreadMultipleLetterRequest): Result2<ResponseBody> {
        // Marks several letters read or unread in one request.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/letters/read-unread"
        return callApi { api.markAsReadUnreadMultipleLetter(url,request) }
    }

    suspend fun editOrRemoveGivenAccessApi(email: String): Result2<ResponseBody> {
        // The email goes into the path unencoded. The method name and the service name differ:
        // editOrRemoveUserAccessApi.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/user-management/share-access/" + email
        return callApi {  api.editOrRemoveUserAccessApi(url) }
    }

    suspend fun normalizeAddress(address: UserAddressData): Result2<UserAddressData> {
        // address.id selects the address and the whole address is sent. The reply is the
        // normalized address.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.getTenantId() + "/profile/address-normalization/" + address.id
        return callApi {  api.normalizeAddress(url, address) }
    }

    // The chat screens' calls: the address book's contacts (each may carry the contact's chat id),
    // the invitation of a contact by email, and the chat session the ePost backend hands out.
    suspend fun getAddressBookContacts(): Result2<List<com.valrelin.data.model.AddressBookContact>> {
        // Built with Uri.Builder, unlike the string-built URL of addAddressBookContact that
        // targets the same contacts path.
        val uri = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath(SecurePreferences2.getTenantId())
            .appendPath("addressbook")
            .appendPath("contacts")
            .build()
        return callApi { apiCalls.getAddressBookContacts(uri.toString()) }
    }

    suspend fun addAddressBookContact(request: com.valrelin.data.model.AddAddressBookContactData): Result2<com.valrelin.data.model.AddressBookContact> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/addressbook/contacts"
        // Named arguments pass the URL and the contact data to addContactToAddressBook.
        return callApi { apiCalls.addContactToAddressBook(url = url, body = request) }
    }

    suspend fun editAddressBookContact(contactId: String, data: com.valrelin.data.model.AddAddressBookContactData): Result2<com.valrelin.data.model.AddressBookContact> {
        // contactId is appended to the contacts path, and the data replaces the contact's fields.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/" + SecurePreferences2.getTenantId() + "/addressbook/contacts/" + contactId
        return callApi { apiCalls.editContactAddressBook(url, data) }
    }

    suspend fun deleteAddressBookContact(contactId: String): Result2<ResponseBody> {
        // Deletes one contact by id and returns the raw reply body.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/addressbook/contacts/$contactId"
        return callApi { apiCalls.deleteContactAddressBook(url) }
    }

    suspend fun inviteUser(contactId: String, email: String): Result2<ResponseBody> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/" +
                "${SecurePreferences2.getTenantId()}/addressbook/contacts/$contactId/invite"
        // The body is the JSON object {"email": email}, built inline inside the lambda.
        return callApi { apiCalls.callInviteUserAPI(url, JsonObject().apply { addProperty("email", email) }) }
    }

    suspend fun matrixLoginToken(adminTenantId: String): Result2<com.valrelin.data.model.MatrixLoginResponse> {
        // Uses the luz_communities prefix with the admin tenant from the caller, not the adapter
        // path.
        val url = "${baseUrl}luz_communities/api/${adminTenantId}/synapse/token"
        return callApi { apiCalls.loginMatrix(url) }
    }

    /** Hands the chat's new recovery key to the backend's key store. */
    suspend fun setE2eeKey(setE2eeKeyModel: com.valrelin.data.model.BackupRecoveryKeyDTO, adminTenantId: String): Result2<ResponseBody> {
        // Uses the same luz_communities prefix and admin tenant as matrixLoginToken, with
        // e2ee/keys as the path.
        val url = "${baseUrl}luz_communities/api/$adminTenantId/e2ee/keys"
        return callApi { apiCalls.setE2eeKey(url, setE2eeKeyModel) }
    }
}
