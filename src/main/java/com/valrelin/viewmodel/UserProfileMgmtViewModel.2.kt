package com.valrelin.viewmodel

import androidx.lifecycle.MutableLiveData
import common.ApiResult
import common.ErrorHandler
import app.apierror.NetworkHelper
import common.exhaustive
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.utilities.helper.LibConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the user's profile, address and access state and runs the profile-related API calls. Every
 * call reports its outcome as a string key on errorEvent, success keys included, so observers must
 * tell success from failure by the key.
 */
class UserProfileMgmtViewModel : BaseViewModel() {
    
    private var userProfile: UserProfileData? = null
    private var addressData: UserAddressData? = null
    private val userProfileLiveData: MutableLiveData<Any> = MutableLiveData()
    private var givenUserAccessList: GivenUserAccessList? = null
    private val addressListLive: MutableLiveData<Any> = MutableLiveData()
    private var addressLiveData3: MutableLiveData<Any>? = null
    private var forgotPasswordEvent: MutableLiveData<Any>? = null
    private var accessLive: MutableLiveData<Any>? = null
    private var userAccessLiveData: MutableLiveData<Any>? = null
    private var brandedFolderState: MutableLiveData<Any>? = null
    private val networkMonitor = NetworkHelper()
    private var activationLive: MutableLiveData<Any>? = null
    private var pendingCount: Int = 0

    fun signUpUser(token: String, param: Map<String, String>) {
        // The offline check returns before launch, so loadingEvent is never raised and no request
        // is made.
        if (!networkMonitor.isOnline()) {
            errorEvent.postValue("no-internet-connection")
            return
        }
        launch {
            loadingEvent.postValue(true)
            val result = repository.signUpUser(token, param)

            // The specific 400/409 message checks come before the generic fallback. A message that
            // matches none of them goes to ErrorHandler.
            when {
                result is ApiResult.Success -> {
                    errorEvent.postValue("signup_user_success")
                }

                result is ApiResult.Failure -> {
                    val response = result.message
                    when {
                        result.code == 400 && !response.isNullOrEmpty() && response == "invalid.password" -> {
                            errorEvent.postValue("invalid_password")
                        }

                        result.code == 400 && !response.isNullOrEmpty() && response == "password.blacklisted" -> {
                            errorEvent.postValue("password_blacklisted")
                        }

                        result.code == 409 && !response.isNullOrEmpty() && response == "email.already.exist.with.klara" -> {
                            errorEvent.postValue("signup_fail_user_already_exist_with_klara")
                        }

                        result.code == 409 && !response.isNullOrEmpty() && response == "email.already.exist.with.klp" -> {
                            errorEvent.postValue("signup_fail_user_already_exist_with_klp")
                        }

                        result.code == 409 && !response.isNullOrEmpty() && response == "email.already.exist.with.swissid" -> {
                            errorEvent.postValue("signup_fail_user_already_exist_with_swizzid")
                        }

                        // Code 901 is reported as a client-side timeout no matter what message it
                        // carries.
                        result.code == 901 -> {
                            errorEvent.postValue("client_api_call_timeout")
                        }

                        else -> {
                            ErrorHandler(result, resourceProvider, errorLiveData = errorEvent)
                        }
                    }
                }
            }

            // Runs after both branches, so the loading indicator clears on success and failure
            // alike.
            loadingEvent.postValue(false)
        }
    }

    fun getAllIndividualUserAccess(isShowProgress: Boolean) {
        if (!networkMonitor.isOnline()) {
            errorEvent.postValue("no-internet-connection")
            return
        }
        launch { fetchAllIndividualUserAccess(isShowProgress) }
    }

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
                    // The copy is taken before userAddressList is reassigned on profileData below.
                    // That order decides which list the logged-in profile receives.
                    LibConstants.setLoggedInProfile(result.data.copy())
                    val profileData = result.data
                    profileData.userAddressList = processAddressList(profileData.userAddressList)
                    setUserProfileData(profileData)
                    LibConstants.setUserProfile(profileData)
                    errorEvent.postValue("edit_address_success")
                }

                is ApiResult.Failure -> {
                    val response = result.message
                    when {
                        // An address the normaliser could not find is not shown as an error. The
                        // address the caller submitted is handed back through senderEmailResult so
                        // the screen can deal with it.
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

    fun getUserProfile(
        tenantId: String,
        isShowProgress: Boolean,
        isSuccess: (Boolean) -> Unit
    ) {
        // When offline, isSuccess is never invoked. Callers waiting on it get only the errorEvent
        // key.
        if (!networkMonitor.isOnline()) { errorEvent.postValue("no-internet-connection"); return }
        launch { fetchUserProfile(isShowProgress, tenantId, isSuccess) }
    }

    fun updateQRHash(qrHash: String) {
        if (!networkMonitor.isOnline()) {
            errorEvent.postValue("no-internet-connection")
            return
        }

        launch {
            loadingEvent.postValue(false)
            when (val result = repository.markQrHashScanned(qrHash)) {
                is ApiResult.Success -> {
                    errorEvent.postValue("qr_hash_update_success")
                }

                is ApiResult.Failure -> {
                    errorEvent.postValue("qr_hash_update_failure")
                    ErrorHandler(result, resourceProvider, errorLiveData = errorEvent)
                }
            }
            loadingEvent.postValue(false)
        }
    }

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

        // Runs on the IO dispatcher, so every LiveData update here must use postValue, not
        // setValue.
        launch(Dispatchers.IO) {
            loadingEvent.postValue(true)
            when (val result =
                repository.updateSenderDocumentBlacklist(senderDocumentTypeBlockData)) {
                is ApiResult.Success -> {
                    senderBlacklistLive.postValue(result.data)
                }

                is ApiResult.Failure -> {
                    // Re-emit the current value so observers restore their previous state
                    senderBlacklistLive.postValue(senderBlacklistLive.value!!)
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

    fun updateUserProfile(tenantId: String) {
        if (!networkMonitor.isOnline()) {
            errorEvent.postValue("no-internet-connection")
            return
        }

        launch {
            loadingEvent.postValue(true)
            // Sends the profile currently held in userProfile. That profile must already have been
            // loaded or set before this is called.
            val result = repository.updateUserProfile(tenantId, getUserProfileData()!!)

            when (result) {
                is ApiResult.Success -> {
                    LibConstants.setLoggedInProfile(result.data.copy())
                    val profileData = result.data
                    // Stored and published only after the address list has been processed, so
                    // observers and LibConstants see the same list.
                    profileData.userAddressList = processAddressList(profileData.userAddressList)
                    setUserProfileData(profileData)
                    LibConstants.setUserProfile(profileData)
                    // A profile without a mobile number stores an empty string instead of null.
                    LibConstants.setPendingDocumentId(result.data.mobileNumber ?: "")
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

    /**
     * Event keys shared with observers of errorEvent. They must match the strings the observers
     * compare against.
     */
    companion object {
        const val USER_EMAIL_UNVERIFIED = "user_email_unverified"
        const val FCM_TOKEN_SUCCESS = "fcm_token_success"
        const val GET_USER_PROFILE_SUCCESS = "get_user_profile_success"
        const val GET_SCAN_BOT_LICENSE_KEY_SUCCESS = "get_scan_bot_license_key_success"
    }
}
