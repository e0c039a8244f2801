package app.repository

import app.apierror.Result2
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.data.model.MarkAsReadUnreadMultipleLetterRequest
import com.valrelin.data.model.ScanningServiceStatus
import com.valrelin.data.model.ScanningWidgetDetailData
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserTokenData
import com.valrelin.networkServices.ApiCalls
import app.prefs.SecurePreferences2
import okhttp3.ResponseBody

// Repository of suspend calls that fetch, update, and delete profile, address, scanning widget,
// reminder, letter and access-sharing data through the API.
class KlaraRepository(
    private val api: ApiCalls,
    private val baseUrl: String,
) {

    /**
     * Takes the tenant id as an argument, unlike the other calls, which read it from
     * SecurePreferences2. Paths are appended to baseUrl with no separator, so baseUrl must end in
     * "/".
     */
    suspend fun getUserProfile(tenantId: String): Result2<UserProfileData> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + tenantId + "/profile"
        return callApi {  api.getUserProfile(url) }
    }

    suspend fun deactivateAddress(addressId: String): Result2<UserProfileData> {
        // The tenant id is read here, before callApi runs, so the call uses the tenant current
        // when this method is entered.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.getTenantId() + "/profile/address/" + addressId + "/deactive"
        return callApi {  api.deactivateAddress(url) }
    }

    suspend fun getUserScanningWidgetDetails(widgetDetail:Boolean): Result2<List<ScanningWidgetDetailData>> {
        // The Boolean is turned into text in the query, for example
        // "...status?widget-detail=false".
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.getTenantId() + "/profile/scaning-widget/status?widget-detail=" + widgetDetail
        return callApi {  api.getUserScanningWidgetDetails(url) }
    }


    suspend fun deleteAddress(addressId: String): Result2<UserProfileData> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.getTenantId() + "/profile/address/" + addressId
        return callApi {  api.deleteAddress(url) }
    }

    suspend fun getUserScanningWidgetStatus(): Result2<List<ScanningServiceStatus>> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.getTenantId() + "/profile/scaning-widget/status?scanning-widget-detail=true"
        return callApi {  api.getUserScanningWidgetStatus(url) }
    }

    suspend fun deleteReminderOnServer(letterId : String): Result2<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/letters/" + letterId + "/reminder"
        return callApi {  api.deleteReminderOnServer(url) }
    }

    suspend fun getUserToken(): Result2<UserTokenData> {
        // The token path has no tenant segment, so this call does not depend on a stored tenant
        // id.
        val url = baseUrl + "luz_registration/api/v2/tokens"
        return callApi {  api.getUserToken(url) }
    }

    suspend fun deleteScanningWidgetSubscription(widgetId:Int): Result2<ResponseBody> {
        // The Int id is appended in decimal, for example 42 gives ".../subscriptions/42".
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/subscriptions/" + widgetId
        return callApi {  api.deleteScanningWidgetSubscription(url) }
    }

    suspend fun giveAccessToOtherUser(
        giveAccessEmailId: GiveAccessToOtherUser,
        isUpdated: Boolean,
    ): Result2<ResponseBody> {
        // Creating and updating access share this URL. isUpdated only picks which API call is
        // made.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/user-management/share-access"
        return callApi {
            if (isUpdated) api.updateAccessToOtherUser(url, giveAccessEmailId) else api.giveAccessToOtherUser(url, giveAccessEmailId)
        }
    }

    suspend fun deleteUserAccount(password: String): Result2<ResponseBody> {
        return callApi {
            // The URL is built when the call runs, so it uses the tenant id current at that time
            val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/individual-account"
            api.deleteUserAccount(url,password)
        }
    }

    suspend fun markAsReadUnreadMultipleLetter(request: MarkAsReadUnreadMultipleLetterRequest): Result2<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/letters/read-unread"
        return callApi { api.markAsReadUnreadMultipleLetter(url,request) }
    }

    suspend fun editOrRemoveGivenAccessApi(email: String): Result2<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.instance.getTenantId() + "/user-management/share-access/" + email
        return callApi {  api.editOrRemoveUserAccessApi(url) }
    }

    suspend fun normalizeAddress(address: UserAddressData): Result2<UserAddressData> {
        // address.id goes into the path, and the whole address is sent as the body.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.instance.getTenantId() + "/profile/address-normalization/" + address.id
        return callApi {  api.normalizeAddress(url, address) }
    }
}
