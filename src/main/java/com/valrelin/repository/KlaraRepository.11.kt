package com.valrelin.repository

import android.net.Uri
import com.google.gson.JsonObject
import com.valrelin.data.model.AdditionalEmailModel
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.FcmTokenModel
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MobileVerifyRequest
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.response.LoginIdentifierResponse
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import json.JsonPayload
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class KlaraRepository(
    private val apiCalls: ApiCalls,
    private val baseUrl: String
) {

    // ------------------------
    // Public API Methods
    // ------------------------

    suspend fun callDeleteMultiSelectLetter(
        multipleLetterDeleteRequest: DeleteMultipleLetterRequest
    ): ApiResult<ResponseBody> {

        // appendPath adds the "/" separators and encodes each segment, so this URL comes out right
        // whether or not baseUrl ends with "/".
        val builder = Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(UserSharedPreference.tenantId)
            .appendPath("letters")

        // A null flag leaves out "is-permanent" entirely rather than sending the text "null"; true
        // or false is sent as that word.
        multipleLetterDeleteRequest.isPermanentDelete?.let {
            builder.appendQueryParameter("is-permanent", it.toString())
        }

        return callApi { apiCalls.callDeleteMultiSelectLetter(builder.build().toString(), multipleLetterDeleteRequest) }
    }

    suspend fun getLetterDetailData(tenantId: String, letterId: String, historyEntry: Boolean): ApiResult<LetterboxModel> {
        // Plain concatenation with no separator before the first segment, so baseUrl must end with
        // "/". tenantId and letterId go in unencoded, unlike the Uri builders elsewhere in this
        // class.
        val urlString = buildString {
            append(baseUrl)
            append("luz_mylife_epost_adapter")
            append("/api/v2/")
            append(tenantId)
            append("/letters/")
            append(letterId)
            // historyEntry is written as the literal "true" or "false".
            append("?historyEntry=$historyEntry")

        }

        return callApi { apiCalls.getLetterDetailData(urlString) }

    }

    suspend fun sendMailForEmailActivation(additionalEmailModel: AdditionalEmailModel): ApiResult<UserProfileData>{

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

        val builder = Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath(UserSharedPreference.tenantId)
            .appendPath("storage")


        folderAndLetterDelete.isPermanentDelete?.let {
            builder.appendQueryParameter("is-permanent", it.toString())
        }

        // An empty parentDirectoryId means no "parent-directory-id" parameter is sent at all.
        if(parentDirectoryId.isNotEmpty()){
            builder.appendQueryParameter("parent-directory-id", parentDirectoryId)
        }


        return callApi { apiCalls.callDeleteMultiSelectLetter(builder.build().toString(), folderAndLetterDelete) }

    }

    suspend fun sendSmartLetterResponse(letterId: String, requestBody: JsonPayload): ApiResult<ResponseBody>{

        // Like the other concatenated URLs, this needs a trailing "/" on baseUrl, and letterId is
        // inserted as given.
        val urlString = baseUrl +
                "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/smart-letters/$letterId/replies"

        return callApi {
            apiCalls.sendSmartLetterResponse(
                urlString,
                requestBody.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }
    }


    suspend fun getLoginIdentifier(phoneNumber: String): ApiResult<LoginIdentifierResponse> {

        val baseUrlForLoginIdentifier = baseUrl + "luz_mylife_epost_adapter/api/login-identifier"

        return callApi {
            apiCalls.getLoginIdentifier(baseUrlForLoginIdentifier, phoneNumber)
        }

    }

    suspend fun sendTestNotification(loginIdentifier: String): ApiResult<ResponseBody> {

        val baseUrlForTestNotification = Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("notification")
            .appendPath(UserSharedPreference.tenantId)
            .appendPath("test")
            .build().toString()

        return callApi {
            apiCalls.sendTestNotification(baseUrlForTestNotification, loginIdentifier)
        }

    }

    suspend fun callInviteUserAPI(
        contactId: String,
        email: String
    ): ApiResult<ResponseBody> {

        // Uses a fixed host instead of the configured base URL
        val url = "https://dev.example/luz_mylife_epost_adapter/api/" +
                "${UserSharedPreference.tenantId}/addressbook/contacts/$contactId/invite"

        return callApi {
            // Prepare JSON body
            val requestBody = JsonObject().apply {
                addProperty("email", email)
            }

            apiCalls.callInviteUserAPI(url, requestBody)
        }

    }

    suspend fun getMobileVerifyCode(model: MobileVerifyRequest): ApiResult<ResponseBody> {

        val mobileNumberVerifyUrl = "${baseUrl}luz_mylife_epost_adapter/api/v2/" +
                "${UserSharedPreference.tenantId}/profile/mobile-number-verification"

        return callApi {
            apiCalls.getMobileVerifyCode(mobileNumberVerifyUrl, model)
        }
    }

  suspend fun sendUpdateDevice(token: String, email: String, fcmToken: String, appName: String, appVersion: Double
    ): ApiResult<ResponseBody> {

        val baseUrlSendUpdateDeviceToken = "${baseUrl}luz_mylife_epost_adapter/api/notification/update-device"
        // Positional arguments, so the order must match FcmTokenModel's constructor; the platform
        // is always "android".
        val requestModel = FcmTokenModel(fcmToken, "android", appName, email)

        return callApi{ apiCalls.sendUpdateDeviceToken(baseUrlSendUpdateDeviceToken, token, requestModel, appVersion) }

    }


}
