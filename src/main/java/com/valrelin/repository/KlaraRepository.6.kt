package com.valrelin.repository

import android.net.Uri
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.ScanningServiceStatus
import com.valrelin.data.model.ScanningWidgetDetailData
import com.valrelin.data.model.SearchLetterResponse
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserTokenData
import com.valrelin.data.model.VerifyOTPData
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities
import common.ApiResult
import okhttp3.ResponseBody

// Part of the KlaraRepository class: the suspend calls that build
// URLs for archives, profile, scanning widget, OTP verification, letters and tokens.
// Members used from the rest of the class:
// private suspend fun <R> callApi(serviceCall: suspend () -> ApiResponse<R>): ApiResult<out R>
class KlaraRepository(
    private val apiCalls: ApiCalls,
    private val baseUrl: String
) {
    suspend fun getArchiveFoldersList(tenantId:String): ApiResult<out List<ArchiveBrandedUnbrandedFolderData>> {
        // Plain interpolation with no separator, so baseUrl must end with "/", and tenantId is
        // inserted unencoded.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/archives/directories"
        return callApi { apiCalls.getArchiveFoldersList(url) }
    }

    suspend fun getUserProfile(tenantId:String): ApiResult<UserProfileData> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/$tenantId/profile"
        return callApi { apiCalls.getUserProfile(url) }
    }

    suspend fun userSignDocument(
        documentID: String,
        addressID: String
    ): ApiResult<LetterboxModel> {
        // The tenant comes from UserSharedPreference here, not from a parameter, so it must be set
        // before this call.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/documents/$documentID/sign?address-id=$addressID"
        return callApi { apiCalls.userSignDocument(url) }
    }

    suspend fun getArchiveFoldersListWithPaging(
        tenantId: String,
        parentId: String,
        from: Int,
        size: Int,
        isSortingRequired:Boolean
    ): ApiResult<out List<ArchiveFolderData>> {
        // Unlike the string-built URLs in this class, Uri.Builder percent-encodes each path
        // segment and query value, so a tenantId or parentId with reserved characters is escaped
        // here. Example: stored sort field "documentTitle", order "asc", from 0, size 20 and empty
        // parentId give the query from=0&size=20&sortField=name&sortMode=asc.
        val builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath(tenantId)
            .appendPath("archives")
            .appendPath("directories")
            .appendPath("unbranded")
        builder.appendQueryParameter("from", from.toString())
        builder.appendQueryParameter("size", size.toString())
        if (isSortingRequired) {
            val sortField=UserSharedPreference.getSortField()
            val sortOrder= LibUtilities.getSortOrder()
            if (sortField.isNullOrBlank()) {
                builder.appendQueryParameter("sortField","_updatedDate")
            } else {
                // For this field no sortField is sent at all, but sortMode is still appended
                // below.
                if(sortField !="documentReferenceDate"){// documentReferenceDate is not sent as a sort field for archive folders
                    // replace() swaps every "documentTitle" substring, not just an exact match,
                    // because folders are sorted by "name".
                    builder.appendQueryParameter("sortField", sortField?.replace("documentTitle","name"))
                }
            }
            builder.appendQueryParameter("sortMode",sortOrder)
        }
        // An empty parentId leaves out parent-directory-id entirely rather than sending it blank.
        if (parentId.isNotEmpty()) {
            builder.appendQueryParameter("parent-directory-id", parentId)
        }

        return callApi { apiCalls.getArchiveFoldersListWithPaging(builder.build().toString()) }
    }

    suspend fun getUserScanningWidgetDetails(widgetDetail: Boolean): ApiResult<out List<ScanningWidgetDetailData>> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/scaning-widget/status?widget-detail=$widgetDetail"

        return callApi { apiCalls.getUserScanningWidgetDetails(url) }
    }

    suspend fun validateAddressVerifyOTPCode(addressId: String, data: VerifyOTPData): ApiResult<out ResponseBody> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/address/${addressId}/verify/otp"
        return callApi { apiCalls.validateAddressVerifyOTPCode(url, data) }
    }

    suspend fun getUserScanningWidgetStatus(): ApiResult<out List<ScanningServiceStatus>> {
        // Same path as getUserScanningWidgetDetails; only the query parameter name differs, and it
        // is always true here.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/scaning-widget/status?scanning-widget-detail=true"

        return callApi { apiCalls.getUserScanningWidgetStatus(url) }
    }

    suspend fun validateMobileVerifyOTPCode(
        mobileNumber: String,
        data: VerifyOTPData
    ): ApiResult<out ResponseBody> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${UserSharedPreference.tenantId}/profile/mobile-number-verification"

        return callApi { apiCalls.validateMobileVerifyOTPCode(url,mobileNumber, data) }
    }

    suspend fun getArchiveLetterList(
        from: Int,
        size: Int,
        sortField: String?,
        sortMode: String?
    ): ApiResult<SearchLetterResponse> {
        // withTotalCount is always requested for letter lists.
        val builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(UserSharedPreference.tenantId)
            .appendPath("archives")
            .appendPath("letters")
            .appendQueryParameter("withTotalCount",true.toString())
        builder.appendQueryParameter("from", from.toString())
        builder.appendQueryParameter("size", size.toString())

        if (sortField.isNullOrBlank()) {
            builder.appendQueryParameter("sortField","_updatedDate")
        } else {
            builder.appendQueryParameter("sortField",sortField)
        }

        // A null or blank sortMode falls back to "asc"; the folder call has no such fallback.
        if (sortMode.isNullOrBlank()) {
            builder.appendQueryParameter("sortMode","asc")
        } else {
            builder.appendQueryParameter("sortMode",sortMode)
        }

        return callApi { apiCalls.getArchiveLetterList(builder.build().toString()) }
    }

    suspend fun getUserToken(): ApiResult<UserTokenData> {
        // This call uses the registration service prefix and carries no tenant.
        val url="${baseUrl}luz_registration/api/v2/tokens"
        return callApi { apiCalls.getUserToken(url) }
    }

}
