package com.valrelin.repository

import com.google.gson.JsonObject
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.data.model.PaymentCustomRequestModelISR
import com.valrelin.data.model.SearchLetterResponse
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.UserProfileData
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Repository that builds the endpoint URLs and runs the API calls through callApi.
 */
class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {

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
        // baseUrl must end with a slash, since the path is appended directly. The
        // include-deleted-letter flag is always sent, e.g. from=20, size=10, includeDeleted=false
        // gives "?from=20&size=10&include-deleted-letter=false".
        var finalUrl = "$baseUrl" + "luz_mylife_epost_adapter/api/v2/" + UserSharedPreference.getTenantId() +
            "/letters/search?from=$from&size=$size&include-deleted-letter=$includeDeleted"
        // The letterbox and isStored flags are appended only when true, so false is sent by
        // leaving them out rather than as "=false".
        if (isFromLetterBoxActivity) finalUrl += "&letterbox=$isFromLetterBoxActivity"
        if (isStored) finalUrl += "&isStored=$isStored"

        // searchText is appended exactly as passed.
        if (!searchText.isNullOrEmpty()) finalUrl += "&value=$searchText"
        // tags, years, months and types are appended as ready-made query fragments
        if (!tags.isNullOrEmpty()) finalUrl += tags
        if (!years.isNullOrEmpty()) finalUrl += years
        if (!months.isNullOrEmpty()) finalUrl += months
        if (!types.isNullOrEmpty()) finalUrl += types
        if (!sortField.isNullOrEmpty()) finalUrl += "&sortField=$sortField"
        if (!sortMode.isNullOrEmpty()) finalUrl += "&sortMode=$sortMode"
        // The trash view adds only-deleted-letters on top of include-deleted-letter, which is
        // still sent as given.
        if (isFromTrash) finalUrl += "&only-deleted-letters=true"

        return callApi { apiCalls.getSearchLetterList(finalUrl) }
    }

    suspend fun updateLetter(
        tenantID: String,
        docId: String,
        updateLetterRequest: LetterboxModel
    ): ApiResult<ResponseBody> {
        // The tenant comes from the caller here, not from UserSharedPreference as in most other
        // calls.
        val url = "$baseUrl" + "luz_mylife_epost_adapter/api/" + tenantID + "/letters/" + docId
        return callApi { apiCalls.updateLetter(url, updateLetterRequest) }
    }

    suspend fun createReminder(
        letterId: String,
        formattedDateAndTime: String
    ): ApiResult<ResponseBody> {
        // The request body is {"reminderAt": formattedDateAndTime}, with the string sent as given.
        val jsonObject = JsonObject()
        jsonObject.addProperty("reminderAt", formattedDateAndTime)

        val reminderURL = "$baseUrl" + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
            "/letters/" + letterId + "/reminder"

        return callApi {
            val updateLetterBody = jsonObject.toString().toRequestBody(
                MediaType.Companion.b("application/json; charset=utf-8")
            )
            apiCalls.createReminderOnServer(reminderURL, updateLetterBody)
        }
    }

    suspend fun markLetterAsRead(
        letterId: String
    ): ApiResult<ResponseBody> {
        val readLetterURL = "$baseUrl" + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
            "/letters/" + letterId + "/read-history-entries"

        return callApi { apiCalls.setLetterFlagAsRead(readLetterURL) }
    }

    suspend fun deactivateAddress(
        addressId: String
    ): ApiResult<UserProfileData> {
        // Address endpoints use the v2 path, while letter updates, reminders and read flags use
        // the unversioned one.
        val url = "$baseUrl" + "luz_mylife_epost_adapter/api/v2/" + UserSharedPreference.getTenantId() +
            "/profile/address/" + addressId + "/deactive"
        return callApi { apiCalls.deactivateAddress(url) }
    }

    suspend fun getSelectedArchiveFolders(
        selectedFoldersRequest: SelectedFoldersRequest
    ): ApiResult<List<ArchiveFolderData>> {
        val foldersUrl = "$baseUrl" + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
            "/archives/directories/batch-search"

        return callApi { apiCalls.getSelectedDirectories(foldersUrl, selectedFoldersRequest) }
    }

    suspend fun markLetterUnread(
        letterId: String,
        markRequest: MarkUnreadLetterRequest
    ): ApiResult<ResponseBody> {
        val markUnreadLetterUrl = "$baseUrl" + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
            "/letters/" + letterId + "/read-unread"

        return callApi { apiCalls.setMarkUnreadLetter(markUnreadLetterUrl, markRequest) }
    }

    suspend fun deleteAddress(
        addressId: String
    ): ApiResult<UserProfileData> {
        val url = "$baseUrl" + "luz_mylife_epost_adapter/api/v2/" + UserSharedPreference.getTenantId() +
            "/profile/address/" + addressId
        return callApi { apiCalls.deleteAddress(url) }
    }

    suspend fun getSenderBlacklist(companyId: String): ApiResult<SenderDocumentTypeBlockData> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
            "/sender-management/blacklist/" + companyId
        return callApi { apiCalls.getSenderDocumentBlacklist(url) }
    }

    suspend fun submitPayment(tenantID: String, paymentData: PaymentCustomRequestModelISR): ApiResult<ResponseBody> {
        // bankErrorMessage=true is always part of the payment URL.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantID + "/payment?bankErrorMessage=true"
        return callApi { apiCalls.setPayment(url, paymentData) }
    }
}
