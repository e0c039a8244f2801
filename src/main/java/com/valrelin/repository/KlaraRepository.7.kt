package com.valrelin.repository

import android.net.Uri
import common.ApiResult
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.BankIDsResponse
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.BankRedirectionDataModel
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.data.model.LetterBoxResponse
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.MatrixLoginResponse
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.WhitelistSenderData
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import okhttp3.ResponseBody

/**
 * Every string-built URL here appends the path straight after baseUrl, so baseUrl must end with
 * "/" or the first segment merges into the host or path.
 */
class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {
    suspend fun verifyAddress(address: UserAddressData): ApiResult<UserProfileData> {
        // UserSharedPreference.tenantId is read on every call, so a tenant change applies from the
        // next request.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/address/${address.id}/verify"
        return callApi {
            apiCalls.verifyAddress(url, address)
        }
    }

    suspend fun getWhiteListSenderData(): ApiResult<List<WhitelistSenderData>> {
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
        // Uri.Builder encodes each appended segment and query value on its own, so tenantId or
        // directoryId containing "/" or spaces stay one segment. The string templates elsewhere in
        // this class get no such encoding.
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

        return callApi {
            val url = uriBuilder.build().toString()
            apiCalls.getArchiveLetterListByDirectory(url)
        }
    }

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
        // Unlike the other calls, this URL has no tenant segment.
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
        // Only platform and bankname are percent-encoded, e.g. "My Bank" becomes "My%20Bank".
        // bankIDResponse and the tenant id go into the path as they are, so they must already be
        // valid path characters.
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

    /**
     * This call targets luz_communities with the caller's adminTenantId, not the stored user
     * tenant.
     */
    suspend fun matrixLoginToken(adminTenantId: String): ApiResult<MatrixLoginResponse> {
        val url =
            "${baseUrl}luz_communities/api/${adminTenantId}/synapse/token"
        return callApi {
            apiCalls.loginMatrix(url)
        }
    }

    suspend fun getBrandedFolderData(senderTenantId: String): ApiResult<ArchiveBrandedUnbrandedFolderData> {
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
        // address.id is placed unencoded in the path, and the full address is also sent to
        // apiCalls.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/address-normalization/${address.id}"
        return callApi {
            apiCalls.normalizeAddress(url, address)
        }
    }
}
