package com.valrelin.repository

import com.valrelin.data.model.AddAddressBookContactData
import com.valrelin.data.model.AddressBookContact
import com.valrelin.data.model.FcmTokenModel
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.RestoreMultipleLettersAndFolders
import com.valrelin.data.model.UserAddressData
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.n_2

/**
 * Endpoints that read the tenant id from UserSharedPreference use whatever value is stored at call
 * time, while the trash and revoke calls take it as a parameter.
 */
class KlaraRepository {
    private val apiCalls: ApiCalls = ApiCalls()
    private val baseUrl = AppConstants.WEB_SERVICE_URL

    suspend fun addAddress(request: UserAddressData): ApiResult<n_2> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.getTenantId()}/profile/address"
        return callApi {
            apiCalls.addAddress(url = url, body = request)
        }
    }

    suspend fun restoreMultipleLetters(
        tenantId: String,
        letterId: String,
        documentIds: ArrayList<String>
    ): ApiResult<n_2> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/trash/letters/$letterId/recovery"
        return callApi {
            // An empty documentIds list sets keepDocumentsAtSameTime to true, so the flag is
            // decided by the list and not by the caller.
            apiCalls.restoreMultipleLetters(
                url = url,
                documentIds = documentIds,
                keepDocumentsAtSameTime = documentIds.isEmpty()
            )
        }
    }

    suspend fun restoreMultipleFolders(
        tenantId: String,
        directoryId: String,
        documentIds: ArrayList<String>
    ): ApiResult<n_2> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/trash/directories/$directoryId/recovery"
        return callApi {
            // The ids received as documentIds are sent as directoryIds for this directory
            // recovery.
            apiCalls.restoreMultipleFolders(url = url, directoryIds = documentIds)
        }
    }

    suspend fun restoreMultipleLettersAndFolders(
        tenantId: String,
        request: RestoreMultipleLettersAndFolders
    ): ApiResult<n_2> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/$tenantId/trash/recovery"
        return callApi {
            // The third argument is true whenever destinationDirectoryIds is null or empty, so
            // callers control it only through the request's destination list.
            apiCalls.restoreMultipleLettersAndFolders(
                url = url,
                request,
                request.destinationDirectoryIds.isNullOrEmpty()
            )
        }
    }

    suspend fun getFilterLetterTypes(): ApiResult<List<String>> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/letters/types"
        return callApi {
            apiCalls.getFilterLetterTypes(url = url)
        }
    }

    suspend fun getFilterLetterYears(): ApiResult<List<String>> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/letters/years"
        return callApi {
            apiCalls.getFilterLetterYears(url = url)
        }
    }

    suspend fun applyBankPaymentRefreshTokenAuthCode(bankIDResponse: String,authCode:String): ApiResult<n_2> {
        // bankIDResponse becomes a path segment and authCode a query parameter, both inserted as
        // given.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/payment/refresh-token/${bankIDResponse}?authCode=${authCode}"
        return callApi {
            apiCalls.applyBankPaymentRefreshTokenAuthCode(url = url)
        }
    }

    suspend fun revokeFcmToken(
        tenantId: String,
        email: String,
        fcmToken: String,
        appName: String,
        version: Double
    ): ApiResult<n_2> {
        // This path has no tenant segment; the tenant id is passed to revokeFcmToken separately,
        // together with the app version.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/notification/revoke-device"
        // The platform field is always "android"; only the token, app name and email vary per
        // call.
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
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/user-management/share-access"
        return callApi {
            apiCalls.getGivenUserAccessList(url = url)
        }
    }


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
        val url = "https://dev.backend.example/luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/addressbook/contacts"
        return callApi {
            apiCalls.addContactToAddressBook(url = url, body = request)
        }
    }
}
