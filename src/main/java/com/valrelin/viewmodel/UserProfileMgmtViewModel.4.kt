package com.valrelin.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserBasicInfo
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.VerifyOTPData
import com.valrelin.utilities.helper.LibConstants
import common.ApiResult
import common.ErrorHandler
import app.apierror.NetworkHelper
import common.ResultDispatcher
import kotlinx.coroutines.launch

/**
 * View model for profile, address, access-sharing and KLP token calls; each call checks the
 * network first and reports through responseStatus() or its own live data.
 */
class UserProfileMgmtViewModel : BaseViewModel2() {
    var isEnabled: Boolean = false
        private set
    private var userProfileData: UserProfileData? = null
    private var userAddressData: UserAddressData? = null
    private var userBasicInfo: UserBasicInfo? = null
    private val networkMonitor: NetworkHelper
    private var profileLiveData: MutableLiveData<Any> = MutableLiveData()
    private var errorLiveData: MutableLiveData<Any> = MutableLiveData()
    private var resultLiveData: MutableLiveData<Any> = MutableLiveData()
    val responseLiveData: MutableLiveData<Any> = MutableLiveData()
    val whiteListSenders: MutableLiveData<Any> = MutableLiveData()
    val updateResultLiveData: MutableLiveData<Any> = MutableLiveData()
    val giveAccessResult: MutableLiveData<Any> = MutableLiveData()
    var klpRefreshTokenResult: MutableLiveData<Any> = MutableLiveData()
    private val addressVerifyLiveData: MutableLiveData<Any> = MutableLiveData()
    private val badgeCountLive: MutableLiveData<Any> = MutableLiveData()
    fun validateMobileVerifyOTPCode(
        deviceId: String,
        verifyOTPData: VerifyOTPData
    ) {

        // Without a network the call ends here with only "no-internet-connection" posted;
        // loadingState is never switched on, so nothing has to switch it off.
        if (!networkMonitor.isNetworkAvailable()) {
            responseStatus().m("no-internet-connection")
            return
        }

        launch {

            loadingState().m(true)

            ResultDispatcher.exhaustive(when (val result = repository.validateMobileVerifyOtp(deviceId, verifyOTPData)) {
                is ApiResult.Success -> {

                    responseStatus().m(VALIDATE_MOBILE_VERIFY_OTP_SUCCESS)
                }

                is ApiResult.Failure -> {

                    // The fail status is posted before ErrorHandler runs, and ErrorHandler is
                    // given responseStatus() too, so failure details reach the same observer after
                    // VALIDATE_MOBILE_VERIFY_OTP_FAIL.
                    responseStatus().m(VALIDATE_MOBILE_VERIFY_OTP_FAIL)
                    ErrorHandler(
                        result,
                        errorEvent(),
                        errorLiveData = responseStatus()
                    )
                }
            })

            loadingState().m(false)
        }
    }

    fun verifyAddress(userAddressData: UserAddressData) {

        if (!networkMonitor.isNetworkAvailable()) {
            responseStatus().m("no-internet-connection")
            return
        }

        launch {

            loadingState().m(true)
            val result = repository.verifyUserAddress(userAddressData)

            ResultDispatcher.exhaustive(when (result) {
                is ApiResult.Success -> {
                    val profile = result.data

                    // The copy keeps the address list as received, before former addresses are filtered out
                    LibConstants.setLoggedInProfile(profile.copy())

                    // The filtered list replaces the received one, so both setUserProfileData and
                    // LibConstants.setUserProfile get the profile without former addresses, while
                    // the logged-in profile above keeps the full list.
                    val filter = filterUserFormerAddress(profile.userAddressList)
                    profile.userAddressList = filter
                    setUserProfileData(profile)
                    LibConstants.setUserProfile(profile)
                    responseStatus().m("address_verify_success")
                }

                is ApiResult.Failure -> {
                    ErrorHandler(
                        result,
                        errorEvent(),
                        errorLiveData = responseStatus()
                    )
                }
            })
            loadingState().m(false)
        }
    }

    fun getWhiteListSenderData() {
        if (!networkMonitor.isNetworkAvailable()) {
            responseStatus().m("no-internet-connection")
            return
        }
        launch {
            loadingState().m(true)
            when (val result = repository.getWhiteListSenderData()) {
                is ApiResult.Success -> whiteListSenders.m(result.data)
                is ApiResult.Failure -> whiteListSenders.m(emptyList<Any>())
            }
            loadingState().m(false)
        }
    }

