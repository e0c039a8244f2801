package com.valrelin.repository

import android.net.Uri
import com.google.gson.e_2
import com.valrelin.data.model.AddToFolderMultiLetter
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.FcmTokenModel
import com.valrelin.data.model.KLPTokenResponse
import com.valrelin.data.model.LetterBoxResponse
import com.valrelin.data.model.LoginResponse
import com.valrelin.data.model.StorageLetterActionResponse
import com.valrelin.data.model.UserFeedbackRequestData
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import q30.b_2

// Builds the e-post adapter URLs and runs the matching ApiCalls requests.
class KlaraRepository(
    private val apiCalls: ApiCalls,
    private val baseUrl: String
) {

    suspend fun saveUserFeedback(userFeedback: UserFeedbackRequestData): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/app-feedback"
        return callApi { apiCalls.saveUserFeedBack(url,userFeedback) }
    }

    suspend fun addToFolderMultiSelect(
        jsonObject: AddToFolderMultiLetter
    ): ApiResult<ResponseBody> {
        // Uri.Builder adds the slashes and percent-encodes each segment, so the tenant id cannot
        // add extra path levels. The string-built URLs below instead rely on baseUrl ending in
        // "/".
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
        val url = baseUrl + "luz_mylife_epost_adapter/api/user/exchange-token"
        val map:HashMap<String,String> = hashMapOf()
        map["code"]=code
        map["redirect_uri"]=redirectURI
        return callApi { apiCalls.getKLPRefreshToken(url, map) }
    }

    suspend fun searchArchiveFolderSubFolders(tenantID: String, searchString: String, from: Int, size: Int): ApiResult<List<ArchiveFolderData>> {
        // Uri.encode escapes the search text so spaces, "&" or "=" stay inside the value
        // parameter. from and size are Ints, so they need no escaping.
        val url = baseUrl + "luz_mylife_epost_adapter/api/$tenantID/archives/directories/search?value=${Uri.encode(searchString)}&from=$from&size=$size"
        return callApi { apiCalls.searchArchiveFolderSubFolderList(url) }

    }

    suspend fun archiveMultiSelectLetters(array: b_2): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/letters/storage-modifications"
        // The JSON text of array is sent as the raw body, declared as UTF-8 JSON.
        val requestBody = array.toString().toRequestBody(MediaType.e.b("application/json; charset=utf-8"))
        return callApi { apiCalls.callArchiveMultiSelectLetter(url, requestBody) }
    }

    suspend fun getKlpSecondaryTenantId(token: String,from:String,size:String): ApiResult<LoginResponse> {
        // This URL has no tenant segment. The token and paging go to apiCalls separately.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/user/tenants"
        return callApi { apiCalls.getKLPTenantID(url,token,from,size) }
    }

    suspend fun searchSender(query: String): ApiResult<e_2> {
        // The query is escaped for the same reason. The tenant id is read from preferences on each
        // call, so a tenant switch applies to the next request.
        val url = baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/luztenant/api/sender-configurations/search?senderName=${Uri.encode(query)}"
        return callApi { apiCalls.searchSender(url) }
    }

    suspend fun archiveSingleLetter(array: b_2, letterId: String): ApiResult<StorageLetterActionResponse> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/letters/$letterId/storage-modifications"
        val requestBody = array.toString().toRequestBody(MediaType.e.b("application/json; charset=utf-8"))
        return callApi { apiCalls.callArchiveSingleLetter(url, requestBody) }
    }
    suspend fun getLetterBoxCardList(
        tenantID: String,
        from: Int,
        size: Int
    ): ApiResult<LetterBoxResponse> {
        // This is built like addToFolderMultiSelect, but it takes tenantID from the caller instead
        // of preferences.
        val url = Uri.parse(baseUrl)
            .buildUpon().apply {
                appendPath("luz_mylife_epost_adapter")
                appendPath("api")
                appendPath("v2")
                appendPath(tenantID)
                appendPath("letters")
                // Paging values go in as text. For example, from=20 and size=10 give
                // "from=20&size=10".
                appendQueryParameter("from", from.toString())
                appendQueryParameter("size", size.toString())
                appendQueryParameter("withTotalCount", "true")
            }

        return callApi { apiCalls.getLetterBoxCardList(url.build().toString()) }
    }
    suspend fun sendFcmToken(
        tenantID: String, email: String, token: String, name: String, os: Double
    ): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/notification/register-device"
        // The platform is always sent as "android". The os version goes to apiCalls separately.
        val data = FcmTokenModel(
            token,
            "android",
            name,
            email
        )
        return callApi { apiCalls.sendFcmToken(url, tenantID, data, os) }
    }

}
