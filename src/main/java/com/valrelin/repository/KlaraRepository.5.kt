package com.valrelin.repository

import android.net.Uri
import auth.BasicAuth
import common.ApiResult
import com.valrelin.data.model.AddressBookContact
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.LetterBadgeCountResponse
import com.valrelin.data.model.LoginResponse
import com.valrelin.data.model.UserDunningLevelData
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserProfilePatchRequestData
import com.valrelin.data.model.response.AccountStatus
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import java.nio.charset.Charset
import okhttp3.j_2
import okhttp3.l_2
import okhttp3.n_2

/**
 * Builds each endpoint URL from baseUrl and the tenant id stored in UserSharedPreference, then
 * passes the request to ApiCalls.
 */
class KlaraRepository(
    private val apiCalls: ApiCalls,
    private val baseUrl: String
) {

    suspend fun K(): ApiResult<AccountStatus> {
        // Plain concatenation needs baseUrl to end with "/" and puts the tenant id into the path
        // without encoding.
        val accountStatusUrl: String = baseUrl + "luz_mylife_epost_adapter/api/" +
            UserSharedPreference.getTenantId() + "/individual-account/status"
        return callApi { apiCalls.getAccountStatus(accountStatusUrl) }
    }

    suspend fun L0(): ApiResult<LetterBadgeCountResponse> {
        val badgeCountUrl = baseUrl + "luz_mylife_epost_adapter/api/" +
            UserSharedPreference.getTenantId() + "/letters/badge-count"
        return callApi { apiCalls.getUnreadLetterBadgeCount(badgeCountUrl) }
    }

    suspend fun K1(
        file: j_2.c_2,
        documentId: l_2
    ) : ApiResult<n_2> {
        val uploadDocUrl = baseUrl + "luz_mylife_epost_adapter/api/" +
            UserSharedPreference.getTenantId() + "/documents"
        return callApi { apiCalls.uploadInvoiceDoc(uploadDocUrl, file, documentId) }
    }

    suspend fun L(): ApiResult<List<AddressBookContact>> {
        val uri = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath(UserSharedPreference.getTenantId())
            .appendPath("addressbook")
            .appendPath("contacts")
            .build()
        return callApi { apiCalls.getAddressBookContacts(uri.toString()) }
    }


    suspend fun M(): ApiResult<List<GivenUserAccessList>> {
        val getIndividualUserAccessListUrl = baseUrl + "luz_mylife_epost_adapter/api/" +
            UserSharedPreference.getTenantId() + "/individual-tenants"
        return callApi {
            apiCalls.getAllIndividualUserAccess(getIndividualUserAccessListUrl)
        }
    }

    suspend fun J1(patchData: List<UserProfilePatchRequestData>): ApiResult<UserProfileData> {
        val updateUserProfileUrl =
            "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.getTenantId()}/profile"
        return callApi { apiCalls.updateUserProfileWithPatchAPI(updateUserProfileUrl, patchData) }
    }

    suspend fun M0(): ApiResult<UserDunningLevelData> {
        val getUserDunningLevelUrl = baseUrl + "luz_mylife_epost_adapter/api/" +
            UserSharedPreference.getTenantId() + "/tenant-dunning"
        return callApi {
            apiCalls.getUserDunningLevelAPI(getUserDunningLevelUrl)
        }
    }

    suspend fun L1(
        userName: String,
        password: String,
        authState: String,
        code: String,
        codeVerifier: String,
        mfaRemember: Boolean,
        mfaToken: String
    ): ApiResult<LoginResponse> {
        // Credentials are sent as an encoded basic-auth value
        val basicAuth = BasicAuth.encode(userName, password, Charset.forName("UTF-8"))
        val loginUrl = baseUrl + "luz_mylife_epost_adapter/api/v2/user/login"
        return callApi {
            apiCalls.userLogin(
                loginUrl,
                basicAuth,
                authState,
                code,
                codeVerifier,
                mfaRemember,
                mfaToken
            )
        }
    }

    suspend fun M1(): ApiResult<String> {
        val userLogoutUrl = baseUrl + "luz_mylife_epost_adapter/api/user/logout"
        return try {
            val response = apiCalls.userLogout(userLogoutUrl)
            // A successful logout yields an empty string and ignores the response body.
            if (response.isSuccessful) ApiResult.Success("") else parseErrorResponse(response)
        } catch (e: Exception) {
            // Any thrown exception is returned as a result from mapException instead of
            // propagating.
            mapException(e)
        }
    }

    /**
     * Uses the tenantId argument instead of the stored tenant id, unlike the other calls.
     */
    suspend fun J0(
        tenantId: String,
        parentId: String,
        sortField: String?,
        sortMode: String?,
        withTrash: Boolean
    ): ApiResult<List<ArchiveBrandedUnbrandedFolderData>> {
        // appendPath encodes each segment, so a tenant id containing "/" or "?" stays a single
        // path segment.
        val uri = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath(tenantId)
            .appendPath("archives")
            .appendPath("directories")
            .appendPath("unbranded")
            .apply {
                // Root level lists by trash state, sub levels by parent directory
                if (parentId.isEmpty())
                    // withTrash is only sent at root level and is ignored when a parent id is
                    // given.
                    appendQueryParameter("withTrash", withTrash.toString())
                else
                    appendQueryParameter(
                        "parent-directory-id",
                        parentId
                    )
            }
            .apply {
                // A null or blank sort field falls back to "_updatedDate". Otherwise
                // "documentTitle" is renamed to "name" wherever it appears in the value, so
                // "documentTitle" is sent as "name".
                if (sortField.isNullOrBlank())
                    appendQueryParameter(
                        "sortField",
                        "_updatedDate"
                    )
                else {
                    // Sorting by reference date sends no sort field
                    if (sortField != "documentReferenceDate")
                        appendQueryParameter(
                            "sortField",
                            sortField.replace("documentTitle", "name")
                        )
                }
            }
            .apply {
                // A null or blank sort mode is sent as "asc", so the request always carries a
                // sortMode parameter.
                if (sortMode.isNullOrBlank())
                    appendQueryParameter(
                        "sortMode",
                        "asc"
                    )
                else
                    appendQueryParameter("sortMode", sortMode)
            }.build()

        val unbrandedUnBrandedArchiveUrl = uri.toString()
        return callApi { apiCalls.getUnbrandedFolderList(unbrandedUnBrandedArchiveUrl) }
    }


}
