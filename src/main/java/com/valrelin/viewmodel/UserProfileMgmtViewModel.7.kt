package com.valrelin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrelin.data.model.AdditionalEmailModel
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import common.ApiResult
import common.ErrorHandler
import app.apierror.NetworkHelper
import common.exhaustive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserProfileMgmtViewModel(libApplication: Application) :BaseViewModel2(libApplication)
{
    lateinit var userProfile: UserProfileData
    lateinit var addressData: UserAddressData
    private lateinit var networkMonitor: NetworkHelper
    lateinit var addressLiveData2: MutableLiveData<Any?>
    lateinit var addressLiveData3: MutableLiveData<Any?>
    lateinit var forgotPasswordEvent: MutableLiveData<Any?>
    val accessLive = MutableLiveData<Any?>()
    private val accessListLive = MutableLiveData<Any?>()
    val senderCompaniesLive = MutableLiveData<Pair<Int, List<Any?>>>()
    lateinit var givenUserAccessList: GivenUserAccessList
    lateinit var activationLive: MutableLiveData<Any?>
    lateinit var senderBlacklistLive: MutableLiveData<Any?>
    lateinit var invoicingLive: MutableLiveData<Any?>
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

    fun sendMailForEmailActivation(additionalEmailModel:AdditionalEmailModel) {

        // When offline, only a message key is posted. No request is made and the loading indicator
        // is never shown.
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

                    // copy() is taken before userAddressList is reassigned, so the logged-in
                    // profile keeps the address list as returned. userProfile gets the prepared
                    // list.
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
        // No loading indicator here. A failure posts a fixed key instead of going through
        // ErrorHandler.
        launch {
            val onResult = klaraRepository.sendUpdateDeviceToken(token, email, fcmToken, appName, longitude)

            when (onResult) {
                is ApiResult.Success -> {
                    messageLiveData.postValue(FCM_UPDATE_SUCCESS)
                }
                is ApiResult.Failure -> {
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
        // Runs on the IO dispatcher, so all LiveData updates inside use postValue.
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
     * Loads the next page of sender companies and appends it to senderCompaniesLive. While
     * accessGranted is true, later calls return at once, so the same page is not requested twice
     * in parallel.
     */
    fun getSenderManagementKlaraCompanies() {

        if(accessGranted)
            return

        // An empty loaded list means there is nothing more to fetch
        if(senderCompaniesLive.value?.second?.isEmpty() == true) {
            return
        }

        accessGranted = true

        if (!networkMonitor.isConnected()){
            messageLiveData.postValue("no-internet-connection")
            return
        }

        launch {
            loadingLiveData.postValue(true)

            // Pages hold ten companies each
            val distributeTotalCount = pageIndex * 10

            // Incremented before the request so that pageIndex == 1 below marks the first page.
            // Both failure paths step it back, so the next call retries the same offset. For
            // example, the third call asks for offset 20 and leaves pageIndex at 3.
            ++pageIndex

            try{
                try {

                    val onResult = klaraRepository.getSenderManagementKlaraCompanies(10 ,distributeTotalCount)

                    when (onResult) {
                        is ApiResult.Success -> {
                            val shortDocList = onResult.data
                            // The first page is grouped from scratch. Later pages pass the last
                            // item of the accumulated list, so grouping carries on from where the
                            // previous page ended.
                            val accumulated = if (pageIndex == 1 ) {
                                LibUtilities.groupByFirstLetter(shortDocList)
                            } else {
                                val current = senderCompaniesLive.value!!
                                val lastItem = current.second[current.second.size - 1]

                                LibUtilities.groupByFirstLetter(shortDocList, true, lastItem as SenderManagementKlaraCompany)
                            }

                            // Posts the page number together with the accumulated list, so
                            // observers receive both in one value.
                            senderCompaniesLive.postValue(Pair(pageIndex, accumulated))
                        }

                        is ApiResult.Failure -> {
                            --pageIndex
                            ErrorHandler(onResult, errorLiveData, messageLiveData = messageLiveData)
                        }
                    }
                }
                catch (ex:Exception){

                    ex.printStackTrace()
                    --pageIndex

                    // Routes an unexpected exception through the same error reporting as an API
                    // failure, using code -1.
                    val onResult = ApiResult.Failure("", -1)
                    ErrorHandler(onResult, errorLiveData, messageLiveData = messageLiveData)
                }

            }
            finally {
                // Cleared in finally so the in-flight guard is released after success, API failure
                // or exception. Otherwise no further page could ever be requested.
                accessGranted = false
            }

            // Runs after the try block, so loading is turned off whether the fetch succeeded or
            // failed.
            loadingLiveData.postValue(false)

        }
    }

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

                    // copy() is taken before userAddressList is reassigned, so the logged-in
                    // profile keeps the address list as returned.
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


}
