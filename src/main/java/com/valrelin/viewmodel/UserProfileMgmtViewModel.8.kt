package com.valrelin.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import common.ErrorHandler
import app.apierror.NetworkHelper
import common.exhaustive
import kotlinx.coroutines.launch

/**
 * Profile, address and account-switch actions. Results reach the UI as string codes on
 * getResponseResult(), and errors are routed through ErrorHandler.
 */
class UserProfileMgmtViewModel  : BaseViewModel2() {
    private var accessGranted = false

    private val repository: KlaraRepository
    private val networkMonitor: NetworkHelper

    /**
     * Reading any of these lateinit holders before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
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


    fun addAddress(userAddressData: UserAddressData) {
        // When offline, nothing is launched and the loader is never shown; only
        // "no-internet-connection" is reported.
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
            // Reached after either branch, so the loader is hidden on both success and failure.
            getLoaderState().value=false //hide loader
        }
    }

    fun getAddressLiveData(): MutableLiveData<Any> {
        return addressLiveData2
    }

    fun setDunningLiveData(dunningLiveData: MutableLiveData<Any>) {
        this.dunningLiveData = dunningLiveData
    }

    fun changeUserLogin(itemData: GivenUserAccessList) {
        if (!networkMonitor.isNetworkAvailable()){
            getResponseResult().setValue("no-internet-connection");
            return
        }
        launch {
            getLoaderState().value=true //show loader
            // userAccessTenantId must be non-null; otherwise !! throws before the request is sent.
            val response = repository.changeUserLogin(itemData.userAccessTenantId!!)
            when(response){
                is ApiResult.Success->{

                    // Local identity is overwritten only after the server accepts the switch, so a
                    // failed switch keeps the current account's stored data.
                    val id = itemData.userAccessTenantId!!
                    UserSharedPreference.setTenantId(id)
                    UserSharedPreference.setUserFirstName(itemData.firstName)
                    UserSharedPreference.setUserLastName(itemData.lastName)
                    UserSharedPreference.setUserEmail(itemData.email)
                    UserSharedPreference.setUserType(itemData.type)

                    // Selections made under the previous account are cleared before success is
                    // signalled, so observers reacting to CHANGE_USER_LOGIN_SUCCESS see an empty
                    // selection.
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
            // No loader is shown. A failure is ignored and the previously stored feature JSON
            // stays in place.
            val response=repository.checkAppFeatures()
            when(response){
                is ApiResult.Success->{
                    // The whole feature response is stored as a JSON string.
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

    fun setAppFeatureLiveData(appFeatureLiveData: MutableLiveData<Any>) {
        this.userAccessLiveData = appFeatureLiveData
    }


    fun checkAppVersionForMajorUpdate(
        buildName: String,
        appVersionNumber: Int
    ) {
        if (!networkMonitor.isNetworkAvailable()){
            getResponseResult().setValue("no-internet-connection");
            return
        }
        // The sync flag is set before the request starts and is not cleared anywhere in this
        // method.
        LibConstants.setSyncRunning(true)
        launch{
            getLoaderState().value = false

            when (val response = repository.checkAppVersionForMajorUpdate(buildName)) {
                is ApiResult.Success -> {
                    //get data and compare
                    val fileName=response.data.versionNo
                    // versionNo must be an integer string, or toInt() throws. With versionNo "42"
                    // and appVersionNumber 41 the user is prompted to update; with 42 or higher
                    // installed, no update is required.
                    if (fileName.toInt() > appVersionNumber){
                        // The server's version number is kept in LibConstants before the user is
                        // prompted.
                        LibConstants.setPendingUploadPath(fileName)
                        // This is an exact string match, so any value other than "true" (including
                        // "TRUE" or null) shows only the optional alert.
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
                    // Only a 405 is handled; every other failure leaves responseResult untouched.
                    if (response.code == 405) {
                        handleMethodNotAllowed()
                    }
                }
            }
            getLoaderState().value = false
        }
    }

    fun getPartnersLiveData(): MutableLiveData<Any> {
       return loginResultLive
    }

    fun setMajorUpdateLiveData(majorUpdateLiveData: MutableLiveData<Any>) {
        this.brandedFolderState = majorUpdateLiveData
    }

    fun getUserLiveData(): MutableLiveData<Any> {
        return addressLiveData3
    }

    fun setTermsLiveData(termsLiveData: MutableLiveData<Any>) {
        this.addressLiveData = termsLiveData;
    }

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
     * The value is stored in accessGranted.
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
                     // copy() is taken before userAddressList is reassigned on result below, so
                     // the logged-in profile keeps the list exactly as the server returned it.
                     val loggedInProfile = response.data.copy()
                     loggedInProfile.let {
                         LibConstants.setLoggedInProfile(it)
                     }

                     val result = response.data
                     // The prepared list replaces the server list only on the profile stored via
                     // setUserProfileData and LibConstants.setUserProfile.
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

                    // The sender-company list is published on the tenant-id live data.
                    getTenantIdLive().value = response.data
                }
                is ApiResult.Failure -> {
                    ErrorHandler(response = response,repository = getErrorResult(), responseResult = getResponseResult())
                }
            }
            getLoaderState().value=false
            // Runs whether or not the sender-company call succeeded, and only after it has
            // finished and the loader is hidden.
            loadSenderManagementKlaraCompanies()

        }

    }


}
