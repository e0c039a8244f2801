package com.valrelin.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.ThirdPartyTokenRequest
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.utilities.helper.LibConstants
import common.ApiResult
import common.ErrorHandler
import app.apierror.NetworkHelper
import common.ResultDispatcher
import resources.ErrorCode
import kotlinx.coroutines.launch

/**
 * Each network action checks connectivity first and returns at once when offline, so progressLive
 * is never set in that case. Otherwise progressLive is true for the repository call and false
 * after both Success and Failure. Results reach the UI as string keys on messageLive or as ids on
 * errorLive.
 */
class UserProfileMgmtViewModel : BaseViewModel2() {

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
    /**
     * These lateinit fields stay unset until their setters run. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var forgotPasswordEvent: MutableLiveData<Any?>
    private lateinit var addressLiveData3: MutableLiveData<Any?>
    private lateinit var loginResultLive: MutableLiveData<Any?>
    private lateinit var addressLiveData2: MutableLiveData<Any?>
    private lateinit var accessLive: MutableLiveData<Any?>
    private val addressLive = MutableLiveData<Any?>()
    private var blackListResult = MutableLiveData<Any?>()

    var enableAddressShimmer = MutableLiveData(false)
    private var pageIndex = 0

    private var userProfile: UserProfileData? = null


    fun getSubscriptionWidgetPrice(): MutableLiveData<Any?> {
        return blackListResult
    }

    /**
     * Every network method reads this before doing anything else. It must be initialized before
     * the first such call, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var networkMonitor: NetworkHelper
    private var addressData: UserAddressData? = null

    fun setPageIndex(index: Int) {
        this.pageIndex = index

    }


    /**
     * The setters swap in a new LiveData instance. Observers still attached to the old instance
     * get no later values.
     */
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
        this.accessLive = addressLiveData2
    }
    fun setSubscriptionWidgetPriceLive(blackListResult: MutableLiveData<Any?>) {
        this.blackListResult = blackListResult
    }

    fun deleteAddress(addressId: String) {
        if (!networkMonitor.isConnected()) {
            messageLive().value = "no-internet-connection"
            return
        }
        launch {
            progressLive().value = true
            val repo = repositoryOf(this@UserProfileMgmtViewModel)
            // The when is passed as the value, so dispatch receives the outcome of either branch.
            ResultDispatcher.dispatch(
                when (val result = repo.deleteAddress(addressId)) {
                    is ApiResult.Success -> {
                        // The copy is taken before the next line replaces the address list, so the
                        // logged-in profile keeps the list exactly as the server returned it,
                        // while the stored user profile gets the filtered one.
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
                    // Only the price is forwarded. A Failure leaves the previous value and shows
                    // no message.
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
            // Unlike the other actions, this reports offline state as an error id on errorLive,
            // not a key on messageLive. postValue is used, so the value is delivered on a later
            // main-thread pass.
            errorLive().postValue(ErrorCode.StringIds.noInternetConnection)
            return
        }
        launch {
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
                        // The generic failure key is set before ErrorHandler runs, and
                        // ErrorHandler is given the same messageLive.
                        messageLive().value = "delete_user_account_fail"
                        ErrorHandler(result, errorLive(), false, messageLive())
                    }
                }
            }
            progressLive().value = (false)
        }
    }


    fun selectGivenAccess(itemData: GivenUserAccessList, position: Int) {
        // This only records the selection and makes no network call. It also sets the lateinit
        // givenUserAccessList, which must happen before anything reads that field.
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
                    // On success this emits the caller's position, not data from the response.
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
                    // Only the token field of the response is forwarded.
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
