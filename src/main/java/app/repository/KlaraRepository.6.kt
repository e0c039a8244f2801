package app.repository

import app.apierror.Result2
import app.prefs.SecurePreferences2
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.SearchLetterResponse
import com.valrelin.data.model.SelectedFoldersRequest
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.UserAddressData
import com.valrelin.networkServices.ApiCalls
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

// Repository for the Klara service calls on letters, addresses, folders and senders.
// Each call builds its URL first and then runs the request through callApi.
class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {
    companion object {
        /**
         * baseUrl must end with "/", because neither path starts with one; the tenant id follows
         * each path directly.
         */
        private const val KLARA_API_PATH = "luz_mylife_epost_adapter/api/"
        private const val KLARA_V2_API_PATH = "luz_mylife_epost_adapter/api/v2/"
    }

    /**
     * This call uses the caller's tenantId rather than the one stored in SecurePreferences2.
     */
    suspend fun undoLetterBoxCard(tenantId: String, id: String): Result2<ResponseBody> {
        val url = "$baseUrl$KLARA_API_PATH$tenantId/letters/$id/deletion-undoing"
        return callApi {
            apiCalls.undoLetterBoxCard(url)
        }
    }

    suspend fun addAddress(address: UserAddressData): Result2<ResponseBody> {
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
        // The base query is always sent. For example, from=20, size=10 and includeDeleted=false
        // give "letters/search?from=20&size=10&include-deleted-letter=false", and every later
        // parameter must start with "&".
        tempUrl.append("$baseUrl$KLARA_V2_API_PATH${SecurePreferences2.getTenantId()}/letters/search?from=$from&size=$size&include-deleted-letter=$includeDeleted")
        // The letterbox and isStored flags are sent only when true; a false value is expressed by
        // leaving the parameter out.
        if (isFromLetterBoxActivity) {
            tempUrl.append("&letterbox=$isFromLetterBoxActivity")
        }

        if (isStored) {
            tempUrl.append("&isStored=$isStored")
        }

        // A null or empty search text adds no value parameter, and the text is appended as given.
        if (!searchText.isNullOrEmpty()) {
            tempUrl.append("&value=$searchText")
        }
        // tags, years, months and types arrive as ready-made query fragments
        if (!tags.isNullOrEmpty()) {
            // These fragments are appended exactly as given, so each must carry its own leading
            // "&" and names.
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

        if (!sortField.isNullOrEmpty()) {
            tempUrl.append("&sortField=$sortField")
        }

        if (!sortMode.isNullOrEmpty()) {
            tempUrl.append("&sortMode=$sortMode")
        }

        // The trash filter is added regardless of includeDeleted, so both flags can appear in the
        // same query.
        if (isFromTrash) {
            tempUrl.append("&only-deleted-letters=true")
        }

        return callApi {
            apiCalls.getSearchLetterList(tempUrl.toString())
        }
    }

    suspend fun upDateQRHash(qrHash: String): Result2<ResponseBody> {
        val url = "$baseUrl$KLARA_API_PATH${SecurePreferences2.getTenantId()}/qr-code/${qrHash}/scanned"
        return callApi {
            apiCalls.getQRHashResponse(url)
        }
    }

    suspend fun applyBankPaymentRefreshTokenAuthCode(bankIDResponse: String, authCode: String): Result2<ResponseBody> {
        val url = "$baseUrl$KLARA_API_PATH${SecurePreferences2.getTenantId()}/payment/refresh-token/$bankIDResponse?authCode=$authCode"
        return callApi {
            apiCalls.applyBankPaymentRefreshTokenAuthCode(url)
        }
    }

    suspend fun getSelectedDirectories(request: SelectedFoldersRequest): Result2<List<ArchiveFolderData>> {
        val url = "$baseUrl$KLARA_API_PATH${SecurePreferences2.getTenantId()}/archives/directories/batch-search"
        return callApi {
            apiCalls.getSelectedDirectories(url, request)
        }
    }

    suspend fun updateAddress(address: UserAddressData): Result2<ResponseBody> {
        // The address id is put into the path, and that segment is what separates an update from
        // addAddress.
        val url = "$baseUrl$KLARA_V2_API_PATH${SecurePreferences2.getTenantId()}/profile/address/${address.id}"
        return callApi {
            apiCalls.updateAddress(url, address)
        }
    }

    /**
     * document and file default to null, but items must always be passed, even if it is an empty
     * list.
     */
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
        // Like undoLetterBoxCard, this builds the URL from the tenantId argument, not the stored
        // one.
        val url = "$baseUrl$KLARA_API_PATH$tenantId/archives/directories/${folderId}"
        return callApi {
            apiCalls.updateFolder(url, body)
        }
    }

    suspend fun getSenderManagementCompanyList(): Result2<List<SenderManagementCompanyData>> {
        val url = "$baseUrl$KLARA_API_PATH${SecurePreferences2.getTenantId()}/luztenant/api/sender-configurations/sender-list"
        return callApi {
            apiCalls.getSenderManagementCompanyList(url)
        }
    }

}
