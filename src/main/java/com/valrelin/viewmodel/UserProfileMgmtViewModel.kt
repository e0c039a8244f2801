package com.valrelin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.LoginResponse
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserBasicInfo
import com.valrelin.data.model.UserProfileData
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import common.ErrorHandler
import app.apierror.NetworkHelper
import common.exhaustive
import kotlinx.coroutines.launch

class UserProfileMgmtViewModel(application: Application,
                               networkHelper: NetworkHelper,
                               private val repository: KlaraRepository) : BaseViewModel2(application) {

    /**
     * Event keys posted on errorLiveData and compared by observers. Changing a value breaks any
     * observer that matches on the old string.
     */
    companion object {
        const val PASSWORD_BLACKLISTED = "password_blacklisted"
        const val INVALID_PASSWORD_BLACKLISTED = "invalid_password_blacklisted"
        const val SIGNUP_FAIL_USER_ALREADY_EXIST_WITH_APP = "signup_fail_user_already_exist_with_klara"
        const val SIGNUP_FAIL_USER_ALREADY_EXIST_WITH_PARTNER_APP = "signup_fail_user_already_exist_with_klp"
        const val SIGNUP_FAIL_USER_ALREADY_EXIST_WITH_SWIZZID = "signup_fail_user_already_exist_with_swizzid"
        const val OAUTH_REQUEST_SUCCESS = "oauth_request_success"
        const val REVOKE_FCM_SUCCESS = "revoke_fcm_success"
        const val REGISTER_REQUEST_SUCCESS = "register_request_success"
        const val REMOVE_TRUSTED_DEVICE_SUCCESS = "remove_trusted_device_success"
        const val GET_USER_ID_REQUEST_SUCCESS = "get_user_id_request_success"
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
        const val USER_GET_PHONE_REQUEST_SUCCESS = "user_get_phone_request_success"
        const val ADD_ADDRESS_SUCCESS = "add_address_success"
        const val GET_SENDER_ACTIVATE_REQUEST_SUCCESS = "get_sender_activate_request_success"
        const val EDIT_ADDRESS_SUCCESS = "edit_address_success"
        const val TERMS_AND_CONDITIONS_ACCEPTED = "terms_and_conditions_accepted"
        const val SET_INVOICING_ADDRESS_SUCCESS = "set_invoicing_address_success"
        const val TERMS_AND_CONDITIONS_NOT_ACCEPTED = "terms_and_conditions_not_accepted"
        const val GET_USER_SCANNING_WIDGET_STATUS_SUCCESS = "get_user_scanning_widget_status_success"
        const val GET_USER_PROFILE_SUCCESS = "get_user_profile_success"
        const val GET_USER_SCANNING_WIDGET_STATUS_FAIL = "get_user_scanning_widget_status_fail"
        const val UPDATE_USER_PROFILE_SUCCESS = "update_user_profile_success"
        const val PIN_BRANDED_SUCCESS = "pin_branded_success"
        const val GET_MOBILE_OTP_SUCCESS = "get_mobile_otp_success"
        const val DELETE_USER_ACCOUNT_SUCCESS = "delete_user_account_success"
        const val VALIDATE_MOBILE_VERIFY_OTP_SUCCESS = "validate_mobile_verify_otp_success"
        const val DELETE_USER_ACCOUNT_FAIL = "delete_user_account_fail"
        const val VALIDATE_MOBILE_VERIFY_OTP_FAIL = "validate_mobile_verify_otp_fail"
        const val DELETE_USER_ACCOUNT_CLEAR_STORAGE_FAIL = "delete_user_account_clear_storage_fail"
        const val TENANT_ID_RECEIVED = "tenant_id_received"
        const val UNREAD_BADGE_COUNT_FAILURE = "unread_badge_count_failure"
        const val TENANT_ID_FAILED = "tenant_id_failed"
        const val DELETE_SCANNING_WIDGET_SUBSCRIPTION_SUCCESS = "delete_scanning_widget_subscription_success"
        const val NORMALIZE_ADDRESS_SUCCESS = "normalize_address_success"
        const val QR_HASH_UPDATE_FAILURE = "qr_hash_update_failure"
        const val ADDRESS_VERIFY_SUCCESS = "address_verify_success"
        const val QR_HASH_UPDATE_SUCCESS = "qr_hash_update_success"
        const val VALIDATE_ADDRESS_VERIFY_OTP_SUCCESS = "validate_address_verify_otp_success"
        const val GET_SCAN_BOT_LICENSE_KEY_SUCCESS = "get_scan_bot_license_key_success"
        const val VALIDATE_ADDRESS_VERIFY_OTP_FAIL = "validate_address_verify_otp_fail"
        const val GET_USER_ACCESS_LIST = "get_user_access_list"
        const val DELETE_ADDRESS_SUCCESS = "delete_address_success"
        const val GET_USER_DUNNING_LEVEL_API_COMPLETE = "get_user_dunning_level_api_complete"
        const val DEACTIVATE_ADDRESS_SUCCESS = "deactivate_address_success"
        const val CHANGE_USER_LOGIN_SUCCESS = "change_user_login_success"
        const val SIGNUP_USER_SUCCESS = "signup_user_success"
        const val FCM_UPDATE_SUCCESS = "fcm_update_success"
        const val RESET_PASSWORD_SUCCESS = "reset_password_success"
        const val DISPLAY_UNAUTHORIZED_POPUP = "display_unauthorized_popup"
        const val INVALID_PASSWORD = "invalid_password"
        const val FCM_ENABLE_FAIL = "fcm_enable_fail"
        const val FCM_REVOKE_FAIL = "fcm_revoke_fail"
    }

    private var pendingCount = 0
    private var pageIndex = 0
    private var deviceRegisterRetries = 0
    private var accessGranted = false

    var userProfileData: UserProfileData? = null

    var userAddressData: UserAddressData? = null

    private var letterboxModel: LetterboxModel? = null

    var userBasicInfo: UserBasicInfo? = null

    private val networkMonitor: NetworkHelper = networkHelper

    private var addressLiveData3: MutableLiveData<Any?> = MutableLiveData()
    private var loginResultLive: MutableLiveData<Any?> = MutableLiveData()
    private var forgotPasswordEvent = MutableLiveData<Any?>()
    private var dunningLiveData = MutableLiveData<Any?>()
    private var accessListLiveData = MutableLiveData<Any?>()
    private var blackListResult: MutableLiveData<Any?> = MutableLiveData()
    private var accessLive = MutableLiveData<Any?>()

    private val userProfileLiveData = MutableLiveData<Any?>()
    private val addressListLive = MutableLiveData<Any?>()
    private val addressLive = MutableLiveData<Any?>()
    private val addressVerifyLiveData = MutableLiveData<Any?>()
    private val accessListLive = MutableLiveData<Any?>()
    private val badgeCountLive = MutableLiveData<Any?>()
    private val loginStatus = MutableLiveData<Any?>()
    private val addressUpdateLiveData = MutableLiveData<Any?>()
    private val giveAccessResult = MutableLiveData<Any?>()
    private val deleteAddressLiveData = MutableLiveData<Any?>()
    private val dunningLevelLiveData = MutableLiveData<Any?>()
    private var userAccessLiveData = MutableLiveData<Any?>()
    var givenUserAccessList = GivenUserAccessList()
    private var brandedFolderState = MutableLiveData<Any?>()
    private var activationLive = MutableLiveData<Any?>()
    private var addressLiveData = MutableLiveData<Any?>()
    private var addressLiveData2 = MutableLiveData<Any?>()
    private var accountStatusEvent = MutableLiveData<Any?>()

    private val accountStatusUpdate = MutableLiveData<Any?>()
    private val accountStatus = MutableLiveData<Any?>()


    /**
     * Stores the refresh token and user basic info from a successful login and marks the user as
     * ADMIN_USER.
     */
    private fun saveLoginResponse(it: ApiResult.Success<LoginResponse>) {

        // Tenant id of the admin entry saved by the previous login, or an empty string when
        // nothing has been stored yet.
        val getAdminData =
            UserSharedPreference.adminUserData.isNullOrEmpty().let {
                if (!it) {
                    val gson = Gson()
                    val adminData = UserSharedPreference.adminUserData
                    gson.fromJson(
                        adminData,
                        GivenUserAccessList::class.java
                    ).userAccessTenantId.toString()
                } else ""
            }

        // A stored admin entry from a different tenant means another account's data is on the
        // device, so the shared preferences are wiped first. This must run before the writes
        // below, or clear2 could erase the new session.
        if (getAdminData != it.data.userBasicInfo.tenantId)
            UserSharedPreference.clear2()

        UserSharedPreference.loginToken = it.data.refreshToken
        UserSharedPreference.userFirstName = it.data.userBasicInfo.firstName
        UserSharedPreference.userLastName = it.data.userBasicInfo.lastName
        UserSharedPreference.userEmail = it.data.userBasicInfo.email
        UserSharedPreference.tenantId = it.data.userBasicInfo.tenantId
        UserSharedPreference.userType = "ADMIN_USER"
        UserSharedPreference.newUserCreated = it.data.userBasicInfo.isCreated
        UserSharedPreference.allowToDisplayBiometricPopup = true
        UserSharedPreference.tenantId = it.data.userBasicInfo.tenantId

        val getAdminUser = GivenUserAccessList().apply {
            firstName = it.data.userBasicInfo.firstName
            lastName = it.data.userBasicInfo.lastName
            email = it.data.userBasicInfo.email
            type = "ADMIN_USER"
            userAccessTenantId = it.data.userBasicInfo.tenantId
        }
        // Saving the admin entry as JSON is what lets the next login's tenant check read this
        // tenant back.
        UserSharedPreference.adminUserData = Gson().toJson(getAdminUser)
    }

    /**check for maintenance**/
    private fun checkForMaintainance() {
        when {

            // Without a network no request is made and the loading indicator is never shown.
            !networkMonitor.isNetworkAvailable() -> {
                errorLiveData.value = "no-internet-connection"
            }

            else -> {

                launch {

                    repository.checkForMaintenance().let {

                        when (it) {

                            is ApiResult.Success -> {

                            }

                            is ApiResult.Failure -> {
                                // Only failures are reported. A successful maintenance check
                                // produces no event.
                                ErrorHandler(it, getApplication(), errorLiveData = errorLiveData)

                            }
                        }.exhaustive
                    }
                }
            }
        }
    }

    /** filtering Former User Address List **/
    private fun filterUserFormerAddress(userAddressList: List<UserAddressData>?): List<UserAddressData>? {
        if (!userAddressList.isNullOrEmpty()) {
            val filteredList = mutableListOf<UserAddressData>()
            // formerAddress is force-unwrapped, so every entry must have it set or this throws.
            userAddressList.forEachIndexed { _, address ->
                if (address.formerAddress!!) {
                    // If "formerAddress" is true, add it to the former address list of every matching parent address
                    var isParentFound = false
                    // A former address is attached to every parent already in filteredList with a
                    // matching id. Order matters: if the parent comes later in the input, the
                    // former address stays at top level.
                    filteredList.forEachIndexed { index, item ->
                        if (item.id == address.parentAddressId) {
                            filteredList[index].formerUserAddressList.add(address)
                            isParentFound = true
                        }
                    }
                    if (!isParentFound) {
                        // If parent address doesn't exist in the filtered list, add it to the filtered list
                        filteredList.add(address)
                    }
                } else {
                    // If "formerAddress" is false, add it to the filtered list with its relevant former addresses if available
                    if (address.relationalAddressIds?.isNotEmpty() == true) {
                        filteredList.add(address)
                        // Loops over a snapshot because matching items are removed from
                        // filteredList inside the loop. Example: [A id 1] then C with
                        // relationalAddressIds [1] gives [C] with A in C's former list.
                        ArrayList(filteredList).forEachIndexed { _, item ->
                            if (address.relationalAddressIds!!.contains(item.id)) {
                                // Remove it from the filtered list and add it to the former address list of the last address
                                filteredList.removeIf { it == item }
                                // last() is meant to be the address appended just above the loop,
                                // so related addresses are nested under it.
                                filteredList.last().formerUserAddressList.add(item)
                            }
                        }
                    } else {
                        // If "relationalAddressIds" is null or empty, add it to the filtered list
                        filteredList.add(address)
                    }
                }
            }
            // The last address that is not deactivated becomes the selected one
            LibConstants.selectedAddress =
                filteredList.lastOrNull { address -> address.deactivationDate.isNullOrEmpty() }

            // Example: A(id 1, not former) and B(id 2, former, parent 1) give [A] with B in A's
            // formerUserAddressList.
            return filteredList
        }
        // Null or empty input comes back unchanged, and selectedAddress is not updated in that
        // case.
        return userAddressList
    }


    /**forgot password**/
    fun forgotPassword(
        token: String,
        appName: String,
        param: Map<String, String>
    ) {
        when {
            !networkMonitor.isNetworkAvailable() ->
                errorLiveData.value = "no-internet-connection"

            else -> {
                launch {
                    // The loading flag is set inside the coroutine and cleared after either
                    // result.
                    loadingLiveData.value = true
                    when (val result = repository.forgotPassword(token, appName, param)) {
                        is ApiResult.Success -> {
                            // Success is sent on errorLiveData as an event key, so the same
                            // observer handles both outcomes.
                            errorLiveData.value = RESET_PASSWORD_SUCCESS
                        }
                        is ApiResult.Failure -> {
                            // A failure with code 901 posts its own timeout key instead of going
                            // through ErrorHandler.
                            if (result.code == 901) {
                                errorLiveData.value = "client_api_call_timeout"
                            } else ErrorHandler(result, getApplication(), errorLiveData = errorLiveData)
                        }
                    }
                    loadingLiveData.value = false
                }
            }
        }
    }


    /**account status live data**/
    fun getAccountStatusLiveData(): MutableLiveData<Any?> = accountStatus

    /**get account status**/
    fun getAccountStatus() {

        when {
            !networkMonitor.isNetworkAvailable() -> {
                errorLiveData.value = "no-internet-connection"
            }
            else -> {
                launch {
                    loadingLiveData.value = true
                    repository.getAccountStatus().let {

                        when (it) {

                            is ApiResult.Success -> {
                                // Written through the public getter, so observers of
                                // getAccountStatusLiveData receive the response data.
                                getAccountStatusLiveData().value = it.data
                            }

                            is ApiResult.Failure -> {
                                ErrorHandler(it, getApplication(), errorLiveData = errorLiveData)
                            }
                        }.exhaustive
                    }
                    loadingLiveData.value = false
                }
            }
        }
    }

    fun getUserDunningLevelAPI(isShowProgress: Boolean = true) {
        when {
            !networkMonitor.isNetworkAvailable() -> {
                errorLiveData.value = "no-internet-connection"
            }
            else -> {
                launch {
                    // Passing false runs the request without toggling the loading indicator.
                    if (isShowProgress) loadingLiveData.value = true
                    when (val result = repository.getUserDunningLevel()) {
                        is ApiResult.Success -> {
                            // Only the success path fills dunningLevelLiveData. Failures leave the
                            // previous value in place.
                            dunningLevelLiveData.value = result.data
                        }
                        is ApiResult.Failure -> {
                            ErrorHandler(result, getApplication(), errorLiveData = errorLiveData)
                        }
                    }
                    // Posted after success and after failure, so callers can stop waiting either
                    // way. It is not posted when there is no network.
                    errorLiveData.value = GET_USER_DUNNING_LEVEL_API_COMPLETE
                    if (isShowProgress) loadingLiveData.value = false
                }
            }
        }
    }

}
