package com.valrelin.viewmodel

import androidx.lifecycle.MutableLiveData
import com.selrenia.matrixclient.domain.RustManager
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserProfilePatchRequestData
import com.valrelin.data.model.UserTokenData
import com.valrelin.data.model.VerifyOTPData
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.SharedPreferenceUtils
import common.ApiResult
import common.ErrorHandler
import app.apierror.NetworkHelper
import common.exhaustive
import res.ErrorCode
import kotlinx.coroutines.launch

/**
 * This class drives the profile, login, logout, token and address-OTP requests. Results go out
 * through the shared BaseViewModel LiveData as status strings, error messages or data.
 */
class UserProfileMgmtViewModel(
    private val networkMonitor: NetworkHelper,
    private val repository: KlaraRepository
) : BaseViewModel() {

    private var givenUserAccessList: GivenUserAccessList? = null
    private var pendingCount: Int = 0
    private var accessLive: MutableLiveData<Any> = MutableLiveData()
    private var loginStatus: MutableLiveData<Any> = MutableLiveData()
    private var dunningLevelLiveData: MutableLiveData<Any> = MutableLiveData()
    private var pageIndex:Int = 0
    private val deleteAddressLiveData: MutableLiveData<Any> = MutableLiveData()

    companion object {
        const val SIGNUP_FAIL_KLP_EXISTS = "signup_fail_user_already_exist_with_klp"
        const val INVALID_PASSWORD_BLACKLISTED = "invalid_password_blacklisted"
        const val GET_USER_SCANNING_WIDGET_STATUS_SUCCESS = "get_user_scanning_widget_status_success"
        const val FCM_TOKEN_SUCCESS = "fcm_token_success"
        const val GET_SCAN_BOT_LICENSE_KEY_SUCCESS = "get_scan_bot_license_key_success"
        const val DELETE_ADDRESS_SUCCESS = "delete_address_success"
        const val FCM_UPDATE_SUCCESS = "fcm_update_success"
    }

    fun updateUserProfileWithPatch(userProfilePatchRequestDataList: List<UserProfilePatchRequestData>){
        // When offline, the status is posted at once, with no coroutine and no loader. Every
        // request method here follows this pattern.
        if(networkMonitor.isConnected()) {
            launch {
                getShowLoader().value = true
                when (val result = repository.updateUserProfileWithPatch(userProfilePatchRequestDataList)) {
                    is ApiResult.Success -> {
                        // The logged-in profile gets a copy taken before former addresses are
                        // filtered out. Reassigning userAddressList below replaces the property on
                        // data only, so the copy keeps the unfiltered list.
                        LibConstants.setLoggedInProfile(result.data().copy())
                        val data: UserProfileData = result.data()
                        // The filtered profile goes both to the screen LiveData and to
                        // LibConstants, so the two stay consistent.
                        data.userAddressList = filterUserFormerAddress(data.userAddressList)
                        setUserProfileData(data)
                        LibConstants.setUserProfile(data)
                        getApiStatus().value = "update_user_profile_success"
                    }
                    is ApiResult.Failure -> ErrorHandler(result, getErrorMessage(), statusLiveData = getApiStatus())
                }.exhaustive
                // The loader is cleared on both the success and failure branches.
                getShowLoader().value = false
            }
        } else {
            getApiStatus().value = "no-internet-connection"
        }
    }

    fun getGivenUserAccessList2(): GivenUserAccessList? {
        return givenUserAccessList
    }

    fun getUserScanningWidgetDetails(loader: Boolean){
        if(networkMonitor.isConnected()) {
            launch {
                getShowLoader().value = true
                when (val result = repository.getUserScanningWidgetDetails(loader)) {
                    is ApiResult.Success -> {
                        getUserAddressLiveData().value= result.data()
                    }
                    is ApiResult.Failure -> ErrorHandler(result, getErrorMessage(), statusLiveData = getApiStatus())
                }.exhaustive
                getShowLoader().value = false
            }
        } else {
            getApiStatus().value = "no-internet-connection"
        }
    }

    fun userLogin(userName: String, password: String, deviceId: String, appName: String, language: String, rememberMe: Boolean, deviceInfo: String?){
        if(networkMonitor.isConnected()) {
            launch {
                getShowLoader().value = true
                when (val result = repository.userLogin(userName, password, deviceId, appName, language, rememberMe, deviceInfo)) {
                    is ApiResult.Success -> {
                        handleLoginSuccess(result)
                        getApiStatus().value = "user_login_request_success"
                    }
                    is ApiResult.Failure -> {
                        // 406: second factor required, keep OTP resend time and mobile number for the OTP screen
                        if (result.code() == 406) {
                            // Any missing key or non-numeric resend time is caught and only
                            // logged, and the OTP screen still opens. The resend time is stored
                            // before the mobile number is read, so it can be saved even when the
                            // number is absent.
                            try {
                                val errorMobileNumber = Extensions.parseKeyValuePairs(result.errorBody())
                                val resendTime = errorMobileNumber["resendtime"]
                                SharedPreferenceUtils.setOtpResendTime(resendTime!!.toLong())
                                LibConstants.setPendingDocumentId(errorMobileNumber["mobileNumber"]!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            getApiStatus().value = "navigate_to_2fa_otp"
                        } else {
                            val errorBody = result.errorMessage()
                            // A blacklisted password sends the raw error body to the access
                            // LiveData, not a status string. Observers of getApiStatus get nothing
                            // in this case.
                            if (result.code() == 400 && !errorBody.isNullOrEmpty() && errorBody == "invalid.password.blacklisted") {
                                getUserAccessLiveData().value= result.errorBody()
                            } else if (result.code() == 403 && !errorBody.isNullOrEmpty() && errorBody == "inactivated.user") {
                                getApiStatus().value = "user_email_unverified"
                            } else if (result.code() == 429) {
                                // A 429 reports only through the error message. No status is
                                // posted, so status observers are not notified.
                                getErrorMessage().value = ErrorCode.StringIds.tooManyRequests
                            } else if (result.code() == 901) {
                                // Code 901 is mapped to the client timeout status instead of the
                                // generic login failure.
                                getApiStatus().value="client_api_call_timeout"
                            } else {
                                // The fail status is posted before ErrorHandler runs, and
                                // ErrorHandler receives the same status LiveData.
                                getApiStatus().value = "user_login_request_fail"
                                ErrorHandler(result, getErrorMessage(), false, getApiStatus())
                            }
                        }
                    }
                }
                getShowLoader().value = false
            }
        } else {
            getApiStatus().value = "no-internet-connection"
        }
    }

    fun getScanningWidgetStatus(): Int{
        return pendingCount
    }
    fun getScanningWidgetStatusCode(): Int{
        return pendingCount
    }

    fun getUserScanningWidgetStatus(isShowProgress: Boolean, isShowCustomProgress: Boolean){
        if(networkMonitor.isConnected()) {
            launch {
                // No loader is toggled here. The stage function gets the progress flags and this
                // ViewModel and handles the rest.
                userScanningWidgetStatusStage(isShowProgress, this@UserProfileMgmtViewModel, isShowCustomProgress)
            }
        } else {
            getApiStatus().value = "no-internet-connection"
        }
    }

    fun userLogout(){
        if(networkMonitor.isConnected()) {
            launch {
                getShowLoader().value = true
                when (val result = repository.userLogout()) {
                    is ApiResult.Success -> {
                        // The session is signed out only after the server logout succeeds. If no
                        // RustManager instance exists, this step is skipped.
                        RustManager.INSTANCE?.signOut()
                        getApiStatus().value = "user_logout_success"
                    }
                    is ApiResult.Failure -> ErrorHandler(result, getErrorMessage(), statusLiveData = getApiStatus())
                }.exhaustive
                getShowLoader().value = false
            }
        } else {
            getApiStatus().value = "no-internet-connection"
        }
   }

    fun getValidateAddressResult(): MutableLiveData<Any> {
        return deleteAddressLiveData
    }

    fun validateAddressVerifyOTPCode(addressId: String, verifyOTPData: VerifyOTPData){
        if(networkMonitor.isConnected()) {
            launch {
                getShowLoader().value = true
                when (val result = repository.validateAddressVerifyOTPCode(addressId, verifyOTPData)) {
                    is ApiResult.Success -> {
                        getApiStatus().value = "validate_address_verify_otp_success"
                    }
                    is ApiResult.Failure -> {
                        ErrorHandler(result, getErrorMessage(), statusLiveData = getApiStatus())
                        // This is set after ErrorHandler, so the last value observers see is this
                        // specific fail status, whatever ErrorHandler posted.
                        getApiStatus().value = "validate_address_verify_otp_fail"
                    }
                }.exhaustive
                getShowLoader().value = false
            }
        } else {
            getApiStatus().value = "no-internet-connection"
        }
    }

    fun getOtpResendCount(): Int {
        return pageIndex
    }

    fun getUserToken(){
        if(networkMonitor.isConnected()) {
            launch {
                getShowLoader().value = true
                when (val result = repository.getUserToken()) {
                    is ApiResult.Success -> getUserLiveData().value= (result.data() as UserTokenData).token
                    is ApiResult.Failure -> ErrorHandler(result, getErrorMessage(), statusLiveData = getApiStatus())
                }.exhaustive
                getShowLoader().value = false
            }
        } else {
            getApiStatus().value = "no-internet-connection"
        }
    }

}
