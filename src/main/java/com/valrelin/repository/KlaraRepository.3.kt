package com.valrelin.repository

import com.valrelin.data.model.AddAddressBookContactData
import com.valrelin.data.model.AddressBookContact
import com.valrelin.data.model.SubscriptionWidgetPriceResponse
import com.valrelin.data.model.ThirdPartyTokenRequest
import com.valrelin.data.model.ThirdPartyTokenResponse
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import okhttp3.ResponseBody

// Builds the backend URLs for subscription, sign-up, tag, letter box, account, third-party login,
// QR code and address book requests and runs each request through callApi.
class KlaraRepository(
    private val apiCalls: ApiCalls,
    private val baseUrl: String
) {

    /**
     * baseUrl must end with "/" because no separator is added, e.g. base "<base>/" and tenant "t1"
     * give "<base>/luz_mylife_epost_adapter/api/t1/subscriptions/pricing".
     */
    suspend fun fetchSubscriptionWidgetPrice(): ApiResult<SubscriptionWidgetPriceResponse> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/subscriptions/pricing"
        return callApi { apiCalls.getSubscriptionWidgetPrice(url) }
    }

    suspend fun signUpUser(
        email: String,
        headers: Map<String, String>
    ): ApiResult<ResponseBody> {
        // Sign-up is the only path here with no tenant segment.
        val url = baseUrl + "luz_mylife_epost_adapter/api/sign-up"
        return callApi {
            apiCalls.signupUser(
                url,
                email,
                headers
            )
        }
    }

    suspend fun deleteScanningWidgetSubscription(widgetId: Int): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/subscriptions/" + widgetId
        return callApi {
            apiCalls.deleteScanningWidgetSubscription(
                url
            )
        }
    }

    /**
     * Uses the tenantId argument, not the stored UserSharedPreference.tenantId.
     */
    suspend fun fetchTagList(tenantId: String): ApiResult<List<String>> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantId + "/letters/tags"
        return callApi { apiCalls.getTagList(url) }
    }

    suspend fun undoLetterBoxCardDeletion(
        tenantId: String,
        id: String
    ): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + tenantId + "/letters/" + id + "/deletion-undoing"
        return callApi {
            apiCalls.undoLetterBoxCard(
                url
            )
        }
    }

    /**
     * The request URL is built here; the url argument is passed to deleteUserAccount as its second
     * value. A null accountStatus or epostStatus is concatenated as the text "null".
     */
    suspend fun deleteUserAccount(url: String): ApiResult<ResponseBody> {
        return callApi {
            apiCalls.deleteUserAccount(
                (baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/individual-account") + "?epost-status=" + LibConstants.accountStatus?.epostStatus,
                url
            )
        }
    }

    suspend fun fetchThirdPartyLoginToken(senderTenantId: String): ApiResult<ThirdPartyTokenResponse> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/sender-token/" + senderTenantId
        return callApi {
            apiCalls.getThirdPartyLoginToken(
                url
            )
        }
    }

    /**
     * qrHash is inserted unescaped, so it must not contain "/" or "?".
     */
    suspend fun markQrHashScanned(qrHash: String): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/qr-code/" + qrHash + "/scanned"
        return callApi {
            apiCalls.getQRHashResponse(
                url
            )
        }
    }

    suspend fun editContactAddressBook(
        contactId: String,
        data: AddAddressBookContactData
    ): ApiResult<AddressBookContact> {
        val url = "https://dev.backend.example/luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/addressbook/contacts/" + contactId
        return callApi {
            apiCalls.editContactAddressBook(
                url,
                data
            )
        }
    }

    suspend fun requestThirdPartyToken(
        request: ThirdPartyTokenRequest
    ): ApiResult<ThirdPartyTokenResponse> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.tenantId + "/sg/generate-login-token"
        return callApi {
            apiCalls.getThirdPartyLogin(
                url,
                request
            )
        }
    }

    suspend fun updateUserAddress(data: UserAddressData): ApiResult<UserProfileData> {
        // Uses the v2 profile path, and data.id becomes the last path segment.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + UserSharedPreference.tenantId + "/profile/address/" + data.id
        return callApi {
            apiCalls.updateAddress(
                url,
                data
            )
        }
    }
}
