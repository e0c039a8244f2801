package app.repository

import android.net.Uri
import app.apierror.Result2
import app.prefs.SecurePreferences2
import com.valrelin.data.model.AddToFolderMultiLetter
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.data.model.StorageLetterActionResponse
import com.valrelin.data.model.SubscriptionWidgetPriceResponse
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserProfilePatchRequestData
import com.valrelin.networkServices.ApiCalls
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Builds each endpoint URL from baseUrl and the stored tenant id, then runs the request through
 * callApi so every call returns a Result2. The concatenated URLs assume baseUrl ends with "/".
 */
class KlaraRepository(
    private val apiCalls: ApiCalls, private val baseUrl: String) {
    suspend fun updateSenderDocumentBlacklist(blockData: SenderDocumentTypeBlockData): Result2<SenderDocumentTypeBlockData> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/sender-management/blacklist"
        return callApi { apiCalls.updateSenderDocumentBlacklist(url, blockData) }
    }

    suspend fun callAddToFolderMultiSelectLetters(letter: AddToFolderMultiLetter): Result2<ResponseBody> {
        val builder: Uri.Builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter").appendPath("api").appendPath(SecurePreferences2.instance.tenantId).appendPath("storage").appendPath("modifications")
        return callApi { apiCalls.callAddToFolderMultiSelectLetters(url = builder.build().toString(), folderMultiLetter = letter) }
    }

    suspend fun getSenderManagementKlaraCompany(
        limit: Int,
        offset: Int
    ): Result2<List<SenderManagementKlaraCompany>> {
        // Values go into the query unchecked; limit 20, offset 40 gives
        // "senders?limit=20&offset=40".
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/senders?limit=" + limit + "&offset=" + offset
        return callApi { apiCalls.getSenderManagementKlaraCompany(url) }
    }

    /**
     * Uses the caller's tenantId instead of the stored one, on the v2 profile path.
     */
    suspend fun updateUserProfile(tenantId : String, userProfileData: UserProfileData) : Result2<UserProfileData> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + tenantId + "/profile"
        return callApi { apiCalls.updateUserProfile(url, userProfileData) }
    }

    suspend fun callArchiveMultiSelectLetter(jsonObject: JSONObject) : Result2<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/letters/storage-modifications"
        // The JSON is serialized inside the callApi block and sent as UTF-8 JSON.
        return callApi { val requestBody = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            apiCalls.callArchiveMultiSelectLetter(url, requestBody)}
    }


    suspend fun getSubscriptionWidgetPrice(): Result2<SubscriptionWidgetPriceResponse> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/subscriptions/pricing"
        return callApi { apiCalls.getSubscriptionWidgetPrice(url) }
    }

    /**
     * Same v2 profile URL as updateUserProfile, but sends a list of patch entries.
     */
    suspend fun updateUserProfileWithPatchAPI(profileData : MutableList<UserProfilePatchRequestData>) : Result2<UserProfileData> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.tenantId + "/profile"
        return callApi { apiCalls.updateUserProfileWithPatchAPI(url, profileData) }
    }

    suspend fun callArchiveSingleLetter(requestJsonObject: JSONObject, letterId: String) : Result2<StorageLetterActionResponse> {

        // letterId and tenantId are inserted as-is, so both must already be valid path segments.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/letters/" + letterId + "/storage-modifications"
        return callApi { val requestBody = requestJsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            apiCalls.callArchiveSingleLetter(url, requestBody)}
    }

    suspend fun getTagList(tenantId: String) : Result2<List<String>> {

        val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantId + "/letters/tags"
        return callApi {apiCalls.getTagList(url)}
    }

    suspend fun uploadInvoiceDoc(item : MultipartBody.Part, body : RequestBody) : Result2<ResponseBody>{

        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.tenantId + "/documents"
        return callApi { apiCalls.uploadInvoiceDoc(url, item, body) }

    }

    suspend fun callDeleteMultiSelectLetter(request: DeleteMultipleLetterRequest): Result2<ResponseBody> {
        // appendPath percent-encodes each segment and adds it after any path already in baseUrl,
        // unlike the string concatenation used elsewhere.
        val builder: Uri.Builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter").appendPath("api")
            .appendPath("v2").appendPath(SecurePreferences2.instance.tenantId).appendPath("letters")
        // The query parameter is sent only when the flag is set, so false still goes out as
        // "is-permanent=false"; null omits it.
        if (request.isPermanentDelete != null) {
            builder.appendQueryParameter("is-permanent", request.isPermanentDelete.toString())
        }
        return callApi {
            apiCalls.callDeleteMultiSelectLetter(url = builder.build().toString(), request = request)
        }
    }
}
