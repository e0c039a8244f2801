package com.valrelin.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.i_2
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.GalleRoPreference
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.n_2
import network.ApiResult
import network.ErrorHandler
import app.apierror.NetworkHelper
import network.exhaustive

class UserProfileMgmtViewModel(private val repository: KlaraRepository) : BaseViewModel2() {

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
        // Observers of this LiveData must accept null, which marks the event as cleared.
        userProfileLiveData.o(null)
    }


    val senderEmailResult: MutableLiveData<Any?>
        get() = dunningLiveData

    /**
     * This is a getter, not an initializer, because the backing field is declared further down. An
     * initializer here would run before that field is set and capture null.
     */
    val fcmTokenResult: MutableLiveData<Any?>
        get() = userAccessLiveData

    /**
     * This is a getter for the same reason: brandedFolderState is declared below this line.
     */
    val fcmRevokeResult: MutableLiveData<Any?>
        get() = brandedFolderState

    private var userAccessLiveData = MutableLiveData<Any?>()

    fun resendEmailToUser(itemData: GivenUserAccessList) {
        // When offline, only the error key is posted. No request is sent and the loader stays
        // untouched.
        if (!networkMonitor.isConnected()) {
            errorEvent().m("no-internet-connection")
            return
        }

        launch {
            loader().m(true)
            when (val result = repository.resendEmailToShareAccess(itemData)) {
                is ApiResult.Success -> {
                    // This posts the string form of the whole result, not its data.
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

    var deviceRegisterRetries = 0
        private set

    fun revokeFcmToken(token: String, email: String, appName: String, fcmToken: String, appVersion: Double) {
        if (!networkMonitor.isConnected()) {
            errorEvent().m("no-internet-connection")
            return
        }
        launch {
            // The repository takes fcmToken before appName, the reverse of this method's parameter
            // order.
            when (val result = repository.revokeFcmToken(token, email, fcmToken, appName, appVersion)) {
                is ApiResult.Success -> {
                    UserSharedPreference.setFcmTokenSaved(false)
                    // The outcome is reported on errorEvent as a string key, not on
                    // fcmRevokeResult. Observers must match "revoke_fcm_success" and
                    // "fcm_revoke_fail".
                    errorEvent().m("revoke_fcm_success")
                }
                is ApiResult.Failure -> {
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

        // This runs on the IO dispatcher, so values must be posted with m rather than set
        // directly.
        launch(Dispatchers.IO) {
            loader().m(true)
            when (val result = repository.searchSender(searchString)) {
                is ApiResult.Success -> {
                    val resultList = ArrayList<Any>()
                    val responseArray =
                        result.data as JsonArray
                    // Each element is parsed into one of two models, so the posted list mixes both
                    // types in response order. An empty array posts an empty list.
                    responseArray.forEach {
                        // A non-null "href" marks a company known to the service
                        if (it.r().a0("href") !is i_2) {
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
                    senderBlacklistLive.m(resultList)
                }
                is ApiResult.Failure -> {
                    // Re-posting the current value gives search observers a new emission even
                    // though the request failed.
                    senderSearchResult.m(senderSearchResult.value!!)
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
                    // The license is stored as the serialized JSON text of the response. The
                    // subfolder flag is only set after a successful fetch.
                    val galleRoLicense = Gson().u((result.data)).toString()
                    GalleRoPreference.setGalleRoLicenseKey(galleRoLicense)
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
        launch {
            // No loader is shown here, so token registration runs in the background.
            when (val result = repository.sendFcmToken(token, email, fcmToken, appName, appVersion)) {
                is ApiResult.Success -> {
                    UserSharedPreference.setFcmTokenSaved(true)
                    errorEvent().m("fcm_token_success")
                }
                is ApiResult.Failure -> {
                    // Retry registration a limited number of times while notifications are enabled
                    if (result.code == 500 && !result.message.isNullOrEmpty() && result.message == "device.is.not.register") {
                        ++deviceRegisterRetries
                        // Counts 1 to 3 retry, so at most three extra requests are sent and the
                        // fourth such failure posts "fcm_enable_fail". The counter lives on the
                        // view model rather than the call, so failures from earlier calls count
                        // toward this limit. Other failures post nothing.
                        if (deviceRegisterRetries >= 1 && deviceRegisterRetries < 4 && UserSharedPreference.getNotificationSetting()) {
                            sendFcmToken(token, email, appName, fcmToken, appVersion)
                        } else {
                            errorEvent().m("fcm_enable_fail")
                        }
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

}