    fun getGivenUserAccessList(swipe: String) {
        if (!networkMonitor.isNetworkAvailable()) {
            responseStatus().m("no-internet-connection")
            return
        }
        launch {
            // Passes this view model so the loader can post into its live data; this function
            // doesn't toggle loadingState itself.
            loadGivenUserAccessList(swipe, this@UserProfileMgmtViewModel)
        }
    }

    fun giveAccessToOtherUser(
        giveAccessEmailId: GiveAccessToOtherUser,
        hasAccess: Boolean
    ) {
        if (!networkMonitor.isNetworkAvailable()) {
            responseStatus().m("no-internet-connection")
            return
        }

        launch {
            loadingState().m(true)
            val result = repository.giveAccessToOtherUser(giveAccessEmailId, hasAccess)
            when (result) {
                is ApiResult.Success -> giveAccessResult.m(result.data)
                is ApiResult.Failure -> ErrorHandler(
                    result,
                    errorEvent(),
                    errorLiveData = responseStatus()
                )
            }
            loadingState().m(false)
        }
    }
    fun getKLPRefreshToken(authCode: String, redirectURI: String) {

        if (!networkMonitor.isNetworkAvailable()) {
            responseStatus().m("no-internet-connection")
            return
        }

        launch {
            loadingState().m(true)

            val result = repository.getKlpRefreshToken(
                authCode = authCode,
                redirectURI = redirectURI
            )

            when (result) {
                is ApiResult.Success -> klpRefreshTokenResult.m(result.data)
                is ApiResult.Failure -> {
                    // A 500 posts the numeric code as text rather than the server message, so
                    // observers can tell it apart from other failures.
                    if (result.code == 500) {
                        errorMessage().m(result.code.toString())
                    } else {
                        errorMessage().m(result.message)

                    }
                }
            }
        }
        loadingState().m(false)
    }

    fun getKLPTenantID(bearerToken: String, appName: String, language: String) {
        if (!networkMonitor.isNetworkAvailable()) {
            responseStatus().m("no-internet-connection")
            return
        }

        loadingState().m(true)
        launch {

            loadingState().m(true)
            ResultDispatcher.exhaustive(when (val result =
                repository.getKlpSecondaryTenantId(bearerToken, appName, language)) {
                is ApiResult.Success -> {
                    // The tenant ID is stored before "tenant_id_received" is posted, so an
                    // observer reacting to that status runs after storeTenantId.
                    storeTenantId(result)
                    responseStatus().m("tenant_id_received")
                }

                is ApiResult.Failure -> {
                    ErrorHandler(
                        result,
                        errorEvent(),
                        errorLiveData = responseStatus()
                    )

                    // Posted after ErrorHandler, so "tenant_id_failed" is the last status
                    // observers see for a failed call.
                    responseStatus().m("tenant_id_failed")
                }
            })
            loadingState().m(false)
        }
    }

    companion object {

        /**
         * Status strings posted to responseStatus(); observers compare against these exact values,
         * so a renamed value must change on both sides.
         */
        const val SIGNUP_FAIL_KLARA_EXISTS = "signup_fail_user_already_exist_with_klara"
        const val INVALID_PASSWORD_BLACKLISTED = "invalid_password_blacklisted"
        const val SIGNUP_FAIL_KLP_EXISTS = "signup_fail_user_already_exist_with_klp"
        const val SIGNUP_FAIL_SWIZZID_EXISTS = "signup_fail_user_already_exist_with_swizzid"
        const val FCM_TOKEN_SUCCESS = "fcm_token_success"
        const val REVOKE_FCM_SUCCESS = "revoke_fcm_success"
        const val REGISTER_REQUEST_SUCCESS = "register_request_success"
        const val OAUTH_REQUEST_SUCCESS = "oauth_request_success"
        const val GET_USER_ID_REQUEST_SUCCESS = "get_user_id_request_success"
        const val REMOVE_TRUSTED_DEVICE_SUCCESS = "remove_trusted_device_success"
        const val GET_SCAN_BOT_LICENSE_KEY_SUCCESS = "get_scan_bot_license_key_success"
        const val VALIDATE_MOBILE_VERIFY_OTP_SUCCESS = "validate_mobile_verify_otp_success"
        const val VALIDATE_MOBILE_VERIFY_OTP_FAIL = "validate_mobile_verify_otp_fail"
        const val FCM_UPDATE_SUCCESS = "fcm_update_success"

    }

}
