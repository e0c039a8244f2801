/*
 * A view model that drives user account, login, address and sender screens. Nearly every public
 * method first checks the network helper and, when offline, posts "no-internet-connection" to a
 * status channel. Otherwise it launches a coroutine that calls the repository, switches a loading
 * flag on and off around the call, and reports the outcome as a string status code or as result
 * data in a MutableLiveData that the UI observes. Calls that return a changed profile share one
 * path: they store a copy of the profile, regroup its address list so former addresses sit under
 * their current address, then store the regrouped profile as the current one. Login and tenant
 * details persist in UserSharedPreference, and a few flows, such as company paging and FCM
 * registration retries, keep counters or guard flags in fields between calls.
 */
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
import com.valrelin.data.model.SenderDocumentTypeBlockData
import kotlinx.coroutines.Dispatchers
import com.selrenia.matrixclient.domain.RustManager
import com.valrelin.data.model.UserProfilePatchRequestData
import com.valrelin.data.model.UserTokenData
import com.valrelin.data.model.VerifyOTPData
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.sharedPreference.SharedPreferenceUtils
import res.ErrorCode
import com.valrelin.data.model.GiveAccessToOtherUser
import common.ResultDispatcher
import androidx.lifecycle.viewModelScope
import com.valrelin.data.model.MobileVerifyRequest
import com.valrelin.data.model.RemoveTrustedDeviceRequest
import com.valrelin.data.model.ThirdPartyLoginTokenRequest
import common.onFailure
import common.onSuccess
import com.google.gson.JsonArray
import com.google.gson.i_2
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.utilities.sharedPreference.GalleRoPreference
import okhttp3.n_2
import network.ApiResult
import network.ErrorHandler
import network.exhaustive
import com.valrelin.data.model.AdditionalEmailModel
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.data.model.ThirdPartyTokenRequest
import resources.ErrorCode

/**
 * The view model is built from an Application, a NetworkHelper (kept as networkMonitor and checked
 * before each request) and the repository that performs every remote call. Results go back only
 * through LiveData fields and shared preference or LibConstants writes, so screens must observe
 * the matching getter before they call a method.
 */
