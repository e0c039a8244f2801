package com.valrelin.repository

import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.BackupRecoveryKeyDTO
import com.valrelin.data.model.MajorUpdateResponseModel
import com.valrelin.data.model.NewFolderModel
import com.valrelin.data.model.PhysicalLetterPriceData
import com.valrelin.data.model.GalleRoLicenseData
import com.valrelin.data.model.TosRequestModel
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import okhttp3.ResponseBody

/**
 * Each method builds a full endpoint URL and hands the call to callApi, so callers always get an
 * ApiResult back.
 */
class KlaraRepository {
    private val apiCalls = ApiCalls.create()
    private val baseUrl = KlaraConstant.ENV_URL

    /**
     * Unlike the other tenant-scoped calls, the tenant id comes from the caller, not from
     * UserSharedPreference.
     */
    suspend fun createFolder(tenantId: String, folder: NewFolderModel): ApiResult<ArchiveBrandedUnbrandedFolderData> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/archives/directories"
        return callApi { apiCalls.createNewFolder(url, folder) }
    }

    suspend fun checkForMaintainance(): ApiResult<ResponseBody> {
        val url= baseUrl+"luz_mylife_epost_adapter/api/version"
        return callApi { apiCalls.checkForMaintainance(url) }
    }

    suspend fun setFolderPublic(folderID: String): ApiResult<ResponseBody> {
        // The tenant id is read from UserSharedPreference on each call, so it must already be
        // stored.
        val url = baseUrl + "luz_mylife_epost_adapter/api/"+ UserSharedPreference.getTenantId() +"/archives/directories/" +folderID+"/security-class/INDIVIDUAL_PRIVATE"
        return callApi { apiCalls.deleteFolderPrivate(url) }
    }
    suspend fun setFolderPrivate(folderID: String): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/"+ UserSharedPreference.getTenantId() +"/archives/directories/" +folderID+"/security-class"
        return callApi { apiCalls.setFolderPrivate(url) }
    }

    suspend fun getPhysicalLetterPrice(): ApiResult<PhysicalLetterPriceData> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/letters//physical-letter-price"
        return callApi { apiCalls.getPhysicalLetterPrice(url) }
    }

    suspend fun checkAppVersionForMajorUpdate(buildName: String): ApiResult<MajorUpdateResponseModel> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/version/$buildName"
        return callApi { apiCalls.checkAppVersionForMajorUpdate(url) }
    }

    suspend fun setInvoicingAddress(userAddressData: UserAddressData): ApiResult<UserProfileData> {
        // Only the URL names the address; userAddressData.id becomes a path segment and nothing
        // else of it is sent.
        val url = baseUrl+"luz_mylife_epost_adapter/api/v2/${UserSharedPreference.getTenantId()}/profile/address/"+userAddressData.id+"/invoicing-address"
        return callApi { apiCalls.setInvoicingAddress(url) }
    }

    suspend fun getScanningServiceURL(isWidgetStore: Boolean): ApiResult<ResponseBody> {
        // The widget-store query parameter is added only when isWidgetStore is true; otherwise the
        // plain auto-login URL is requested.
        val appendWidgetStore = "?widget-store=true"
        val url = if (isWidgetStore) "${baseUrl}luz_mylife_epost_adapter/api/auto-login-url$appendWidgetStore" else "${baseUrl}luz_mylife_epost_adapter/api/auto-login-url"
        return callApi { apiCalls.getScanningServiceURL(url) }
    }

    suspend fun checkTermsAndConditionsAccepted(): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + UserSharedPreference.getTenantId() + "/profile/accept-tos"
        // The body always carries true, so this call records acceptance rather than only reading
        // it.
        val termsAndConditions = TosRequestModel(true)
        return callApi { apiCalls.checkTermsAndConditionsAccepted(url, termsAndConditions) }
    }

    suspend fun getGalleRoLicenseKey(): ApiResult<GalleRoLicenseData> {
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.getTenantId()}/gallero-license"
        return callApi { apiCalls.getGalleRoLicenseKey(url) }
    }

    suspend fun setE2eeKey(setE2eeKeyModel: BackupRecoveryKeyDTO, adminTenantId: String): ApiResult<ResponseBody> {
        // This URL does not start from baseUrl, so changing KlaraConstant.ENV_URL has no effect
        // here.
        val url =  "https://dev.backend.example/luz_communities/api/$adminTenantId/e2ee/keys"
        return callApi { apiCalls.setE2eeKey(url, setE2eeKeyModel) }
    }
}
