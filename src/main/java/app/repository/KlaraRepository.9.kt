package app.repository

import android.net.Uri
import app.apierror.Result2
import app.prefs.SecurePreferences
import com.google.gson.JsonObject
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.LetterBadgeCountResponse
import com.valrelin.data.model.MajorUpdateResponseModel
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.TosRequestModel
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserDunningLevelData
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.VerifyOTPData
import com.valrelin.networkServices.ApiCalls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

// Suspend calls to the server API: folders, letters, addresses, profile and
// maintenance data. Each builds its request URL and hands the call to callApi.
class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {

    suspend fun getUnbrandedFolderData(directoryId: String,
        historyEntry: Boolean): Result2<ArchiveBrandedUnbrandedFolderData> {
        // Uri.Builder percent-encodes each path segment, so directoryId may hold characters that
        // the string-built URLs elsewhere would pass through raw.
        val uriBuilder =
                Uri.parse(baseUrl).buildUpon().appendPath("luz_mylife_epost_adapter")
                    .appendPath("api")
                    .appendPath(SecurePreferences.getTenantId())
                    .appendPath("archives")
                    .appendPath("directories")
                    .appendPath(directoryId).appendQueryParameter("historyEntry",
                        historyEntry.toString())
        return callApi { apiCalls.getUnbrandedFolderData(uriBuilder.build().toString()) }
    }

    suspend fun validateMobileVerifyOTPCode(mobileNumber: String,
        verifyOTPData: VerifyOTPData): Result2<ResponseBody> {
        // The concatenated URLs here and below need baseUrl to end with "/". Otherwise the adapter
        // segment runs into the last path segment.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences
            .getTenantId() + "/profile/mobile-number-verification"
        return callApi {
            apiCalls.validateMobileVerifyOTPCode(url,
                mobileNumber,
                verifyOTPData)
        }
    }

    suspend fun checkAppVersionForMajorUpdate(buildName:String): Result2<MajorUpdateResponseModel> {
        // buildName is appended raw as the last path segment.
        val url = baseUrl + "luz_mylife_epost_adapter/api/version/" + buildName
        return callApi {
            apiCalls.checkAppVersionForMajorUpdate(url)
        }
    }

    /**
     * Takes the tenant from the caller. Most other calls read it from SecurePreferences on each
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
        // An empty parentId lists the top level and sends only withTrash. Otherwise only
        // parent-directory-id is sent, and withTrash is dropped.
        if (parentId.length == 0) {
            uriBuilder.appendQueryParameter("withTrash",
                withTrash.toString())
        } else uriBuilder.appendQueryParameter("parent-directory-id",
            parentId)
        // No sortField is sent for documentReferenceDate; documentTitle is sent as "name"
        if (sortField != null && !sortField.isBlank()) {
            // Example: sortField "documentTitle" with a null sortMode gives
            // sortField=name&sortMode=asc. A null or blank sortField falls back to _updatedDate.
            if (sortField != "documentReferenceDate") uriBuilder.appendQueryParameter(
                "sortField",
                sortField.replace("documentTitle",
                    "name"))
        } else uriBuilder.appendQueryParameter("sortField",
            "_updatedDate")
        if (sortMode != null && !sortMode.isBlank()) {
            uriBuilder.appendQueryParameter("sortMode",
                sortMode)
        } else {
            // A null or blank sortMode defaults to ascending, so sortMode is always sent.
            uriBuilder.appendQueryParameter("sortMode",
                "asc")
        }
        return callApi { apiCalls.getUnbrandedFolderList(uriBuilder.build().toString()) }
    }

    suspend fun verifyAddress(address: UserAddressData): Result2<UserProfileData> {
        // address.id goes into the path unencoded. A null id would become the text "null".
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences.getTenantId() +
                "/profile/address/" + address.id + "/verify"
        return callApi {
            apiCalls.verifyAddress(url, address)
        }
    }

    suspend fun checkForMaintainance(): Result2<ResponseBody> {

        val url = baseUrl + "luz_mylife_epost_adapter/api/version"

        return callApi {
            apiCalls.checkForMaintainance(url)
        }
    }

    suspend fun checkTermsAndConditionsAccepted(): Result2<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences.getTenantId() +
                "/profile/accept-tos"
        // This always sends a TosRequestModel built with true, whatever the current state.
        var isAccepted = TosRequestModel (true)

        return callApi {
            apiCalls.checkTermsAndConditionsAccepted(url, isAccepted)
        }
    }

    suspend fun getUnreadLetterBadgeCount():Result2<LetterBadgeCountResponse>{
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences.getTenantId() +
                    "/letters/badge-count"
        return callApi {
            apiCalls.getUnreadLetterBadgeCount(url)
        }
    }

    suspend fun createFolder(tenantId: String, newFolderModel: NewFolderModel):Result2<ArchiveBrandedUnbrandedFolderData>{

         val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantId + "/archives/directories"
        return callApi { apiCalls.createNewFolder(url, newFolderModel) }
    }


    suspend fun getUserDunningLevelAPI():Result2<UserDunningLevelData> {
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences.getTenantId() +
                    "/tenant-dunning"
        return callApi {
            apiCalls.getUserDunningLevelAPI(url)
        }

    }

    suspend  fun createReminderOnServer(letterId: String, formattedDateAndTime: String) : Result2<ResponseBody> {

        // JsonObject escapes the value, giving {"reminderAt": "..."}. The date string is sent as
        // given, with no format check here.
        val jsonObject = JsonObject()
        jsonObject.addProperty("reminderAt",formattedDateAndTime)
        val url = baseUrl + "luz_mylife_epost_adapter/api/" +
                SecurePreferences.getTenantId() +
                "/letters/" + letterId + "/reminder"

        return callApi {
            apiCalls.createReminderOnServer(url,
                jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
    }

}