class UserProfileMgmtViewModel(application: Application,
                               networkHelper: NetworkHelper,
                               private val repository: KlaraRepository) : BaseViewModel2(application) {

    /**
     * These are the status codes posted as LiveData values, and observers compare them as plain
     * strings. Several methods post the literal text instead of the constant, for example
     * signUpUser and userLogin, so changing a value here also means changing every matching
     * literal in the methods below.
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

    /**
     * Returned unchanged by both getScanningWidgetStatus and getScanningWidgetStatusCode. No
     * method shown here writes it.
     */
    private var pendingCount = 0
    /**
     * This is the page counter for getSenderManagementKlaraCompanies. It is 0 before the first
     * page and is raised before each request, so it equals the number of pages loaded.
     * getOtpResendCount also returns this same field, and setPageIndex can overwrite it.
     */
    private var pageIndex = 0
    /**
     * Counts consecutive "device.is.not.register" failures in sendFcmToken. It is reset to 0 on
     * success and again when retries stop.
     */
    private var deviceRegisterRetries = 0
    /**
     * Guard for company paging. While it is true, getSenderManagementKlaraCompanies returns at
     * once. It is set before the load is launched and cleared in a finally block, and
     * setPendingRefresh can set it from outside.
     */
    private var accessGranted = false

    var userProfileData: UserProfileData? = null

    var userAddressData: UserAddressData? = null

    /**
     * Written only by setLetterboxModel and read only by getLetterboxModel. No request in this
     * class fills it.
     */
    private var letterboxModel: LetterboxModel? = null

    var userBasicInfo: UserBasicInfo? = null

    /**
     * Each request method calls this helper before launching. An offline result returns early,
     * with no loader shown and no repository call made.
     */
    private val networkMonitor: NetworkHelper = networkHelper

    /**
     * Field names do not match the getters that expose them. getUserLiveData returns
     * addressLiveData3, getSessionLiveData returns forgotPasswordEvent, getPartnersLiveData
     * returns loginResultLive, getAddressLiveData returns addressLiveData2,
     * getThirdPartyLoginState returns dunningLevelLiveData and getDeactivateLiveData returns
     * accessLive. To trace an observer, follow the getter rather than the field name.
     */
    private var addressLiveData3: MutableLiveData<Any?> = MutableLiveData()
    private var loginResultLive: MutableLiveData<Any?> = MutableLiveData()
    private var forgotPasswordEvent = MutableLiveData<Any?>()
    private var dunningLiveData = MutableLiveData<Any?>()
    private var accessListLiveData = MutableLiveData<Any?>()
    /**
     * Exposed as getSubscriptionWidgetPrice and replaceable through
     * setSubscriptionWidgetPriceLive. fetchSubscriptionWidgetPrice writes the price here.
     */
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
    /**
     * Returned by getThirdPartyLoginState, and getUserDunningLevelAPI stores its result data here.
     */
    private val dunningLevelLiveData = MutableLiveData<Any?>()
    private var userAccessLiveData = MutableLiveData<Any?>()
    /**
     * Holds the access entry chosen through selectGivenAccess, together with selectedAddressPos.
     */
    var givenUserAccessList = GivenUserAccessList()
    private var brandedFolderState = MutableLiveData<Any?>()
    private var activationLive = MutableLiveData<Any?>()
    private var addressLiveData = MutableLiveData<Any?>()
    private var addressLiveData2 = MutableLiveData<Any?>()
    /**
     * Exposed as getResendEmailState. resendEmail reports its status on the error channel instead
     * of here.
     */
    private var accountStatusEvent = MutableLiveData<Any?>()

    private val accountStatusUpdate = MutableLiveData<Any?>()
    /**
     * Filled only by getAccountStatus with the repository data, and exposed by
     * getAccountStatusLiveData.
     */
    private val accountStatus = MutableLiveData<Any?>()


    /**
     * Persists a successful login into UserSharedPreference. The stored admin entry is a JSON
     * GivenUserAccessList, and its tenant id is compared with the tenant that just logged in. If
     * they differ, all stored preferences are cleared before the new values are written. For
     * example, a stored tenant "T1" and a login for "T2" trigger clear2(). With no stored entry,
     * the comparison value is "", so any non-empty new tenant also clears.
     */
    private fun saveLoginResponse(it: ApiResult.Success<LoginResponse>) {

        // When the stored JSON has a null userAccessTenantId, toString() yields "null", and that
        // string takes part in the comparison.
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

        // This must run before the writes below, or clear2() would wipe the values just saved.
        if (getAdminData != it.data.userBasicInfo.tenantId)
            UserSharedPreference.clear2()

        // The refresh token from the response is what is kept as loginToken.
        UserSharedPreference.loginToken = it.data.refreshToken
        UserSharedPreference.userFirstName = it.data.userBasicInfo.firstName
        UserSharedPreference.userLastName = it.data.userBasicInfo.lastName
        UserSharedPreference.userEmail = it.data.userBasicInfo.email
        UserSharedPreference.tenantId = it.data.userBasicInfo.tenantId
        UserSharedPreference.userType = "ADMIN_USER"
        UserSharedPreference.newUserCreated = it.data.userBasicInfo.isCreated
        UserSharedPreference.allowToDisplayBiometricPopup = true
        UserSharedPreference.tenantId = it.data.userBasicInfo.tenantId

        // Rebuilds the admin entry from this login, so the next login's tenant comparison uses the
        // current tenant. Its type is always "ADMIN_USER".
        val getAdminUser = GivenUserAccessList().apply {
            firstName = it.data.userBasicInfo.firstName
            lastName = it.data.userBasicInfo.lastName
            email = it.data.userBasicInfo.email
            type = "ADMIN_USER"
            userAccessTenantId = it.data.userBasicInfo.tenantId
        }
        UserSharedPreference.adminUserData = Gson().toJson(getAdminUser)
    }

    /**check for maintenance**/
    private fun checkForMaintainance() {
        when {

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
            userAddressList.forEachIndexed { _, address ->
                if (address.formerAddress == true) {
                    // If "formerAddress" is true, add it to the former address list of every matching parent address
                    var isParentFound = false
                    // Attaches the former address to every top-level entry whose id matches, not
                    // just the first one.
                    filteredList.forEachIndexed { index, item ->
                        if (item.id == address.parentAddressId) {
                            // This mutates the formerUserAddressList of the address object itself,
                            // so the same objects reachable from other references see the change.
                            filteredList[index].formerUserAddressList.add(address)
                            isParentFound = true
                        }
                    }
                    // A former address whose parent has not yet been placed is kept top level and
                    // is not attached later.
                    if (!isParentFound) {
                        // If parent address doesn't exist in the filtered list, add it to the filtered list
                        filteredList.add(address)
                    }
                } else {
                    // If "formerAddress" is false, add it to the filtered list with its relevant former addresses if available
                    if (address.relationalAddressIds?.isNotEmpty() == true) {
                        // The address is appended first so that last() below refers to it while
                        // the earlier related entries are moved under it.
                        filteredList.add(address)
                        // Iterates over a snapshot because filteredList is modified inside the
                        // loop. Removing earlier entries keeps the new address in the last
                        // position.
                        ArrayList(filteredList).forEachIndexed { _, item ->
                            if (address.relationalAddressIds!!.contains(item.id)) {
                                // Remove it from the filtered list and add it to the former address list of the last address
                                filteredList.removeIf { it == item }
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

            // The returned list is the regrouped one. Callers assign it back to the profile's
            // userAddressList.
            return filteredList
        }
        // Reached only for null or empty input, which is returned unchanged.
        return userAddressList
    }


    /**forgot password**/
    fun forgotPassword(
        token: String,
        appName: String,
        param: Map<String, String>
    ) {
        // Posts RESET_PASSWORD_SUCCESS on errorLiveData when the call succeeds, so that channel
        // carries success codes as well as errors.
        when {
            !networkMonitor.isNetworkAvailable() ->
                errorLiveData.value = "no-internet-connection"

            else -> {
                launch {
                    loadingLiveData.value = true
                    when (val result = repository.forgotPassword(token, appName, param)) {
                        is ApiResult.Success -> {
                            errorLiveData.value = RESET_PASSWORD_SUCCESS
                        }
                        is ApiResult.Failure -> {
                            // Code 901 becomes "client_api_call_timeout" and skips ErrorHandler.
                            // Every other failure is handed to ErrorHandler.
                            if (result.code == 901) {
                                errorLiveData.value = "client_api_call_timeout"
                            } else ErrorHandler(result, getApplication(), errorLiveData = errorLiveData)
                        }
                    }
                    // Reached after either outcome, so the loader is always cleared once the call
                    // returns.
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
                    // The result data, not a status string, is stored into accountStatus, and
                    // failures never touch it.
                    repository.getAccountStatus().let {

                        when (it) {

                            is ApiResult.Success -> {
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

    /**
     * isShowProgress false lets this run as a background refresh with no loader toggling at either
     * end.
     */
    fun getUserDunningLevelAPI(isShowProgress: Boolean = true) {
        when {
            !networkMonitor.isNetworkAvailable() -> {
                errorLiveData.value = "no-internet-connection"
            }
            else -> {
                launch {
                    if (isShowProgress) loadingLiveData.value = true
                    when (val result = repository.getUserDunningLevel()) {
                        is ApiResult.Success -> {
                            dunningLevelLiveData.value = result.data
                        }
                        is ApiResult.Failure -> {
                            ErrorHandler(result, getApplication(), errorLiveData = errorLiveData)
                        }
                    }
                    // Posted after both success and failure, so an observer can stop waiting
                    // whether or not dunningLevelLiveData changed.
                    errorLiveData.value = GET_USER_DUNNING_LEVEL_API_COMPLETE
                    if (isShowProgress) loadingLiveData.value = false
                }
            }
        }
    }


    // ---- from UserProfileMgmtViewModel.2.kt (class UserProfileMgmtViewModel : BaseViewModel() {)
    
    private var userProfile: UserProfileData? = null
    /**
     * Holds the address passed to setUserAddressData by normalizeAddress. No other method shown
     * here reads it.
     */
    private var addressData: UserAddressData? = null
    private val userProfileLiveData: MutableLiveData<Any> = MutableLiveData()
    private var givenUserAccessList: GivenUserAccessList? = null
    private val addressListLive: MutableLiveData<Any> = MutableLiveData()
    private var addressLiveData3: MutableLiveData<Any>? = null
    private var forgotPasswordEvent: MutableLiveData<Any>? = null
    private var accessLive: MutableLiveData<Any>? = null
    private var userAccessLiveData: MutableLiveData<Any>? = null
    private var brandedFolderState: MutableLiveData<Any>? = null
    /**
     * Every method from here to validateAddressVerifyOTPCode checks this helper before launching.
     */
    private val networkMonitor = NetworkHelper()
    private var activationLive: MutableLiveData<Any>? = null
    private var pendingCount: Int = 0

    /**
     * Uses postValue throughout, so values may be set from any thread and are delivered on the
     * main thread later. Known failures become specific codes and anything unmatched falls to
     * ErrorHandler.
     */
    fun signUpUser(token: String, param: Map<String, String>) {
        if (!networkMonitor.isOnline()) {
            errorEvent.postValue("no-internet-connection")
            return
        }
        launch {
            loadingEvent.postValue(true)
            val result = repository.signUpUser(token, param)

            when {
                result is ApiResult.Success -> {
                    errorEvent.postValue("signup_user_success")
                }

                result is ApiResult.Failure -> {
                    val response = result.message
                    when {
                        // Server message "invalid.password" with HTTP 400 becomes
                        // "invalid_password", and "password.blacklisted" with 400 becomes
                        // "password_blacklisted".
                        result.code == 400 && !response.isNullOrEmpty() && response == "invalid.password" -> {
                            errorEvent.postValue("invalid_password")
                        }

                        result.code == 400 && !response.isNullOrEmpty() && response == "password.blacklisted" -> {
                            errorEvent.postValue("password_blacklisted")
                        }

                        // HTTP 409 with one of the three email-already-exists messages posts the
                        // matching signup_fail_user_already_exist_* code from the companion.
                        result.code == 409 && !response.isNullOrEmpty() && response == "email.already.exist.with.klara" -> {
                            errorEvent.postValue("signup_fail_user_already_exist_with_klara")
                        }

                        result.code == 409 && !response.isNullOrEmpty() && response == "email.already.exist.with.klp" -> {
                            errorEvent.postValue("signup_fail_user_already_exist_with_klp")
                        }

                        result.code == 409 && !response.isNullOrEmpty() && response == "email.already.exist.with.swissid" -> {
                            errorEvent.postValue("signup_fail_user_already_exist_with_swizzid")
                        }

                        // 901 is a timeout status code checked in several methods. It is matched
                        // here only after the 400 and 409 cases.
                        result.code == 901 -> {
                            errorEvent.postValue("client_api_call_timeout")
                        }

                        else -> {
                            ErrorHandler(result, resourceProvider, errorLiveData = errorEvent)
                        }
                    }
                }
            }

            // Runs after every branch, so the loader closes whatever the outcome.
            loadingEvent.postValue(false)
        }
    }

    fun getAllIndividualUserAccess(isShowProgress: Boolean) {
        if (!networkMonitor.isOnline()) {
            errorEvent.postValue("no-internet-connection")
            return
        }
        // Does no work of its own. The network check happens here and the request happens in
        // fetchAllIndividualUserAccess.
        launch { fetchAllIndividualUserAccess(isShowProgress) }
    }

    /**
     * On success the returned profile follows the shared update path and "edit_address_success" is
     * posted.
     */
    fun updateAddress(userAddressData: UserAddressData) {
        if (!networkMonitor.isOnline()) {
            errorEvent.postValue("no-internet-connection")
            return
        }

        launch {
            loadingEvent.postValue(true)
            val result = repository.updateUserAddress(userAddressData)
            when (result) {
                is ApiResult.Success -> {
                    // Stored before the list is regrouped. The regrouped list is assigned as a new
                    // list, so the stored copy keeps the list as received.
                    LibConstants.setLoggedInProfile(result.data.copy())
                    val profileData = result.data
                    // Regroups former addresses under their current ones before the profile
                    // becomes the current one.
                    profileData.userAddressList = processAddressList(profileData.userAddressList)
                    setUserProfileData(profileData)
                    LibConstants.setUserProfile(profileData)
                    errorEvent.postValue("edit_address_success")
                }

                is ApiResult.Failure -> {
                    val response = result.message
                    when {
                        // When the server cannot normalize the address, the address the user sent
                        // is handed back through senderEmailResult instead of an error.
                        // senderEmailResult reads dunningLiveData.
                        result.code == 400 && !response.isNullOrEmpty() && response == "eirene.normalizeAddress.notFound" -> {
                            senderEmailResult.postValue(userAddressData)
                        }

                        else -> {
                            ErrorHandler(result, resourceProvider, errorLiveData = errorEvent)
                        }
                    }
                }
            }.exhaustive
            loadingEvent.postValue(false)
        }
    }

    /**
     * isSuccess is passed to fetchUserProfile, which decides when and how it is invoked.
     */
    fun getUserProfile(
        tenantId: String,
        isShowProgress: Boolean,
        isSuccess: (Boolean) -> Unit
    ) {
        if (!networkMonitor.isOnline()) { errorEvent.postValue("no-internet-connection"); return }
        launch { fetchUserProfile(isShowProgress, tenantId, isSuccess) }
    }

    fun updateQRHash(qrHash: String) {
        if (!networkMonitor.isOnline()) {
            errorEvent.postValue("no-internet-connection")
            return
        }

        launch {
            loadingEvent.postValue(true)
            // The loader wraps the call. On success only the status is posted, with no data.
            when (val result = repository.markQrHashScanned(qrHash)) {
                is ApiResult.Success -> {
                    errorEvent.postValue("qr_hash_update_success")
                }

                is ApiResult.Failure -> {
                    // The failure code is posted before ErrorHandler runs, so any status
                    // ErrorHandler posts to the same channel arrives after it.
                    errorEvent.postValue("qr_hash_update_failure")
                    ErrorHandler(result, resourceProvider, errorLiveData = errorEvent)
                }
            }
            loadingEvent.postValue(false)
        }
    }

    /**
     * Returns activationLive. userLogin writes the raw error body here for blacklisted passwords.
     */
    fun getUserAccessLiveData(): MutableLiveData<Any>? {
        return activationLive
    }

    fun updateSenderDocumentBlacklist(
        senderDocumentTypeBlockData: SenderDocumentTypeBlockData
    ) {
        if (!networkMonitor.isOnline()) {
            errorEvent.postValue("no-internet-connection")
            return
        }

        // Runs on Dispatchers.IO, which is why every value in this method goes through postValue.
        launch(Dispatchers.IO) {
            loadingEvent.postValue(true)
            when (val result =
                repository.updateSenderDocumentBlacklist(senderDocumentTypeBlockData)) {
                is ApiResult.Success -> {
                    senderBlacklistLive.postValue(result.data)
                }

                is ApiResult.Failure -> {
                    // Re-emit the current value so observers restore their previous state
                    senderBlacklistLive.value?.let { senderBlacklistLive.postValue(it) }
                    ErrorHandler(result, resourceProvider, errorLiveData = errorEvent)
                }
            }
            loadingEvent.postValue(false)
        }
    }

    fun getUserProfileLiveData(): MutableLiveData<Any> {
        return userProfileLiveData
    }

    fun getUserProfileData(): UserProfileData? {
        return userProfile
    }

    /**
     * Sends the profile held by getUserProfileData(). That profile must be set first, for example
     * by a successful getUserProfile, or the !! below throws inside the coroutine.
     */
    fun updateUserProfile(tenantId: String) {
        if (!networkMonitor.isOnline()) {
            errorEvent.postValue("no-internet-connection")
            return
        }

        launch {
            loadingEvent.postValue(true)
            val result = repository.updateUserProfile(tenantId, getUserProfileData()!!)

            when (result) {
                is ApiResult.Success -> {
                    LibConstants.setLoggedInProfile(result.data.copy())
                    val profileData = result.data
                    profileData.userAddressList = processAddressList(profileData.userAddressList)
                    setUserProfileData(profileData)
                    LibConstants.setUserProfile(profileData)
                    // The returned mobile number, or "" when it is absent, is what is stored as
                    // the pending document id.
                    LibConstants.setPendingDocumentId(result.data.mobileNumber ?: "")
                    // Posted only after the profile and LibConstants are updated, so observers
                    // that read the profile on this status see the new data.
                    errorEvent.postValue("update_user_profile_success")
                }

                is ApiResult.Failure -> {
                    ErrorHandler(result, resourceProvider, errorLiveData = errorEvent)
                }
            }.exhaustive
            loadingEvent.postValue(false)
        }
    }

    fun getGivenUserAccessList(): GivenUserAccessList? {
        return givenUserAccessList
    }

    fun getUserAddressLiveData(): MutableLiveData<Any> {
        return addressListLive
    }

    companion object {
        const val USER_EMAIL_UNVERIFIED = "user_email_unverified"
        const val FCM_TOKEN_SUCCESS = "fcm_token_success"
        const val GET_USER_PROFILE_SUCCESS = "get_user_profile_success"
        const val GET_SCAN_BOT_LICENSE_KEY_SUCCESS = "get_scan_bot_license_key_success"
    }

    // ---- from UserProfileMgmtViewModel.3.kt (class UserProfileMgmtViewModel( private val networkMonitor: NetworkHelper, private val repository: KlaraRepository ) : BaseViewModel() {)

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

    /**
     * Applies a list of patch operations. It takes the same shared profile path as
     * updateUserProfile but regroups with filterUserFormerAddress and reports on getApiStatus().
     */
    fun updateUserProfileWithPatch(userProfilePatchRequestDataList: List<UserProfilePatchRequestData>){
        if(networkMonitor.isConnected()) {
            launch {
                // The loader is switched on and off through getShowLoader() here, not through
                // loadingEvent.
                getShowLoader().value = true
                when (val result = repository.updateUserProfileWithPatch(userProfilePatchRequestDataList)) {
                    is ApiResult.Success -> {
                        LibConstants.setLoggedInProfile(result.data().copy())
                        val data: UserProfileData = result.data()
                        data.userAddressList = filterUserFormerAddress(data.userAddressList)
                        setUserProfileData(data)
                        LibConstants.setUserProfile(data)
                        getApiStatus().value = "update_user_profile_success"
                    }
                    is ApiResult.Failure -> ErrorHandler(result, getErrorMessage(), statusLiveData = getApiStatus())
                }.exhaustive
                getShowLoader().value = false
            }
        } else {
            getApiStatus().value = "no-internet-connection"
        }
    }

    fun getGivenUserAccessList2(): GivenUserAccessList? {
        return givenUserAccessList
    }

    /**
     * The loader parameter is forwarded to the repository unchanged, while the screen loader is
     * always shown. The result data is written to getUserAddressLiveData(), which is
     * addressListLive.
     */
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

    /**
     * Success stores the login through handleLoginSuccess before posting
     * "user_login_request_success", so observers can rely on the stored session. Failures are
     * split by HTTP code: 406 goes to the second factor screen, 400, 403, 429 and 901 get
     * dedicated handling, and everything else is reported as a login failure.
     */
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
                            // Expects keys "resendtime" and "mobileNumber" in the error body. A
                            // missing key or a non-numeric resend time throws, the stack trace is
                            // printed, and navigation to the OTP screen still happens.
                            try {
                                val errorMobileNumber = Extensions.parseKeyValuePairs(result.errorBody())
                                val resendTime = errorMobileNumber["resendtime"]
                                // For a body whose "resendtime" is "30", the stored resend time is
                                // 30L.
                                SharedPreferenceUtils.setOtpResendTime(resendTime!!.toLong())
                                LibConstants.setPendingDocumentId(errorMobileNumber["mobileNumber"]!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            getApiStatus().value = "navigate_to_2fa_otp"
                        } else {
                            val errorBody = result.errorMessage()
                            if (result.code() == 400 && !errorBody.isNullOrEmpty() && errorBody == "invalid.password.blacklisted") {
                                // A blacklisted password posts the raw error body to
                                // activationLive instead of a status code, so the observer
                                // receives server data.
                                getUserAccessLiveData().value= result.errorBody()
                            } else if (result.code() == 403 && !errorBody.isNullOrEmpty() && errorBody == "inactivated.user") {
                                getApiStatus().value = "user_email_unverified"
                            } else if (result.code() == 429) {
                                // Rate limiting goes to the error message channel as a string id,
                                // not to getApiStatus().
                                getErrorMessage().value = ErrorCode.StringIds.tooManyRequests
                            } else if (result.code() == 901) {
                                getApiStatus().value="client_api_call_timeout"
                            } else {
                                // The generic failure code is posted before ErrorHandler, which
                                // may then post its own status to the same channel.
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

    /**
     * Both getters return the same field, pendingCount.
     */
    fun getScanningWidgetStatus(): Int{
        return pendingCount
    }
    fun getScanningWidgetStatusCode(): Int{
        return pendingCount
    }

    fun getUserScanningWidgetStatus(isShowProgress: Boolean, isShowCustomProgress: Boolean){
        if(networkMonitor.isConnected()) {
            launch {
                // Passes this view model so the staged helper can post status and loader values
                // itself. No loader is toggled here.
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
                        // The shared client is signed out only after the server logout succeeds.
                        // If no instance exists, the safe call skips it and the status is still
                        // posted.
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

    /**
     * Returns deleteAddressLiveData. editOrRemoveGivenAccess posts the affected list position
     * here.
     */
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
                        // ErrorHandler runs first and the fail code is set last, so the final
                        // status value on failure is always "validate_address_verify_otp_fail".
                        ErrorHandler(result, getErrorMessage(), statusLiveData = getApiStatus())
                        getApiStatus().value = "validate_address_verify_otp_fail"
                    }
                }.exhaustive
                getShowLoader().value = false
            }
        } else {
            getApiStatus().value = "no-internet-connection"
        }
    }

    /**
     * Returns pageIndex, the same counter that company paging advances.
     */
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


    // ---- from UserProfileMgmtViewModel.4.kt (class UserProfileMgmtViewModel : BaseViewModel2() {)
    var isEnabled: Boolean = false
        /**
         * Outside code can read isEnabled but cannot assign it, because the setter is private.
         */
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
    /**
     * Receives the data of a successful getKLPRefreshToken call.
     */
    var klpRefreshTokenResult: MutableLiveData<Any> = MutableLiveData()
    private val addressVerifyLiveData: MutableLiveData<Any> = MutableLiveData()
    private val badgeCountLive: MutableLiveData<Any> = MutableLiveData()
    /**
     * The fail code is handed over before ErrorHandler, the reverse of
     * validateAddressVerifyOTPCode, so here ErrorHandler's output comes last on failure.
     */
    fun validateMobileVerifyOTPCode(
        deviceId: String,
        verifyOTPData: VerifyOTPData
    ) {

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

    /**
     * On success, the profile returned by the server follows the shared update path and
     * "address_verify_success" is reported.
     */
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

    /**
     * A failure hands over an empty list instead of an error, so observers cannot tell a failed
     * request from an empty whitelist.
     */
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
            // Passes swipe and this view model to loadGivenUserAccessList, which does the request
            // and reporting.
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
            // hasAccess is forwarded to the repository with the entry. Success hands the raw
            // result data to giveAccessResult.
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

            // No ErrorHandler runs here. For HTTP 500 the text "500" goes to errorMessage(); for
            // any other failure the server message goes there.
            when (result) {
                is ApiResult.Success -> klpRefreshTokenResult.m(result.data)
                is ApiResult.Failure -> {
                    if (result.code == 500) {
                        errorMessage().m(result.code.toString())
                    } else {
                        errorMessage().m(result.message)

                    }
                }
            }
            loadingState().m(false)
        }
    }

    fun getKLPTenantID(bearerToken: String, appName: String, language: String) {
        if (!networkMonitor.isNetworkAvailable()) {
            responseStatus().m("no-internet-connection")
            return
        }

        // The loader is switched on before the coroutine starts and again inside it, so it shows
        // even before the launch runs.
        loadingState().m(true)
        launch {

            loadingState().m(true)
            ResultDispatcher.exhaustive(when (val result =
                repository.getKlpSecondaryTenantId(bearerToken, appName, language)) {
                is ApiResult.Success -> {
                    // The tenant id is saved by storeTenantId before "tenant_id_received" is
                    // reported, so observers can read it straight away.
                    storeTenantId(result)
                    responseStatus().m("tenant_id_received")
                }

                is ApiResult.Failure -> {
                    ErrorHandler(
                        result,
                        errorEvent(),
                        errorLiveData = responseStatus()
                    )

                    // Handed over after ErrorHandler, so it is the last status on failure.
                    responseStatus().m("tenant_id_failed")
                }
            })
            loadingState().m(false)
        }
    }

    /**
     * SIGNUP_FAIL_SWIZZID_EXISTS and the other SIGNUP_FAIL constants carry the same values as the
     * codes posted in signUpUser.
     */
    companion object {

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


    // ---- from UserProfileMgmtViewModel.5.kt (class UserProfileMgmtViewModel( private val repository: KlaraRepository, private val networkMonitor: NetworkHelper ) : BaseViewModel() {)

    fun normalizeAddress(addressData: UserAddressData) {
        // Unlike most methods, this one checks isConnected() first and handles the offline case in
        // the else branch.
        if (networkMonitor.isConnected()) {
            launch {
                loadingLiveData.value = true
                when (val result = repository.normalizeAddress(addressData)) {
                    is ApiResult.Success -> {
                        val userAddressData = result.data
                        // The normalized address does not carry these fields, so they are taken from the input
                        userAddressData.gender = addressData.gender
                        userAddressData.description = addressData.description
                        // The normalized address, with the copied fields, is kept through
                        // setUserAddressData before the success code is posted.
                        setUserAddressData(userAddressData)
                        getErrorLiveData().value = "normalize_address_success"
                    }
                    is ApiResult.Error -> {
                        // HTTP 400 with "invalid.address.normalised" hands the input address to
                        // getSenderEmailResult() so the caller gets its own data back. Other
                        // errors go to ErrorHandler.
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

    /**
     * On success the status code is posted before the result data reaches
     * getUserProfileLiveData(), so an observer of the status must not expect the data to be there
     * yet.
     */
    fun pinBrandedFolderUsingQrToken(qrToken: String) {
        if (networkMonitor.isConnected()) {
            launch {
                loadingLiveData.value = true
                when (val result = repository.pinBrandedFolderUsingQrCode(qrToken)) {
                    is ApiResult.Success -> {
                        getErrorLiveData().value = "pin_branded_success"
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

    /**
     * Returns dunningLevelLiveData, the field getUserDunningLevelAPI fills.
     */
    fun getThirdPartyLoginState(): MutableLiveData<Any> {
        return dunningLevelLiveData
    }

    fun putThirdPartyLoginToken(thirdPartyTokenRequest: ThirdPartyLoginTokenRequest, senderTenantId: String) {
        if (networkMonitor.isConnected()) {
            launch {
                loadingLiveData.value = true
                // Success posts nothing, so only the loader change and the absence of an error
                // show that the call finished.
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

    /**
     * There is no network check, and it runs in viewModelScope directly. The loader is set on the
     * caller's thread before the launch and cleared when the result has been handled.
     */
    fun getLoginUseCase(email: String) {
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
                        // Non-enforced SSO also needs a providerId; the !! throws if it is null.
                        getAccessLiveData().value = senderLoginIdentifierRes.sso!!.authServiceProviderType
                        getProviderIdLiveData().value = senderLoginIdentifierRes.sso!!.providerId!!
                    }
                }
                .onFailure {
                    // Any failure of the identifier lookup is reported as a generic login failure.
                    getErrorLiveData().value = USER_LOGIN_REQUEST_FAIL
                }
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

    /**
     * Returns accountStatusEvent. resendEmail itself reports on getErrorLiveData(), not here.
     */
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
                        // RESEND_EMAIL_FAILURE is set before ErrorHandler runs, so any message
                        // ErrorHandler writes follows it.
                        getErrorLiveData().value = RESEND_EMAIL_FAILURE
                        ErrorHandler(result, getApiErrorLiveData(), errorLiveData = getErrorLiveData())
                    }
                }.exhaustive
                loadingLiveData.value = false
            }
        } else
            getErrorLiveData().value = "no-internet-connection"
    }


    /**
     * Asks the server to send a mobile verification code. Success only posts
     * "get_mobile_otp_success"; the code itself is checked later by validateMobileVerifyOTPCode.
     */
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
     * RESEND_EMAIL_SUCCESS and RESEND_EMAIL_FAILURE are posted by resendEmail, and
     * USER_LOGIN_REQUEST_FAIL by getLoginUseCase.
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


    // ---- from UserProfileMgmtViewModel.6.kt (class UserProfileMgmtViewModel(private val repository: KlaraRepository) : BaseViewModel2() {)

    private val networkMonitor = NetworkHelper()

    companion object {

        const val USER_GET_PHONE_REQUEST_SUCCESS = "user_get_phone_request_success"

        const val ADDRESS_VERIFY_SUCCESS = "address_verify_success"
        const val NORMALIZE_ADDRESS_SUCCESS = "normalize_address_success"
        const val TERMS_AND_CONDITIONS_ACCEPTED = "terms_and_conditions_accepted"
        const val TERMS_AND_CONDITIONS_NOT_ACCEPTED =
            "terms_and_conditions_not_accepted"

        const val ADD_ADDRESS_SUCCESS = "add_address_success"
        const val EDIT_ADDRESS_SUCCESS = "edit_address_success"

        const val SET_INVOICING_ADDRESS_SUCCESS = "set_invoicing_address_success"

        const val DISPLAY_FORCE_UPDATE_FOR_MAJOR_UPDATE =
            "display_force_update_for_major_update"
        const val MAJOR_UPDATE_NOT_REQUIRE = "major_update_not_require"
        const val GET_USER_PROFILE_SUCCESS = "get_user_profile_success"
        const val UNREAD_BADGE_COUNT_FAILURE = "unread_badge_count_failure"
        const val DELETE_USER_ACCOUNT_CLEAR_STORAGE_FAIL =
            "delete_user_account_clear_storage_fail"

        const val GET_SENDER_ACTIVATE_REQUEST_SUCCESS = "get_sender_activate_request_success"
        const val USER_EMAIL_UNVERIFIED = "user_email_unverified"

        const val FCM_TOKEN_SUCCESS = "fcm_token_success"
        const val PIN_BRANDED_SUCCESS = "pin_branded_success"
        const val GET_SCAN_BOT_LICENSE_KEY_SUCCESS = "get_scan_bot_license_key_success"

        const val FCM_UPDATE_SUCCESS = "fcm_update_success"

        const val INVALID_PASSWORD = "invalid_password"
    }
    private var forgotPasswordEvent = MutableLiveData<Any>()
    private var dunningLiveData = MutableLiveData<Any?>()
    private var blackListResult = MutableLiveData<Any?>()
    private var accessLive = MutableLiveData<Any?>()
    private val userProfileLiveData = MutableLiveData<Any?>()
    private var addressLiveData3 = MutableLiveData<Any?>()
    private val addressListLive = MutableLiveData<Any?>()
    private val addressVerifyLiveData = MutableLiveData<Any?>()
    private var letterboxModel: LetterboxModel? = null
    private var userProfile: UserProfileData? = null
    private var addressData: UserAddressData? = null
    private val loginStatus = MutableLiveData<Any?>()

    fun clearErrorEvent() {
        userProfileLiveData.o(null)
    }


    /**
     * A computed getter that reads dunningLiveData on each access, so replacing that field through
     * setDunningLiveData changes what this returns.
     */
    val senderEmailResult: MutableLiveData<Any?>
        get() = dunningLiveData

    /**
     * Reads userAccessLiveData on each access. setAppFeatureLiveData replaces that field, which
     * also changes what this returns.
     */
    val fcmTokenResult: MutableLiveData<Any?>
        get() = userAccessLiveData

    /**
     * Reads brandedFolderState on each access, a field that setMajorUpdateLiveData replaces.
     */
    val fcmRevokeResult: MutableLiveData<Any?>
        get() = brandedFolderState

    private var userAccessLiveData = MutableLiveData<Any?>()

    /**
     * Success hands result.toString(), the string form of the whole result object, to
     * senderEmailResult, not a parsed value.
     */
    fun resendEmailToUser(itemData: GivenUserAccessList) {
        if (!networkMonitor.isConnected()) {
            errorEvent().m("no-internet-connection")
            return
        }

        launch {
            loader().m(true)
            when (val result = repository.resendEmailToShareAccess(itemData)) {
                is ApiResult.Success -> {
                    senderEmailResult.m(result.toString())
                }
                is ApiResult.Failure -> ErrorHandler(result, apiErrorEvent(), msg = errorEvent())
                else -> {}
            }
            loader().m(false)
        }
    }

    private var pageIndex: Int = 0

    private var brandedFolderState = MutableLiveData<Any?>()

    /**
     * The value can be read from outside but is changed only by sendFcmToken.
     */
    var deviceRegisterRetries = 0
        private set

    /**
     * The repository takes fcmToken before appName, the reverse of this method's parameter order,
     * so both signatures must be kept in step.
     */
    fun revokeFcmToken(token: String, email: String, appName: String, fcmToken: String, appVersion: Double) {
        if (!networkMonitor.isConnected()) {
            errorEvent().m("no-internet-connection")
            return
        }
        launch {
            when (val result = repository.revokeFcmToken(token, email, fcmToken, appName, appVersion)) {
                is ApiResult.Success -> {
                    // The saved-token flag is cleared only after a successful revoke, so a failed
                    // revoke leaves it as it was.
                    UserSharedPreference.setFcmTokenSaved(false)
                    errorEvent().m("revoke_fcm_success")
                }
                is ApiResult.Failure -> {
                    // The fail code is handed over first and ErrorHandler's output follows it.
                    errorEvent().m("fcm_revoke_fail")
                    ErrorHandler(result, apiErrorEvent(), msg = errorEvent())
                }
            }.exhaustive
        }
    }

    fun searchSenderBlackList(searchString: String) {
        if (!networkMonitor.isConnected()) {
            errorEvent().m("no-internet-connection")
            return
        }

        // Runs on Dispatchers.IO and parses every element of the JSON array with a fresh Gson,
        // keeping the response order.
        launch(Dispatchers.IO) {
            loader().m(true)
            when (val result = repository.searchSender(searchString)) {
                is ApiResult.Success -> {
                    val resultList = ArrayList<Any>()
                    val responseArray =
                        result.data as JsonArray
                    responseArray.forEach {
                        // A non-null "href" marks a company known to the service
                        if (it.r().a0("href") !is i_2) {
                            // Elements on this branch become SenderManagementCompanyData; the
                            // others become SenderManagementKlaraCompany. The list mixes both
                            // types, so consumers must check each item's type.
                            val paymentMethodData = Gson().fromJson(
                                it,
                                SenderManagementCompanyData::class.java
                            )
                            resultList.add(paymentMethodData)
                        } else {
                            val paymentMethodData = Gson().fromJson(
                                it,
                                SenderManagementKlaraCompany::class.java
                            )
                            resultList.add(paymentMethodData)
                        }
                    }
                    // The parsed results are handed to senderBlacklistLive, while the failure
                    // branch below works on senderSearchResult.
                    senderBlacklistLive.m(resultList)
                }
                is ApiResult.Failure -> {
                    // On failure the current search result, if any, is handed over again before
                    // ErrorHandler runs.
                    senderSearchResult.value?.let { senderSearchResult.m(it) }
                    ErrorHandler(result, apiErrorEvent(), msg = errorEvent())
                }
                else -> {}
            }
            loader().m(false)
        }
    }

    fun getGalleRoLicenseKey() {
        if (!networkMonitor.isConnected()) {
            errorEvent().m("no-internet-connection")
            return
        }
        launch {
            loader().m(true)
            when (val result = repository.getGalleRoLicenseKey()) {
                is ApiResult.Success -> {
                    // The result data is converted with Gson and then toString before storing, so
                    // the stored key is that converted text.
                    val galleRoLicense = Gson().u((result.data)).toString()
                    GalleRoPreference.setGalleRoLicenseKey(galleRoLicense)
                    // Subfolder visibility is enabled only when the key was stored. A failure does
                    // nothing, not even error reporting.
                    LibConstants.setSubfolderVisible(true)
                }
                is ApiResult.Failure -> {
                }
                else -> {}
            }

            loader().m(false)
        }

    }

    fun sendFcmToken(token: String, email: String, appName: String, fcmToken: String, appVersion: Double) {
        if (!networkMonitor.isConnected()) {
            errorEvent().m("no-internet-connection")
            return
        }
        // No loader is shown for this call, and each retry below is a fresh call that checks the
        // network again and launches its own coroutine.
        launch {
            when (val result = repository.sendFcmToken(token, email, fcmToken, appName, appVersion)) {
                is ApiResult.Success -> {
                    // A success resets the retry counter, so the next registration failure gets
                    // three more attempts.
                    deviceRegisterRetries = 0
                    UserSharedPreference.setFcmTokenSaved(true)
                    errorEvent().m("fcm_token_success")
                }
                is ApiResult.Failure -> {
                    // Retry registration a limited number of times while notifications are enabled
                    if (result.code == 500 && !result.message.isNullOrEmpty() && result.message == "device.is.not.register") {
                        ++deviceRegisterRetries
                        // Counts 1 to 3 retry, so at most three extra requests are sent and the
                        // fourth such failure posts "fcm_enable_fail". The counter starts again
                        // after a success or a final failure. Other failures post "fcm_enable_fail".
                        if (deviceRegisterRetries >= 1 && deviceRegisterRetries < 4 && UserSharedPreference.getNotificationSetting()) {
                            // The retry reuses the same arguments, and it happens only while the
                            // notification setting is on.
                            sendFcmToken(token, email, appName, fcmToken, appVersion)
                        } else {
                            deviceRegisterRetries = 0
                            errorEvent().m("fcm_enable_fail")
                        }
                    } else {
                        errorEvent().m("fcm_enable_fail")
                    }
                }
                else -> {}
            }

        }

    }

    fun getScanningServiceURL(reset: Boolean) {
        if (!networkMonitor.isConnected()) {
            errorEvent().m("no-internet-connection")
            return
        }

        launch {
            loader().m(true)

            when (val result = repository.getScanningServiceURL(reset)) {
                is ApiResult.Success -> {
                    // The cast throws inside the coroutine if the data is of any other type.
                    val `object` = result.data as n_2
                    scanningServiceUrl.m(`object`.M())
                }
                is ApiResult.Failure -> {
                    ErrorHandler(result, apiErrorEvent(), msg = errorEvent())
                }
                else -> {}
            }
            loader().m(false)
        }
    }


    // ---- from UserProfileMgmtViewModel.7.kt (class UserProfileMgmtViewModel(libApplication: Application) :BaseViewModel2(libApplication) {)
    lateinit var userProfile: UserProfileData
    lateinit var addressData: UserAddressData
    private lateinit var networkMonitor: NetworkHelper
    lateinit var addressLiveData2: MutableLiveData<Any?>
    lateinit var addressLiveData3: MutableLiveData<Any?>
    lateinit var forgotPasswordEvent: MutableLiveData<Any?>
    val accessLive = MutableLiveData<Any?>()
    private val accessListLive = MutableLiveData<Any?>()
    /**
     * The pair holds the page count loaded so far and the grouped company list built by
     * LibUtilities.groupByFirstLetter.
     */
    val senderCompaniesLive = MutableLiveData<Pair<Int, List<Any?>>>()
    lateinit var givenUserAccessList: GivenUserAccessList
    lateinit var activationLive: MutableLiveData<Any?>
    lateinit var senderBlacklistLive: MutableLiveData<Any?>
    lateinit var invoicingLive: MutableLiveData<Any?>
    /**
     * pendingCount, pageIndex and accessGranted are public here, so outside code can change the
     * paging state directly.
     */
    var pendingCount = 0
    var pageIndex = 0
    var accessGranted = false

    companion object {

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
        const val DELETE_SCANNING_WIDGET_SUBSCRIPTION_SUCCESS =
            "delete_scanning_widget_subscription_success"
        const val GET_SCAN_BOT_LICENSE_KEY_SUCCESS = "get_scan_bot_license_key_success"
        const val CHANGE_USER_LOGIN_SUCCESS = "change_user_login_success"

        const val FCM_TOKEN_SUCCESS = "fcm_token_success"
        const val FCM_UPDATE_SUCCESS = "fcm_update_success"
        const val FCM_REVOKE_FAIL = "fcm_revoke_fail"

        const val REGISTER_REQUEST_SUCCESS = "register_request_success"
        const val SET_INVOICING_ADDRESS_SUCCESS = "set_invoicing_address_success"


        const val GET_USER_PROFILE_SUCCESS = "get_user_profile_success"

        const val GET_USER_SCANNING_WIDGET_STATUS_SUCCESS =
            "get_user_scanning_widget_status_success"
    }

    /**
     * The returned profile goes through the shared update path and is assigned to userProfile
     * directly. Success reports UPDATE_USER_PROFILE_SUCCESS, the same code as a profile edit.
     */
    fun sendMailForEmailActivation(additionalEmailModel:AdditionalEmailModel) {

        if (!networkMonitor.isConnected()){
            messageLiveData.postValue("no-internet-connection")
            return
        }

        launch {
            loadingLiveData.postValue(true)

            val onResult = klaraRepository.sendEmailActivation(additionalEmailModel)

            when (onResult) {
                is ApiResult.Success -> {

                    var data = onResult.data

                    // The copy is stored before prepareAddressList replaces the list, so it keeps
                    // the list as received.
                    LibConstants.setLoggedInProfile(data.copy())

                    data.userAddressList = prepareAddressList(data.userAddressList)

                    userProfile = data
                    LibConstants.setUserProfile(data)

                    messageLiveData.postValue(UPDATE_USER_PROFILE_SUCCESS)

                }
                is ApiResult.Failure -> {
                    ErrorHandler(onResult, errorLiveData, messageLiveData = messageLiveData)
                }
            }.exhaustive



            loadingLiveData.postValue(false)
        }
    }

    fun sendUpdateDevice(
        token: String,
        email: String,
        appName: String,
        fcmToken: String,
        longitude: Double
    ) {
        if (!networkMonitor.isConnected()){
            messageLiveData.postValue("no-internet-connection")
            return
        }
        launch {
            // The value named longitude is passed in the last position of sendUpdateDeviceToken.
            // No loader is shown.
            val onResult = klaraRepository.sendUpdateDeviceToken(token, email, fcmToken, appName, longitude)

            when (onResult) {
                is ApiResult.Success -> {
                    messageLiveData.postValue(FCM_UPDATE_SUCCESS)
                }
                is ApiResult.Failure -> {
                    // Every failure is reported as "fcm_enable_fail", with no ErrorHandler call.
                    messageLiveData.postValue("fcm_enable_fail")
                }
            }.exhaustive

        }

    }

    fun getSenderDocumentBlacklist(companyId: String) {
        if (!networkMonitor.isConnected()){
            messageLiveData.postValue("no-internet-connection")
            return
        }
        launch(Dispatchers.IO) {
            loadingLiveData.postValue(true)

            val onResult = klaraRepository.getSenderDocumentBlacklist(companyId)

            when (onResult) {
                is ApiResult.Success -> {
                    senderBlacklistLive.postValue(onResult.data)
                }
                is ApiResult.Failure -> {
                    ErrorHandler(onResult, errorLiveData, messageLiveData = messageLiveData)
                }
            }

            loadingLiveData.postValue(false)
        }
    }

    /**
     * Loads the next page of ten companies. For example, the first call requests offset 0 and sets
     * pageIndex to 1, and the second requests offset 10 and sets pageIndex to 2. A failure lowers
     * pageIndex again, so the next call retries the same offset.
     */
    fun getSenderManagementKlaraCompanies() {

        if(accessGranted)
            return

        // An empty loaded list means there is nothing more to fetch
        if(senderCompaniesLive.value?.second?.isEmpty() == true) {
            return
        }

        if (!networkMonitor.isConnected()){
            messageLiveData.postValue("no-internet-connection")
            return
        }

        // Set before the launch so that a second call made before the coroutine starts is already
        // rejected.
        accessGranted = true

        launch {
            loadingLiveData.postValue(true)

            // Pages hold ten companies each
            val distributeTotalCount = pageIndex * 10

            ++pageIndex

            try{
                try {

                    val onResult = klaraRepository.getSenderManagementKlaraCompanies(10 ,distributeTotalCount)

                    when (onResult) {
                        is ApiResult.Success -> {
                            val shortDocList = onResult.data
                            // The first page is grouped fresh. Later pages pass the last item of
                            // the current list so grouping by first letter can continue from it,
                            // which needs senderCompaniesLive to already hold a value.
                            val accumulated = if (pageIndex == 1 ) {
                                LibUtilities.groupByFirstLetter(shortDocList)
                            } else {
                                val current = senderCompaniesLive.value!!
                                // The last item is cast to SenderManagementKlaraCompany, so the
                                // list must end with that type.
                                val lastItem = current.second[current.second.size - 1]

                                LibUtilities.groupByFirstLetter(shortDocList, true, lastItem as SenderManagementKlaraCompany)
                            }

                            senderCompaniesLive.postValue(Pair(pageIndex, accumulated))
                        }

                        is ApiResult.Failure -> {
                            // Undoing the increment keeps pageIndex equal to the number of pages
                            // actually loaded.
                            --pageIndex
                            ErrorHandler(onResult, errorLiveData, messageLiveData = messageLiveData)
                        }
                    }
                }
                catch (ex:Exception){

                    ex.printStackTrace()
                    --pageIndex

                    // An exception is reported as a Failure with message "" and code -1, after
                    // pageIndex has been rolled back.
                    val onResult = ApiResult.Failure("", -1)
                    ErrorHandler(onResult, errorLiveData, messageLiveData = messageLiveData)
                }

            }
            finally {
                // Cleared in finally so that an exception cannot leave paging blocked forever.
                accessGranted = false
            }

            // The loader is cleared only after the guard is released.
            loadingLiveData.postValue(false)

        }
    }

    /**
     * The returned profile follows the shared update path, with the copy stored before
     * prepareAddressList, and SET_INVOICING_ADDRESS_SUCCESS is reported.
     */
    fun setInvoicingAddress(userAddressData: UserAddressData) {
        if (!networkMonitor.isConnected()){
            messageLiveData.postValue("no-internet-connection")
            return
        }
        launch {
            loadingLiveData.postValue(true)

            val onResult = klaraRepository.setInvoicingAddress(userAddressData)

            when (onResult) {
                is ApiResult.Success -> {
                    var data = onResult.data

                    LibConstants.setLoggedInProfile(data.copy())

                    data.userAddressList = prepareAddressList(data.userAddressList)

                    userProfile = data
                    LibConstants.setUserProfile(data)

                    messageLiveData.postValue(SET_INVOICING_ADDRESS_SUCCESS)

                }
                is ApiResult.Failure -> {
                    ErrorHandler(onResult, errorLiveData, messageLiveData = messageLiveData)
                }
            }.exhaustive

            loadingLiveData.postValue(false)

        }

    }



    // ---- from UserProfileMgmtViewModel.8.kt (class UserProfileMgmtViewModel  : BaseViewModel2() {)
    private var accessGranted = false

    private val repository: KlaraRepository
    private val networkMonitor: NetworkHelper

    private lateinit var loginResultLive: MutableLiveData<Any>
    private lateinit var brandedFolderState: MutableLiveData<Any>
    private lateinit var addressLiveData: MutableLiveData<Any>
    private lateinit var addressLiveData2: MutableLiveData<Any>
    private lateinit var addressLiveData3: MutableLiveData<Any>
    private lateinit var userProfileLiveData: MutableLiveData<Any>

    private lateinit var forgotPasswordEvent: MutableLiveData<Any>

    private val addressLive: MutableLiveData<Any>

    private lateinit var userAccessLiveData: MutableLiveData<Any>

    private lateinit var dunningLiveData: MutableLiveData<Any>

    private val addressListLive: MutableLiveData<Any>

    private val badgeCountLive: MutableLiveData<Any>

    private lateinit var accessListLiveData: MutableLiveData<Any>


    private val blackListResult: MutableLiveData<Any>

    private lateinit var accessLive: MutableLiveData<Any>

    companion object {

        const val PASSWORD_BLACKLISTED = "password_blacklisted"
        const val REVOKE_FCM_SUCCESS = "revoke_fcm_success"
        const val FCM_TOKEN_SUCCESS = "fcm_token_success"
        const val ADD_ADDRESS_SUCCESS = "add_address_success"
        const val VALIDATE_MOBILE_VERIFY_OTP_SUCCESS = "validate_mobile_verify_otp_success"
        const val VALIDATE_MOBILE_VERIFY_OTP_FAIL = "validate_mobile_verify_otp_fail"
        const val DELETE_USER_ACCOUNT_CLEAR_STORAGE_FAIL = "delete_user_account_clear_storage_fail"

        const val NORMALIZE_ADDRESS_SUCCESS = "normalize_address_success"

        const val DELETE_SCANNING_WIDGET_SUBSCRIPTION_SUCCESS="delete_scanning_widget_subscription_success"
        const val QR_HASH_UPDATE_FAILURE="qr_hash_update_failure"


        const val CHANGE_USER_LOGIN_SUCCESS = "change_user_login_success"
        const val GET_USER_ACCESS_LIST = "get_user_access_list"
        const val ADDRESS_VERIFY_SUCCESS = "address_verify_success"
        const val GET_USER_DUNNING_LEVEL_API_COMPLETE = "get_user_dunning_level_api_complete"
        const val DEACTIVATE_ADDRESS_SUCCESS = "deactivate_address_success"
        const val DELETE_ADDRESS_SUCCESS = "delete_address_success"
        const val VALIDATE_ADDRESS_VERIFY_OTP_SUCCESS = "validate_address_verify_otp_success"
        const val VALIDATE_ADDRESS_VERIFY_OTP_FAIL = "validate_address_verify_otp_fail"
        const val TENANT_ID_FAILED = "tenant_id_failed"
        const val TENANT_ID_RECEIVED = "tenant_id_received"
        const val GET_SCAN_BOT_LICENSE_KEY_SUCCESS="get_scan_bot_license_key_success"


    }
    private var userProfile: UserProfileData? = null
    private var addressData: UserAddressData? = null
    private var letterboxModel: LetterboxModel? = null

    fun setLetterboxModel(letterboxModel: LetterboxModel?) {
        this.letterboxModel = letterboxModel
    }


    /**
     * Success posts ADD_ADDRESS_SUCCESS only. The stored profile is not refreshed here, so callers
     * must reload it to see the new address.
     */
    fun addAddress(userAddressData: UserAddressData) {
        if (!networkMonitor.isNetworkAvailable()){
            getResponseResult().setValue("no-internet-connection");
            return
        }
        launch {
            getLoaderState().value=true //show loader
            val response=repository.addAddress(userAddressData)
            when(response){
                is ApiResult.Success->{
                    getResponseResult().value= ADD_ADDRESS_SUCCESS
                }
                is ApiResult.Failure->{
                    ErrorHandler(response,getErrorResult(),responseResult = getResponseResult())
                }
            }.exhaustive
            getLoaderState().value=false //hide loader
        }
    }

    fun getAddressLiveData(): MutableLiveData<Any> {
        return addressLiveData2
    }

    /**
     * Replacing this field also changes what the senderEmailResult getter returns.
     */
    fun setDunningLiveData(dunningLiveData: MutableLiveData<Any>) {
        this.dunningLiveData = dunningLiveData
    }

    /**
     * Requires itemData.userAccessTenantId to be non-null, because both !! uses throw otherwise.
     * On success, the stored tenant and identity switch to the chosen entry.
     */
    fun changeUserLogin(itemData: GivenUserAccessList) {
        if (!networkMonitor.isNetworkAvailable()){
            getResponseResult().setValue("no-internet-connection");
            return
        }
        launch {
            getLoaderState().value=true //show loader
            val response = repository.changeUserLogin(itemData.userAccessTenantId!!)
            when(response){
                is ApiResult.Success->{

                    val id = itemData.userAccessTenantId!!
                    UserSharedPreference.setTenantId(id)
                    UserSharedPreference.setUserFirstName(itemData.firstName)
                    UserSharedPreference.setUserLastName(itemData.lastName)
                    UserSharedPreference.setUserEmail(itemData.email)
                    UserSharedPreference.setUserType(itemData.type)

                    // The selected positions are cleared before success is reported, so no
                    // selection from the previous tenant remains.
                    LibConstants.getSelectedPositions().clear()
                    getResponseResult().setValue(CHANGE_USER_LOGIN_SUCCESS)
                }
                is ApiResult.Failure->{
                    ErrorHandler(response,getErrorResult(),responseResult = getResponseResult())
                }
            }
            getLoaderState().value=false //hide loader
        }
    }

    fun getAccessListLiveData(): MutableLiveData<Any> {
        return accessListLiveData
    }

    fun checkAppFeatures(){
        if (!networkMonitor.isNetworkAvailable()){
            getResponseResult().setValue("no-internet-connection");
            return
        }
        launch {
            val response=repository.checkAppFeatures()
            when(response){
                is ApiResult.Success->{
                    // The response data is stored as JSON through setBankFeature. A failure is
                    // ignored and leaves the stored value unchanged.
                    UserSharedPreference.setBankFeature(Gson().toJson(response.data))
                }
                is ApiResult.Failure->{
                }
            }.exhaustive
        }
    }

    fun getSessionLiveData(): MutableLiveData<Any> {
        return forgotPasswordEvent
    }

    /**
     * Replacing userAccessLiveData also changes what the fcmTokenResult getter returns.
     */
    fun setAppFeatureLiveData(appFeatureLiveData: MutableLiveData<Any>) {
        this.userAccessLiveData = appFeatureLiveData
    }


    /**
     * Sync is marked as running before the request is launched. Nothing in this method clears that
     * mark.
     */
    fun checkAppVersionForMajorUpdate(
        buildName: String,
        appVersionNumber: Int
    ) {
        if (!networkMonitor.isNetworkAvailable()){
            getResponseResult().setValue("no-internet-connection");
            return
        }
        LibConstants.setSyncRunning(true)
        launch{
            getLoaderState().value = false

            when (val response = repository.checkAppVersionForMajorUpdate(buildName)) {
                is ApiResult.Success -> {
                    //get data and compare
                    val fileName=response.data.versionNo
                    // versionNo must be numeric or toInt() throws. For example, "120" against
                    // appVersionNumber 118 takes the update path, while "118" posts
                    // "major_update_not_require".
                    if (fileName.toInt() > appVersionNumber){
                        LibConstants.setPendingUploadPath(fileName)
                        // Only the exact string "true" forces the update. Any other value,
                        // including null, shows the optional alert.
                        if (response.data.isForceUpdate=="true"){
                            getResponseResult().value= "display_force_update_for_major_update"
                        }else{
                            getResponseResult().setValue(
                                "display_alert_for_major_update"
                            )
                        }

                    }else{
                        //manage no update required case
                        getResponseResult().value= "major_update_not_require"
                    }
                }
                is ApiResult.Failure -> {
                    // Only 405 gets handling, through handleMethodNotAllowed. Every other failure
                    // is silent.
                    if (response.code == 405) {
                        handleMethodNotAllowed()
                    }
                }
            }
            getLoaderState().value = false
        }
    }

    /**
     * Returns loginResultLive. fetchThirdPartyToken writes its token here.
     */
    fun getPartnersLiveData(): MutableLiveData<Any> {
       return loginResultLive
    }

    /**
     * Replacing brandedFolderState also changes what the fcmRevokeResult getter returns.
     */
    fun setMajorUpdateLiveData(majorUpdateLiveData: MutableLiveData<Any>) {
        this.brandedFolderState = majorUpdateLiveData
    }

    fun getUserLiveData(): MutableLiveData<Any> {
        return addressLiveData3
    }

    fun setTermsLiveData(termsLiveData: MutableLiveData<Any>) {
        this.addressLiveData = termsLiveData;
    }

    /**
     * The repository call made here is acceptTermsAndConditions. On success,
     * "terms_and_conditions_accepted" is reported.
     */
    fun checkTermsAndConditionsAccepted() {
        if (!networkMonitor.isNetworkAvailable()){
            getResponseResult().setValue("no-internet-connection");
            return
        }
        launch {
            getLoaderState().value=true //show loader
            val response=repository.acceptTermsAndConditions()
            when(response){
                is ApiResult.Success->{
                    //show success message
                    getResponseResult().value= "terms_and_conditions_accepted"
                }
                is ApiResult.Failure->{
                    ErrorHandler(response,getErrorResult(),responseResult = getResponseResult())
                }
            }.exhaustive
            getLoaderState().value=false //hide loader
        }
    }

    fun getDeactivateLiveData(): MutableLiveData<Any> {
        return this.accessLive
    }

    /**
     * Writes the same guard that company paging reads. True makes
     * getSenderManagementKlaraCompanies return at once until the flag is cleared.
     */
    fun setPendingRefresh(pendingRefresh: Boolean) {
        this.accessGranted = pendingRefresh
    }

    fun deactivateAddress(addressId:String) {
        if (!networkMonitor.isNetworkAvailable()){
            getResponseResult().setValue("no-internet-connection")
            return
        }
        launch {
            getLoaderState().value=true //show loader
            val response=repository.deactivateAddress(addressId)
             when(response){
                 is ApiResult.Success->{
                     // The copy is stored before the list is replaced by prepareAddressList.
                     val loggedInProfile = response.data.copy()
                     loggedInProfile.let {
                         LibConstants.setLoggedInProfile(it)
                     }

                     val result = response.data
                     result.userAddressList = prepareAddressList(result.userAddressList)
                    setUserProfileData(result)
                    LibConstants.setUserProfile(result)
                     getResponseResult().value=DEACTIVATE_ADDRESS_SUCCESS
                 }
                 is ApiResult.Failure->{
                     ErrorHandler(response,getErrorResult(),responseResult = getResponseResult())
                 }
             }.exhaustive
            getLoaderState().value=false //hide loader
        }
    }

    fun loadSenderPartners() {
        if (!networkMonitor.isNetworkAvailable()){
            getResponseResult().value= "no-internet-connection"
            return
        }
        //call service and update live
        launch {
            getLoaderState().value=true

            when (val response = repository.getSenderManagementCompanies()) {
                is ApiResult.Success -> {

                    // The company list goes to getTenantIdLive(), not to a field named for
                    // companies.
                    getTenantIdLive().value = response.data
                }
                is ApiResult.Failure -> {
                    ErrorHandler(response = response,repository = getErrorResult(), responseResult = getResponseResult())
                }
            }
            getLoaderState().value=false
            // Called after the loader is cleared, in the same coroutine, whether the first request
            // succeeded or failed.
            loadSenderManagementKlaraCompanies()

        }

    }



    // ---- from UserProfileMgmtViewModel.9.kt (class UserProfileMgmtViewModel : BaseViewModel2() {)

    private var badgeCountLive = MutableLiveData<Any?>()
    private var tagListResultLive = MutableLiveData<Any?>()
    private var loginStatus = MutableLiveData<Any?>()
    private var dunningLevelLiveData = MutableLiveData<Any?>()
    private var validateAddressResult = MutableLiveData<Any?>()
    private var userAccessLiveData = MutableLiveData<Any?>()
    private var accessListLiveData = MutableLiveData<Any?>()

    private lateinit var givenUserAccessList: GivenUserAccessList
    private var selectedAddressPos: Int = 0
    private var sessionLiveData = MutableLiveData<Any?>()
    private var userFetchPostResult = MutableLiveData<Any?>()
    private var partnersLiveData = MutableLiveData<Any?>()
    private var addressListLive = MutableLiveData<Any?>()
    private lateinit var forgotPasswordEvent: MutableLiveData<Any?>
    private lateinit var addressLiveData3: MutableLiveData<Any?>
    private lateinit var loginResultLive: MutableLiveData<Any?>
    private lateinit var addressLiveData2: MutableLiveData<Any?>
    private lateinit var accessLive: MutableLiveData<Any?>
    private val addressLive = MutableLiveData<Any?>()
    private var blackListResult = MutableLiveData<Any?>()

    /**
     * Starts as false. No method shown here changes it.
     */
    var enableAddressShimmer = MutableLiveData(false)
    private var pageIndex = 0

    private var userProfile: UserProfileData? = null


    fun getSubscriptionWidgetPrice(): MutableLiveData<Any?> {
        return blackListResult
    }

    private lateinit var networkMonitor: NetworkHelper
    private var addressData: UserAddressData? = null

    /**
     * Overwrites the paging counter directly. Setting 0 makes the next company load request the
     * first page again.
     */
    fun setPageIndex(index: Int) {
        this.pageIndex = index

    }


    fun setTagListResultLive(tagListResultLive: MutableLiveData<Any?>) {
        this.tagListResultLive = tagListResultLive
    }

    fun setFcmResultLive(accessListLiveData: MutableLiveData<Any?>) {
        this.accessListLiveData = accessListLiveData
    }

    fun setLoginTokenLive(forgotPasswordEvent: MutableLiveData<Any?>) {
        this.forgotPasswordEvent = forgotPasswordEvent
    }

    fun setLoginResultLive(loginResultLive: MutableLiveData<Any?>) {
        this.loginResultLive = loginResultLive
    }

    fun setThirdPartyLoginLive(addressLiveData3: MutableLiveData<Any?>) {
        this.addressLiveData3 = addressLiveData3
    }

    fun getAddressLive(): MutableLiveData<Any?> {
        return addressLive
    }

    fun setPendingResultLive(addressLiveData2: MutableLiveData<Any?>) {
        this.addressLiveData2 = addressLiveData2
    }
    fun setSubscriptionWidgetPriceLive(blackListResult: MutableLiveData<Any?>) {
        this.blackListResult = blackListResult
    }

    /**
     * The profile returned after deletion goes through filterUserAddresses before it becomes
     * current, and "delete_address_success" is reported last.
     */
    fun deleteAddress(addressId: String) {
        if (!networkMonitor.isConnected()) {
            messageLive().value = "no-internet-connection"
            return
        }
        launch {
            progressLive().value = true
            val repo = repositoryOf(this@UserProfileMgmtViewModel)
            ResultDispatcher.dispatch(
                when (val result = repo.deleteAddress(addressId)) {
                    is ApiResult.Success -> {
                        // The copy is stored before filterUserAddresses replaces the list.
                        LibConstants.setLoggedInProfile(result.data.copy())
                        result.data.userAddressList = filterUserAddresses(result.data.userAddressList)
                        setUserProfileData(result.data)
                        LibConstants.setUserProfile(result.data)
                        messageLive().value = "delete_address_success"
                    }
                    is ApiResult.Failure -> { ErrorHandler(result, errorLive(), false, messageLive()) }
                })
            progressLive().value = false
        }
    }
    fun fetchSubscriptionWidgetPrice() {
        if (!networkMonitor.isConnected()) {
            messageLive().value = "no-internet-connection"
            return
        }
        launch {
            progressLive().value = true
            val repo = repositoryOf(this@UserProfileMgmtViewModel)
            when (val result = repo.fetchSubscriptionWidgetPrice()) {
                is ApiResult.Success -> {
                    // Only the price field of the result is posted. A failure posts nothing and
                    // leaves the old price.
                    getSubscriptionWidgetPrice().value = result.data.price
                }
                is ApiResult.Failure -> { }
            }
            progressLive().value = false
        }
    }
    fun deleteScanningWidgetSubscription(subscriptionId:Int) {
        if (!networkMonitor.isConnected()) {
            messageLive().value = "no-internet-connection"
            return
        }
        launch {
            progressLive().value = true
            val repo = repositoryOf(this@UserProfileMgmtViewModel)
            when (val result = repo.deleteScanningWidgetSubscription(subscriptionId)) {
                is ApiResult.Success -> { messageLive().value = "delete_scanning_widget_subscription_success" }
                is ApiResult.Failure -> { ErrorHandler(result, errorLive(), false, messageLive()) }
            }
            progressLive().value = false
        }
    }

    fun getTagList(isShowProgress: Boolean, tenantId: String) {
        if (!networkMonitor.isConnected()) {
            // Offline is reported on errorLive() as a string id, unlike the other methods here,
            // which use messageLive().
            errorLive().postValue(ErrorCode.StringIds.noInternetConnection)
            return
        }
        launch {
            // Forwards isShowProgress, this view model and tenantId to loadTagList, which does the
            // request and reporting.
            loadTagList(isShowProgress, this@UserProfileMgmtViewModel, tenantId)
        }
    }

    fun fetchUnreadLetterBadgeCount(isShowProgress: Boolean) {
        if (!networkMonitor.isConnected()) {
            messageLive().value = ("no-internet-connection")
            return
        }
        launch {
            loadUnreadLetterBadgeCount(isShowProgress, this@UserProfileMgmtViewModel)
        }
    }

    /**
     * addressId is passed straight to the repository and may be null. The outcomes map to
     * different channels: success and specific failures go to messageLive(), rate limiting goes to
     * errorLive().
     */
    fun deleteUserAccount(addressId: String?) {
        if (!networkMonitor.isConnected()) {
            messageLive().value = ("no-internet-connection")
            return
        }
        launch {
            progressLive().value = (true)
            val repo = repositoryOf(this@UserProfileMgmtViewModel)
            when (val result = repo.deleteUserAccount(addressId)) {
                is ApiResult.Success -> { messageLive().value = "delete_user_account_success" }
                is ApiResult.Failure -> {
                    // 406 with this message: the deletion still has to be confirmed by an OTP code
                    if (result.code == 406 && result.message == "delete.account.otp.code") {
                        messageLive().value = "navigate_to_2fa_otp"
                    // 429 : rate limit exceeded
                    } else if (result.code == 429) {
                        errorLive().value = ErrorCode.StringIds.rateLimitExceeded
                    } else if (result.code == 400 && !result.message.isNullOrEmpty() && result.message == "letterbox.or.storage.not.empty") {
                        messageLive().value = ("delete_user_account_clear_storage_fail")
                    } else {
                        // The generic fail code is posted before ErrorHandler adds its own
                        // message.
                        messageLive().value = "delete_user_account_fail"
                        ErrorHandler(result, errorLive(), false, messageLive())
                    }
                }
            }
            progressLive().value = (false)
        }
    }


    /**
     * Keeps the chosen entry and its list position for later actions. No request is made here.
     */
    fun selectGivenAccess(itemData: GivenUserAccessList, position: Int) {
        this.selectedAddressPos = position
        this.givenUserAccessList = itemData
    }

    fun editOrRemoveGivenAccess(id:String?, position: Int) {
        if (!networkMonitor.isConnected()) {
            messageLive().value = "no-internet-connection"
            return
        }
        launch {
            progressLive().value = true
            val repo = repositoryOf(this@UserProfileMgmtViewModel)
            when (val result = repo.editOrRemoveGivenAccess(id)) {
                is ApiResult.Success -> {
                    // On success the posted value is the position passed in, not server data.
                    getValidateAddressResult().value = position
                }
                is ApiResult.Failure -> { ErrorHandler(result, errorLive(), false, messageLive()) }
            }
            progressLive().value = false
        }
    }

    fun fetchThirdPartyToken(thirdPartyToken: ThirdPartyTokenRequest) {
        if (!networkMonitor.isConnected()) {
            messageLive().value = "no-internet-connection"
            return
        }
        launch {
            progressLive().value = true
            val repo = repositoryOf(this@UserProfileMgmtViewModel)
            when (val result = repo.requestThirdPartyToken(thirdPartyToken)) {
                is ApiResult.Success -> {
                    // Only the token of the result is written to loginResultLive through
                    // getPartnersLiveData().
                    getPartnersLiveData().value = result.data.token
                }
                is ApiResult.Failure -> { ErrorHandler(result, errorLive(), false, messageLive()) }
            }
            progressLive().value = false
        }
    }

    fun fetchThirdPartyLoginToken(senderTenantId: String) {
        if (!networkMonitor.isConnected()) {
            messageLive().value = "no-internet-connection"
            return
        }
        launch {
            progressLive().value = true
            val repo = repositoryOf(this@UserProfileMgmtViewModel)
            when (val result = repo.fetchThirdPartyLoginToken(senderTenantId)) {
                is ApiResult.Success -> {
                    getSessionLiveData().value = result.data.token
                }
                is ApiResult.Failure -> { getSessionLiveData().value = ("") }
            }
            progressLive().value = false
        }
    }

    /**
     * SIGNUP_USER_SUCCESS, INVALID_PASSWORD and RESET_PASSWORD_SUCCESS match the strings posted by
     * signUpUser and forgotPassword, and FCM_ENABLE_FAIL and FCM_REVOKE_FAIL match those posted by
     * the FCM methods.
     */
    companion object {
        const val FCM_TOKEN_SUCCESS = "fcm_token_success"
        const val VALIDATE_ADDRESS_VERIFY_OTP_SUCCESS = "validate_address_verify_otp_success"
        const val GET_SCAN_BOT_LICENSE_KEY_SUCCESS = "get_scan_bot_license_key_success"
        const val VALIDATE_ADDRESS_VERIFY_OTP_FAIL = "validate_address_verify_otp_fail"
        const val SIGNUP_USER_SUCCESS = "signup_user_success"
        const val FCM_UPDATE_SUCCESS = "fcm_update_success"
        const val RESET_PASSWORD_SUCCESS = "reset_password_success"
        const val DISPLAY_UNAUTHORIZED_POPUP = "display_unauthorized_popup"
        const val INVALID_PASSWORD = "invalid_password"
        const val FCM_ENABLE_FAIL = "fcm_enable_fail"
        const val FCM_REVOKE_FAIL = "fcm_revoke_fail"
    }

}
