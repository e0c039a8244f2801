package com.valrelin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MobileVerifyRequest
import com.valrelin.data.model.RemoveTrustedDeviceRequest
import com.valrelin.data.model.ThirdPartyLoginTokenRequest
import com.valrelin.data.model.UserAddressData
import com.valrelin.repository.KlaraRepository
import common.ApiResult
import common.ErrorHandler
import app.apierror.NetworkHelper
import common.exhaustive
import common.onFailure
import common.onSuccess
import kotlinx.coroutines.launch

/**
 * Each network call follows one pattern. When offline, it posts "no-internet-connection", makes no
 * request and leaves loading untouched. Otherwise, loading is raised inside the coroutine and
 * cleared after the result is handled on either branch.
 */
class UserProfileMgmtViewModel(
    private val repository: KlaraRepository,
    private val networkMonitor: NetworkHelper
) : BaseViewModel() {

    fun normalizeAddress(addressData: UserAddressData) {
        if (networkMonitor.isConnected()) {
            launch {
                loadingLiveData.value = true
                when (val result = repository.normalizeAddress(addressData)) {
                    is ApiResult.Success -> {
                        val userAddressData = result.data
                        // The normalized address does not carry these fields, so they are taken from the input
                        userAddressData.gender = addressData.gender
                        userAddressData.description = addressData.description
                        // The copied fields are set before publishing, so observers never see the
                        // normalized address without them.
                        setUserAddressData(userAddressData)
                        // The error LiveData doubles as an event channel, so success is reported
                        // there as a string key.
                        getErrorLiveData().value = "normalize_address_success"
                    }
                    is ApiResult.Error -> {
                        // Only a 400 whose message is exactly "invalid.address.normalised" hands
                        // the caller's own unnormalized address back through getSenderEmailResult.
                        // Every other error, including other 400s, goes to ErrorHandler.
                        if (result.statusCode == 400 && !result.message.isNullOrEmpty() && result.message == "invalid.address.normalised") {
                            getSenderEmailResult().value = addressData
                        } else {
                            ErrorHandler(result, getApiErrorLiveData(), errorLiveData = getErrorLiveData())
                        }
                    }
                }.exhaustive
                loadingLiveData.value = false
            }
        } else
            getErrorLiveData().value = "no-internet-connection"
    }

    fun getLetterboxModel(): LetterboxModel? {
        return letterboxModel
    }

    fun pinBrandedFolderUsingQrToken(qrToken: String) {
        if (networkMonitor.isConnected()) {
            launch {
                loadingLiveData.value = true
                when (val result = repository.pinBrandedFolderUsingQrCode(qrToken)) {
                    is ApiResult.Success -> {
                        getErrorLiveData().value = "pin_branded_success"
                        // The success key is posted before the returned profile replaces the
                        // current one.
                        getUserProfileLiveData().value = result.data
                    }
                    is ApiResult.Error -> {
                        ErrorHandler(result, getApiErrorLiveData(), errorLiveData = getErrorLiveData())
                    }
                }
                loadingLiveData.value = false
            }
        } else
            getErrorLiveData().value = "no-internet-connection"
    }

    fun getThirdPartyLoginState(): MutableLiveData<Any> {
        return dunningLevelLiveData
    }

    fun putThirdPartyLoginToken(thirdPartyTokenRequest: ThirdPartyLoginTokenRequest, senderTenantId: String) {
        if (networkMonitor.isConnected()) {
            launch {
                loadingLiveData.value = true
                // Success publishes nothing. Only errors reach the observers here.
                when (val result = repository.putThirdPartyLoginToken(thirdPartyTokenRequest, senderTenantId)) {
                    is ApiResult.Success -> {
                    }
                    is ApiResult.Error -> {
                        ErrorHandler(result, getApiErrorLiveData(), errorLiveData = getErrorLiveData())
                    }
                }
                loadingLiveData.value = false
            }
        } else
            getErrorLiveData().value = "no-internet-connection"
    }

    fun getLoginUseCase(email: String) {
        // Loading is raised synchronously, before the coroutine starts. This method does not check
        // connectivity first.
        loadingLiveData.value = true
        viewModelScope.launch {
            repository.getLoginIdentifier(email)
                .onSuccess { senderLoginIdentifierRes ->
                    if (senderLoginIdentifierRes.internal == true) {
                        AppCache.senderEmailState.value = LOGIN_SENDER_INTERNAL
                    } else if (senderLoginIdentifierRes.sso != null && senderLoginIdentifierRes.sso!!.isEnforcedSso!!) {
                        AppCache.senderEmailState.value = LOGIN_SENDER_SSO_ENFORCED
                        getAccessLiveData().value = senderLoginIdentifierRes.sso!!.authServiceProviderType
                    } else if (senderLoginIdentifierRes.sso != null) {
                        AppCache.senderEmailState.value = LOGIN_SENDER_SSO
                        getAccessLiveData().value = senderLoginIdentifierRes.sso!!.authServiceProviderType
                        // Only the non-enforced SSO branch publishes a provider id, and it
                        // requires providerId to be non-null.
                        getProviderIdLiveData().value = senderLoginIdentifierRes.sso!!.providerId!!
                    }
                }
                .onFailure {
                    getErrorLiveData().value = USER_LOGIN_REQUEST_FAIL
                }
            // Runs after either callback, so loading is cleared on success and on failure.
            loadingLiveData.value = false
        }
    }

    fun removeTrustedDevice(tenantId: String, removeTrustedDeviceRequest: RemoveTrustedDeviceRequest) {
        if (networkMonitor.isConnected()) {
            launch {
                loadingLiveData.value = true
                when (val result = repository.removeTrustedDevice(tenantId, removeTrustedDeviceRequest)) {
                    is ApiResult.Success -> {
                        getErrorLiveData().value = "remove_trusted_device_success"
                    }
                    is ApiResult.Error -> {
                        ErrorHandler(result, getApiErrorLiveData(), errorLiveData = getErrorLiveData())
                    }
                }.exhaustive
                loadingLiveData.value = false
            }
        } else
            getErrorLiveData().value = "no-internet-connection"
    }

    fun getResendEmailState(): MutableLiveData<Any> {
        return accountStatusEvent
    }

    fun resendEmail(token: String, email: String) {
        if (networkMonitor.isConnected()) {
            launch {
                loadingLiveData.value = true
                when (val result = repository.resendEmail(token, email)) {
                    is ApiResult.Success -> {
                        getErrorLiveData().value = RESEND_EMAIL_SUCCESS
                    }
                    is ApiResult.Error -> {
                        // The failure key is posted before ErrorHandler runs, so error observers
                        // receive it first.
                        getErrorLiveData().value = RESEND_EMAIL_FAILURE
                        ErrorHandler(result, getApiErrorLiveData(), errorLiveData = getErrorLiveData())
                    }
                }.exhaustive
                loadingLiveData.value = false
            }
        } else
            getErrorLiveData().value = "no-internet-connection"
    }


    fun getMobileVerifyCode(mobileVerifyRequest: MobileVerifyRequest) {
        if (networkMonitor.isConnected()) {
            launch {
                loadingLiveData.value = true
                when (val result = repository.getMobileVerifyCode(mobileVerifyRequest)) {
                    is ApiResult.Success -> {
                        getErrorLiveData().value = "get_mobile_otp_success"
                    }
                    is ApiResult.Error -> {
                        ErrorHandler(result, getApiErrorLiveData(), errorLiveData = getErrorLiveData())
                    }
                }.exhaustive
                loadingLiveData.value = false
            }
        } else
            getErrorLiveData().value = "no-internet-connection"
    }

    /**
     * These keys are posted as values of the error LiveData for both outcomes, so observers must
     * match them exactly.
     */
    companion object {
        const val RESEND_EMAIL_SUCCESS = "resend_email_success"
        const val SET_USER_PASSWORD_REQUEST_SUCCESS = "set_user_password_request_success"
        const val RESEND_EMAIL_FAILURE = "resend_email_failure"
        const val USER_LOGIN_REQUEST_SUCCESS = "user_login_request_success"
        const val USER_LOGOUT_SUCCESS = "user_logout_success"
        const val USER_LOGIN_REQUEST_FAIL = "user_login_request_fail"
        const val DISPLAY_ALERT_FOR_MAJOR_UPDATE = "display_alert_for_major_update"
        const val NAVIGATE_TO_2FA_OTP = "navigate_to_2fa_otp"
        const val DISPLAY_FORCE_UPDATE_FOR_MAJOR_UPDATE = "display_force_update_for_major_update"
        const val SET_USER_DATA_REQUEST_SUCCESS = "set_user_data_request_success"
        const val MAJOR_UPDATE_NOT_REQUIRE = "major_update_not_require"
        const val USER_EMAIL_UNVERIFIED = "user_email_unverified"
        const val FCM_TOKEN_SUCCESS = "fcm_token_success"
        const val ADD_ADDRESS_SUCCESS = "add_address_success"
        const val ADDRESS_VERIFY_SUCCESS = "address_verify_success"
        const val VALIDATE_ADDRESS_VERIFY_OTP_SUCCESS = "validate_address_verify_otp_success"
        const val GET_SCAN_BOT_LICENSE_KEY_SUCCESS = "get_scan_bot_license_key_success"
        const val FCM_UPDATE_SUCCESS = "fcm_update_success"
    }

}
