package com.valrelin.repository

import android.net.Uri
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.PaymentAccountListModel
import com.valrelin.data.model.PhysicalLetterPriceData
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import okhttp3.ResponseBody

class KlaraRepository {

    private val apiCalls: ApiCalls
    private val baseUrl: String

    suspend fun callMoveMultiSelectLetterAndFolders(moveMultipleLettersAndFolders: MoveMultipleLettersAndFolders): ApiResult<ResponseBody?> {
        // appendPath percent-encodes each segment and inserts the "/" between segments, so this
        // URL does not depend on baseUrl ending in "/". The other methods concatenate strings and
        // insert the tenant id unencoded.
        val uri: Uri.Builder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api").appendPath(UserSharedPreference.getTenantId()).appendPath("storage")
            .appendPath("modifications")
        return callApi(serviceCallFx = { apiCalls.callMoveMultiSelectLetterAndFolders(uri.build().toString(), moveMultipleLettersAndFolders) })
    }

    suspend fun getMultiLetterDownloadKey(multiLetterDownloadKeyRequest: MultiLetterDownloadKeyRequest): ApiResult<ResponseBody?> {
        // The plain concatenation assumes baseUrl ends with "/"; without it, the last baseUrl
        // segment and "luz_mylife_epost_adapter" run together.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/storage/downloads"
        return callApi(serviceCallFx = { apiCalls.getMultiLetterDownloadKey(url, multiLetterDownloadKeyRequest) })
    }

    suspend fun setBankUserAliasStatus(bankID: String, userEmail: String): ApiResult<ResponseBody?> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() +
                "/payment/bank-username/" + bankID +
                "?username=" + Uri.encode(userEmail)
        return callApi(serviceCallFx = { apiCalls.setBankUserAliasStatus(url) })
    }

    suspend fun callMoveMultiSelectLetterFromSearch(moveMultipleLettersAndFolders: MoveMultipleLettersAndFolders): ApiResult<ResponseBody?> {
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/letters/storage-modifications"
        return callApi(serviceCallFx = { apiCalls.callMoveMultiSelectLetter(url, moveMultipleLettersAndFolders) })
    }

    suspend fun getPDFDoc(referenceLink: String): ApiResult<ResponseBody?> {
        // No tenant id is added here, so referenceLink must carry the whole path after "api/".
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + referenceLink
        return callApi(serviceCallFx = { apiCalls.getPdf(url) })
    }

    suspend fun setDocumentPrivate(letterId: String): ApiResult<ResponseBody?> {
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/letters/" + letterId + "/security-class"
        return callApi(serviceCallFx = { apiCalls.setDocumentPrivate(url) })
    }

    suspend fun changeUserLogin(tenantId: String): ApiResult<ResponseBody?> {
        // The tenant comes from the argument, not UserSharedPreference, so the call can address a
        // tenant other than the stored one.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantId + "/individual-tenants/login-track"
        return callApi(serviceCallFx = { apiCalls.changeUserLogin(url) })
    }

    suspend fun getPaymentAccountList(tenantId: String): ApiResult<PaymentAccountListModel?> {
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/v2/" + tenantId + "/payment/all-accounts"
        return callApi(serviceCallFx = { apiCalls.getPaymentAccountList(url) })
    }

    suspend fun setDocumentPublic(
        letterId: String,
        securityCode: String,
    ): ApiResult<ResponseBody?> {
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/letters/" + letterId + "/security-class/" + securityCode
        // Making a letter public goes through the delete call on the same security-class path,
        // with securityCode as the final segment.
        return callApi(serviceCallFx = { apiCalls.deleteDocumentPrivate(url) })
    }

    suspend fun checkAppFeatures(): ApiResult<AppFeaturesModel?> {
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/v2/app-feature?tenant-id=" + UserSharedPreference.getTenantId()
        return callApi(serviceCallFx = { apiCalls.checkFeaturesActivated(url) })
    }

    suspend fun getPhysicalLetterFreeOrderCount(): ApiResult<PhysicalLetterPriceData> {
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/letters/order-physical-letter/free-contingent"
        return callApi(serviceCallFx = { apiCalls.getPhysicalLetterPrice(url) })
    }
}
