package com.valrelin.repository

import android.net.Uri
import com.google.gson.JsonObject
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterBoxResponse
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.TrashFolderData
import com.valrelin.data.model.UserProfileData
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Most methods append their path straight onto baseUrl, so baseUrl must end with "/" for those
 * URLs to be valid.
 */
class KlaraRepository(
    private val apiCalls: ApiCalls,
    private val baseUrl: String
) {

    suspend fun editOrRemoveGivenAccessApi(email : String): ApiResult<ResponseBody?> {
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
        // The from/size values page the listing, e.g. from=20&size=10 asks for items 20 to 29.
        // withTotalCount=true is always sent.
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/trash/$directoryId/letters?from=$from&size=$size&withTotalCount=true"
        return h {
            apiCalls.getTrashDocumentsList(baseApiUrl)
        }
    }

    /**
     * The caller supplies tenantId here instead of it being read from UserSharedPreference.
     */
    suspend fun updateFolder(tenantId:String,newFolderModel: NewFolderModel,folderId : String): ApiResult<ResponseBody?> {
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/$tenantId/archives/directories/${folderId}"
        return h {
            apiCalls.updateFolder(baseApiUrl,newFolderModel)
        }
    }

    suspend fun editReminderOnServer(letterId: String,formattedDateAndTime : String): ApiResult<ResponseBody?> {
        // The body is the single-field JSON object {"reminderAt": formattedDateAndTime}, sent as a
        // UTF-8 JSON string.
        val jsonObject = JsonObject()
        jsonObject.addProperty("reminderAt", formattedDateAndTime)
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/letters/$letterId/reminder"
        return h {
            val requestBody = jsonObject.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            apiCalls.editReminderOnServer(baseApiUrl,requestBody)
        }
    }

    suspend fun getTrashFoldersList(
        directoryId: String
    ): ApiResult<List<TrashFolderData>> {
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/trash/$directoryId/directories"
        return h {
            apiCalls.getTrashFoldersList(baseApiUrl)
        }
    }

    suspend fun updateSenderDocumentBlacklist(
        senderDocumentTypeBlockData:SenderDocumentTypeBlockData
    ): ApiResult<SenderDocumentTypeBlockData?> {
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/sender-management/blacklist"
        return h {
            apiCalls.updateSenderDocumentBlacklist(baseApiUrl,senderDocumentTypeBlockData)
        }
    }

    suspend fun fetchAiStatus(
        successfullyExistingList: List<String>
    ): ApiResult<List<LetterboxModel>?> {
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
        // Unlike the other methods, this URL is built with Uri.Builder, so each path segment and
        // the query value are percent-encoded. A directoryId containing "/" or a space stays one
        // segment. The result works whether or not baseUrl ends with "/".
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
        // This path carries a "v2" segment before the tenant, unlike the other endpoints.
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
        // This URL has no tenant segment, so it does not depend on UserSharedPreference.
        val baseApiUrl =
            baseUrl + "luz_mylife_epost_adapter/api/forgot-password"
        return h {
            apiCalls.forgotPassword(baseApiUrl,callForRs,email,headersMap)
        }
    }
}
