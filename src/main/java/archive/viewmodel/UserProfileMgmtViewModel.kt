package archive.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.apierror.ApiErrorHandler
import app.apierror.NetworkHelper
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.valrelin.data.model.AdditionalEmailModel
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.KLPTokenResponse
import com.valrelin.data.model.LetterBadgeCountResponse
import com.valrelin.data.model.LoginResponse
import com.valrelin.data.model.MobileVerifyRequest
import com.valrelin.data.model.QRCodeResponse
import com.valrelin.data.model.RemoveTrustedDeviceRequest
import com.valrelin.data.model.ScanningWidgetDetailData
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.data.model.ThirdPartyLoginTokenRequest
import com.valrelin.data.model.ThirdPartyTokenRequest
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.UserProfilePatchRequestData
import com.valrelin.data.model.VerifyOTPData
import events.InviteSentEvent
import kotlinx.coroutines.launch

/**
 * The profile, address, access, sender and notification requests of the app copy. Each public
 * call checks connectivity first; offline it only posts "no-internet-connection". Results arrive
 * as LiveData values or as keys on toastMessage; failures go through ApiErrorHandler.
 */
class UserProfileMgmtViewModel(
    application: Application,
    private val networkHelper: NetworkHelper,
    val repository: KlaraRepository,
) : BaseViewModel(application) {

    /** The secondary (pull-to-refresh) loader. */
    val booleanEvent = MutableLiveData<Boolean>()
    val givenUserAccessList = MutableLiveData<List<GivenUserAccessList>>()
    val editedAccessPosition = MutableLiveData<Int>()
    val giveAccessResult = MutableLiveData<InviteSentEvent>()
    val revokeFcmResult = MutableLiveData<Any?>()
    val letterBadgeCount = MutableLiveData<LetterBadgeCountResponse>()
    val scanningWidgetLoading = MutableLiveData<Boolean>()
    val scanningWidgetDetails = MutableLiveData<List<ScanningWidgetDetailData>>()
    val scanningServiceUrl = MutableLiveData<String>()
    val normalizedAddress = MutableLiveData<UserAddressData>()
    val subscriptionPrice = MutableLiveData<String?>()
    val senderManagementCompanies = MutableLiveData<List<SenderManagementCompanyData>>()
    /** Page number and the companies loaded so far, with a section header per first letter. */
    val klaraCompaniesPage = MutableLiveData<Pair<Int, List<Any>>>()
    val searchResults = MutableLiveData<List<Any>>()
    val senderDocumentBlacklist = MutableLiveData<SenderDocumentTypeBlockData>()
    val klpTokenResponse = MutableLiveData<KLPTokenResponse>()
    val userToken = MutableLiveData<String>()
    val thirdPartyToken = MutableLiveData<String>()
    val thirdPartyLoginToken = MutableLiveData<String?>()
    val qrCodeResponse = MutableLiveData<QRCodeResponse?>()

    var userProfile: UserProfileData? = null
        private set
    /** The address last normalized, to be verified next. */
    var selectedAddress: UserAddressData? = null
        private set
    var selectedGivenAccess: GivenUserAccessList? = null
        private set
    var itemPosition: Int = -1
        private set

    private var klaraCompaniesPageIndex = 0
    private var klaraCompaniesLoading = false
    private var klaraCompaniesEnded = false
    private var deviceRegisterRetries = 0

    fun setUserProfile(profile: UserProfileData) {
        userProfile = profile
    }

    fun setSelectedGivenAccess(itemData: GivenUserAccessList, position: Int) {
        selectedGivenAccess = itemData
        itemPosition = position
    }

    fun isKlaraCompaniesLoading(): Boolean = klaraCompaniesLoading

    private fun online(): Boolean {
        if (networkHelper.isNetworkAvailable()) return true
        toastMessage.postValue("no-internet-connection")
        return false
    }

    private fun fail(result: Result2.Error) {
        ApiErrorHandler(result, errorMessageId = pageCount, notifyUi = toastMessage)
    }

    /** Runs block with the main loader on, when online. */
    private fun request(block: suspend () -> Unit) {
        if (!online()) return
        launch {
            loading.postValue(true)
            block()
            loading.postValue(false)
        }
    }

    /** Stores a profile the server returned, addresses grouped, and posts event. */
    private fun storeProfile(profile: UserProfileData, event: String) {
        profile.userAddressList = groupAddressesFor(profile.userAddressList)
        setUserProfile(profile)
        AppState.userProfile = profile
        updateProcessingAddresses(profile.userAddressList)
        toastMessage.postValue(event)
    }

    // ---------------------------------------------------------------- profile

    fun fetchUserProfile(tenantId: String, showLoading: Boolean = true) {
        if (!online()) return
        launch { userProfileSuspend(showLoading, this@UserProfileMgmtViewModel, tenantId) }
    }

    fun loadUserProfile(tenantId: String) = fetchUserProfile(tenantId)

    fun reloadForTenant(tenantId: String) = fetchUserProfile(tenantId)

    fun refreshAddresses(tenantId: String) = fetchUserProfile(tenantId)

    fun refreshUserData(tenantId: String) = fetchUserProfile(tenantId)

    /** Reloads the scanning-service status of the addresses. */
    fun refreshUserData(shouldDisplayLoader: Boolean = true, isScanningRelease: Boolean = false) {
        if (!online()) return
        launch { userScanningWidgetStatusSuspend(shouldDisplayLoader, isScanningRelease, this@UserProfileMgmtViewModel) }
    }

    /** Reloads the scanning subscriptions with their details. */
    fun reloadUserData(shouldDisplayLoader: Boolean = true) {
        if (!online()) return
        launch {
            if (shouldDisplayLoader) loading.postValue(true)
            when (val result = repository.getUserScanningWidgetDetails(true)) {
                is Result2.Success -> scanningWidgetDetails.postValue(result.data)
                is Result2.Error -> fail(result)
            }
            if (shouldDisplayLoader) loading.postValue(false)
        }
    }

    /** Sends the profile held in userProfile, as the profile tab edited it. */
    fun updateUserProfile(tenantId: String) = request {
        when (val result = repository.updateUserProfile(tenantId, userProfile!!)) {
            is Result2.Success -> storeProfile(result.data, "update_user_profile_success")
            is Result2.Error -> fail(result)
        }
    }

    fun updateUserProfileWithPatchApi(changes: List<UserProfilePatchRequestData>) = request {
        when (val result = repository.updateUserProfileWithPatchAPI(changes.toMutableList())) {
            is Result2.Success -> storeProfile(result.data, "update_user_profile_success")
            is Result2.Error -> fail(result)
        }
    }

    fun sendMailForEmailActivation(additionalEmail: AdditionalEmailModel) = request {
        when (val result = repository.sendMailForEmailActivation(additionalEmail)) {
            is Result2.Success -> storeProfile(result.data, "update_user_profile_success")
            is Result2.Error -> fail(result)
        }
    }

    /**
     * Without a code the server asks for one ("navigate_to_2fa_otp"); the second step sends the
     * code through deleteUserAccount.
     */
    fun deleteUserProfile() = deleteUserAccount("")

    fun deleteUserAccount(code: String) = request {
        when (val result = repository.deleteUserAccount(code)) {
            is Result2.Success -> toastMessage.postValue("delete_user_account_success")
            is Result2.Error -> when {
                result.code == 406 && result.errorId == "delete.account.otp.code" -> toastMessage.postValue("navigate_to_2fa_otp")
                result.code == 400 && result.errorId == "letterbox.or.storage.not.empty" ->
                    toastMessage.postValue("delete_user_account_clear_storage_fail")
                else -> {
                    toastMessage.postValue("delete_user_account_fail")
                    fail(result)
                }
            }
        }
    }

    // ---------------------------------------------------------------- addresses

    /**
     * Former addresses are nested under the address that replaced them (their parent, or the
     * address that lists them in relationalAddressIds); the last active address becomes
     * AppState.userAddress.
     */
    fun groupAddressesFor(addresses: List<UserAddressData>?): List<UserAddressData>? {
        if (addresses.isNullOrEmpty()) return addresses
        val grouped = mutableListOf<UserAddressData>()
        addresses.forEach { address ->
            if (address.formerAddress == true) {
                val parents = grouped.filter { it.id == address.parentAddressId }
                parents.forEach { it.formerUserAddressList.add(address) }
                if (parents.isEmpty()) grouped.add(address)
            } else if (!address.relationalAddressIds.isNullOrEmpty()) {
                val related = grouped.filter { address.relationalAddressIds!!.contains(it.id) }
                grouped.removeAll(related)
                address.formerUserAddressList.addAll(related)
                grouped.add(address)
            } else {
                grouped.add(address)
            }
        }
        AppState.userAddress = grouped.lastOrNull { it.deactivationDate.isNullOrEmpty() }
        return grouped
    }

    /** Keeps the addresses whose verification is still running in AppState.userAddresses. */
    fun updateProcessingAddresses(addresses: List<UserAddressData>?) {
        AppState.userAddresses = ArrayList(addresses.orEmpty().filter { it.addressVerificationStatus == "PROCESSING" })
    }

    fun addAddress(address: UserAddressData) = request {
        when (val result = repository.addAddress(address)) {
            is Result2.Success -> toastMessage.postValue("add_address_success")
            is Result2.Error -> fail(result)
        }
    }

    fun updateAddress(address: UserAddressData) = request {
        when (val result = repository.updateAddress(address)) {
            is Result2.Success -> toastMessage.postValue("edit_address_success")
            is Result2.Error -> fail(result)
        }
    }

    fun deleteAddress(addressId: String) = request {
        when (val result = repository.deleteAddress(addressId)) {
            is Result2.Success -> storeProfile(result.data, "delete_address_success")
            is Result2.Error -> fail(result)
        }
    }

    fun deactivateAddress(addressId: String) = request {
        when (val result = repository.deactivateAddress(addressId)) {
            is Result2.Success -> storeProfile(result.data, "deactivate_address_success")
            is Result2.Error -> fail(result)
        }
    }

    fun setInvoicingAddress(address: UserAddressData) = request {
        when (val result = repository.setInvoicingAddress(address)) {
            is Result2.Success -> storeProfile(result.data, "set_invoicing_address_success")
            is Result2.Error -> fail(result)
        }
    }

    /**
     * On success the normalized address (keeping the salutation and description the user gave)
     * is held as selectedAddress and posted on normalizedAddress.
     */
    fun normalizeAddress(address: UserAddressData) = request {
        when (val result = repository.normalizeAddress(address)) {
            is Result2.Success -> {
                val normalized = result.data
                normalized.gender = address.gender
                normalized.description = address.description
                selectedAddress = normalized
                normalizedAddress.postValue(normalized)
                toastMessage.postValue("normalize_address_success")
            }
            is Result2.Error -> fail(result)
        }
    }

    fun verifyAddress(address: UserAddressData) = request {
        when (val result = repository.verifyAddress(address)) {
            is Result2.Success -> storeProfile(result.data, "address_verify_success")
            is Result2.Error -> fail(result)
        }
    }

    fun updateQrHash(qrHash: String) = request {
        when (val result = repository.upDateQRHash(qrHash)) {
            is Result2.Success -> toastMessage.postValue("qr_hash_update_success")
            is Result2.Error -> {
                toastMessage.postValue("qr_hash_update_failure")
                fail(result)
            }
        }
    }

    fun fetchSubscriptionWidgetPrice() = request {
        val result = repository.getSubscriptionWidgetPrice()
        if (result is Result2.Success) subscriptionPrice.postValue(result.data.price)
    }

    fun deleteScanningWidgetSubscription(widgetId: Int) = request {
        when (val result = repository.deleteScanningWidgetSubscription(widgetId)) {
            is Result2.Success -> toastMessage.postValue("delete_scanning_widget_subscription_success")
            is Result2.Error -> fail(result)
        }
    }

    fun fetchScanningServiceUrl(isWidgetStore: Boolean) = request {
        when (val result = repository.getScanningServiceURL(isWidgetStore)) {
            is Result2.Success -> scanningServiceUrl.postValue(result.data.string())
            is Result2.Error -> fail(result)
        }
    }

    // ---------------------------------------------------------------- access

    /** An empty showLoading uses the main loader, any other value the pull-to-refresh one. */
    fun loadUserAccessList() {
        if (!online()) return
        launch { givenUserAccessListSuspend("", this@UserProfileMgmtViewModel) }
    }

    fun handleSwipe(source: String) {
        if (!online()) return
        launch { givenUserAccessListSuspend(source, this@UserProfileMgmtViewModel) }
    }

    fun giveAccess(access: GiveAccessToOtherUser) = giveAccessToOtherUser(access, false)

    /** hasAccess true changes the role of an access already given. */
    fun giveAccessToOtherUser(access: GiveAccessToOtherUser, hasAccess: Boolean) = request {
        when (val result = repository.giveAccessToOtherUser(access, hasAccess)) {
            is Result2.Success -> giveAccessResult.postValue(InviteSentEvent())
            is Result2.Error -> fail(result)
        }
    }

    /** Removes the access given to email; the list position is posted on editedAccessPosition. */
    fun editOrRemoveGivenAccess(email: String, position: Int) = request {
        when (val result = repository.editOrRemoveGivenAccessApi(email)) {
            is Result2.Success -> editedAccessPosition.postValue(position)
            is Result2.Error -> fail(result)
        }
    }

    fun resendEmailToUser(itemData: GivenUserAccessList) = request {
        when (val result = repository.resendEmailToShareAccess(itemData)) {
            is Result2.Success -> toastMessage.postValue("resend_email_success")
            is Result2.Error -> fail(result)
        }
    }

    // ---------------------------------------------------------------- senders

    fun fetchSenderManagementPartnersList() = request {
        when (val result = repository.getSenderManagementCompanyList()) {
            is Result2.Success -> senderManagementCompanies.postValue(result.data)
            is Result2.Error -> fail(result)
        }
    }

    /**
     * Loads the next page of ten companies and posts all loaded so far. A call while a page is
     * loading, or after an empty page, does nothing.
     */
    fun fetchSenderManagementKlaraCompanies() {
        if (klaraCompaniesLoading || klaraCompaniesEnded) return
        if (!online()) return
        klaraCompaniesLoading = true
        launch {
            loading.postValue(true)
            val offset = klaraCompaniesPageIndex * 10
            when (val result = repository.getSenderManagementKlaraCompany(10, offset)) {
                is Result2.Success -> {
                    if (result.data.isEmpty()) klaraCompaniesEnded = true
                    klaraCompaniesPageIndex++
                    val loaded = klaraCompaniesPage.value?.second.orEmpty()
                    klaraCompaniesPage.postValue(Pair(klaraCompaniesPageIndex, withSectionHeaders(loaded, result.data)))
                }
                is Result2.Error -> fail(result)
            }
            klaraCompaniesLoading = false
            loading.postValue(false)
        }
    }

    /** Appends companies to loaded, with a header (the upper-case first letter) where it changes. */
    private fun withSectionHeaders(loaded: List<Any>, companies: List<SenderManagementKlaraCompany>): List<Any> {
        val items = ArrayList(loaded)
        var letter = (loaded.lastOrNull() as? SenderManagementKlaraCompany)?.companyName?.firstOrNull()?.uppercaseChar()
        companies.forEach { company ->
            val first = company.companyName.firstOrNull()?.uppercaseChar()
            if (first != null && first != letter) items.add(first.toString())
            letter = first
            items.add(company)
        }
        return items
    }

    /** Results with an href are partner companies, the others senders of this app. */
    fun searchSenderBlackList(query: String) = request {
        when (val result = repository.searchSender(query)) {
            is Result2.Success -> {
                val gson = Gson()
                searchResults.postValue((result.data as? JsonArray)?.map {
                    val href = it.asJsonObject.get("href")
                    if (href != null && !href.isJsonNull) gson.fromJson(it, SenderManagementCompanyData::class.java)
                    else gson.fromJson(it, SenderManagementKlaraCompany::class.java)
                }.orEmpty())
            }
            is Result2.Error -> fail(result)
        }
    }

    fun fetchSenderDocumentBlacklist(companyId: String) = request {
        when (val result = repository.getSenderDocumentBlacklist(companyId)) {
            is Result2.Success -> senderDocumentBlacklist.postValue(result.data)
            is Result2.Error -> fail(result)
        }
    }

    /** On failure the current value is posted again, so the screen restores its switches. */
    fun updateSenderDocumentBlacklist(blockData: SenderDocumentTypeBlockData) = request {
        when (val result = repository.updateSenderDocumentBlacklist(blockData)) {
            is Result2.Success -> senderDocumentBlacklist.postValue(result.data)
            is Result2.Error -> {
                senderDocumentBlacklist.value?.let { senderDocumentBlacklist.postValue(it) }
                fail(result)
            }
        }
    }

    // ---------------------------------------------------------------- notifications

    /** Registers the device's FCM token; the settings screen then sends the device update. */
    fun sendFcmToken(token: String, email: String, appName: String, fcmToken: String, version: Double) {
        if (!online()) return
        launch {
            when (val result = repository.sendFcmToken(token, email, fcmToken, appName, version)) {
                is Result2.Success -> {
                    deviceRegisterRetries = 0
                    SecurePreferences2.setFcmTokenSaved(true)
                    toastMessage.postValue("fcm_token_success")
                }
                is Result2.Error -> {
                    // An unregistered device is tried up to three more times.
                    if (result.code == 500 && result.errorId == "device.is.not.register" && ++deviceRegisterRetries < 4) {
                        sendFcmToken(token, email, appName, fcmToken, version)
                    } else {
                        deviceRegisterRetries = 0
                        toastMessage.postValue("fcm_enable_fail")
                    }
                }
            }
        }
    }

    fun sendUpdateDevice(token: String, email: String, appName: String, fcmToken: String, version: Double) {
        if (!online()) return
        launch {
            when (repository.sendUpdateDevice(token, email, fcmToken, appName, version)) {
                is Result2.Success -> toastMessage.postValue("fcm_update_success")
                is Result2.Error -> toastMessage.postValue("fcm_enable_fail")
            }
        }
    }

    fun revokeFcmToken(token: String, email: String, appName: String, fcmToken: String, version: Double) {
        if (!online()) return
        launch {
            when (val result = repository.revokeFcmToken(token, email, fcmToken, appName, version)) {
                is Result2.Success -> {
                    SecurePreferences2.setFcmTokenSaved(false)
                    revokeFcmResult.postValue(result.data)
                    toastMessage.postValue("revoke_fcm_success")
                }
                is Result2.Error -> {
                    toastMessage.postValue("fcm_revoke_fail")
                    fail(result)
                }
            }
        }
    }

    // ---------------------------------------------------------------- start

    /**
     * Asks the server for the newest version of buildName. A higher version than appVersionNumber
     * posts "display_force_update_for_major_update" when the server says isForceUpdate "true",
     * else "display_alert_for_major_update"; otherwise "major_update_not_require".
     */
    fun checkAppVersionForMajorUpdate(buildName: String, appVersionNumber: Int) {
        if (!online()) return
        launch {
            when (val result = repository.checkAppVersionForMajorUpdate(buildName)) {
                is Result2.Success -> toastMessage.postValue(
                    when {
                        result.data.versionNo.toInt() <= appVersionNumber -> "major_update_not_require"
                        result.data.isForceUpdate == "true" -> "display_force_update_for_major_update"
                        else -> "display_alert_for_major_update"
                    }
                )
                is Result2.Error -> fail(result)
            }
        }
    }

    /**
     * Signs in with e-mail and password (Basic auth). Success stores the session (refresh token,
     * tenant, e-mail, name) and posts "user_login_request_success"; 406 (a second factor is needed)
     * posts "navigate_to_2fa_otp"; 403 "inactivated.user" posts "user_email_unverified"; any other
     * failure posts "user_login_request_fail" and goes through ApiErrorHandler.
     */
    fun userLogin(userName: String, password: String, deviceId: String, deviceModel: String,
                  deviceOs: String, isClient: Boolean, senderToken: String) = request {
        when (val result = repository.userLogin(userName, password, deviceId, deviceModel, deviceOs, isClient, senderToken)) {
            is Result2.Success -> {
                storeLogin(result.data)
                toastMessage.postValue("user_login_request_success")
            }
            is Result2.Error -> when {
                result.code == 406 -> toastMessage.postValue("navigate_to_2fa_otp")
                result.code == 403 && result.errorId == "inactivated.user" -> toastMessage.postValue("user_email_unverified")
                else -> {
                    toastMessage.postValue("user_login_request_fail")
                    fail(result)
                }
            }
        }
    }

    /** Keeps the session a sign-in returned: refresh token, tenant, e-mail and name. */
    private fun storeLogin(login: LoginResponse) {
        val info = login.userBasicInfo
        SecurePreferences2.setLoginToken(login.refreshToken)
        AppState.sessionToken = login.refreshToken // the token the API client sends, as onboarding sets it after a KLP sign-in
        SecurePreferences2.setTenantId(info.tenantId)
        SecurePreferences2.setUserEmail(info.email)
        SecurePreferences2.setFirstName(info.firstName)
        SecurePreferences2.setLastName(info.lastName)
        SecurePreferences2.setNewUserCreated(info.isCreated)
        SecurePreferences2.setBiometricPopupAllowed(true) // the login screen may offer biometrics from now on
        SecurePreferences2.setUserType("ADMIN_USER") // the account's owner: the user menu offers access management and bank accounts
        // The signed-in user's own account, to which a trusted user returns (HandleUnauthorizedTrustedUserActivity).
        SecurePreferences2.setAdminUserData(Gson().toJson(GivenUserAccessList().apply {
            firstName = info.firstName; lastName = info.lastName; email = info.email; type = "ADMIN_USER"; userAccessTenantId = info.tenantId
        }))
    }

    /** The profile of tenantId; "get_user_profile_success" when it is stored. */
    fun loadTenantDetails(tenantId: String) = fetchUserProfile(tenantId)

    /** The identity provider's code exchanged for the sign-in service's refresh token (klpTokenResponse). */
    fun fetchKlpRefreshToken(authCode: String, redirectUri: String, codeVerifier: String?) = request {
        when (val result = repository.getKLPRefreshToken(authCode, redirectUri, codeVerifier)) {
            is Result2.Success -> result.data?.let { klpTokenResponse.postValue(it) }
                ?: toastMessage.postValue("klp_refresh_token_fail")
            is Result2.Error -> {
                fail(result)
                toastMessage.postValue("klp_refresh_token_fail")
            }
        }
    }

    /** The tenant of a refresh token (bearerToken); "tenant_id_received" once stored, else "tenant_id_failed". */
    fun fetchKlpTenantId(bearerToken: String, appName: String, language: String) = request {
        when (val result = repository.getKLPSecondaryTenantID(bearerToken, appName, language)) {
            is Result2.Success -> result.data?.let {
                storeLogin(it)
                toastMessage.postValue("tenant_id_received")
            } ?: toastMessage.postValue("tenant_id_failed")
            is Result2.Error -> {
                fail(result)
                toastMessage.postValue("tenant_id_failed")
            }
        }
    }

    /** Accepts the terms of service for a new user; "terms_and_conditions_accepted" on success. */
    fun checkTermsAndConditionsAccepted() = request {
        when (val result = repository.checkTermsAndConditionsAccepted()) {
            is Result2.Success -> toastMessage.postValue("terms_and_conditions_accepted")
            is Result2.Error -> fail(result)
        }
    }

    /** Verifies an address with the code of its letter; the result is posted on toastMessage. */
    fun validateAddressVerifyOtpCode(addressId: String, verifyOTPData: VerifyOTPData) = request {
        when (val result = repository.validateAddressVerifyOTPCode(addressId, verifyOTPData)) {
            is Result2.Success -> toastMessage.postValue("validate_address_verify_otp_success")
            is Result2.Error -> {
                fail(result)
                toastMessage.postValue("validate_address_verify_otp_fail")
            }
        }
    }

    fun fetchGivenUserAccessList() = loadUserAccessList()

    /**
     * Switches to the tenant of an access entry. Only after the server accepts it are the stored
     * tenant, name and e-mail replaced; then "change_user_login_success".
     */
    fun changeUserLogin(itemData: GivenUserAccessList) = request {
        val tenantId = itemData.userAccessTenantId!!
        when (val result = repository.changeUserLogin(tenantId)) {
            is Result2.Success -> {
                SecurePreferences2.setTenantId(tenantId)
                SecurePreferences2.setFirstName(itemData.firstName)
                SecurePreferences2.setLastName(itemData.lastName)
                SecurePreferences2.setUserEmail(itemData.email)
                SecurePreferences2.setUserType(itemData.type)
                toastMessage.postValue("change_user_login_success")
            }
            is Result2.Error -> fail(result)
        }
    }

    /**
     * Registers a new user (the sign-in service's user token as credential). "signup_user_success";
     * a refused password, an e-mail already known to one of the sign-in services, or a client
     * timeout each post their own key; other failures go through ApiErrorHandler.
     */
    fun signupUser(bearerToken: String, params: Map<String, String>) = request {
        when (val result = repository.signupUser(bearerToken, params)) {
            is Result2.Success -> toastMessage.postValue("signup_user_success")
            is Result2.Error -> {
                val reason = result.errorId ?: result.msg
                when {
                    result.code == 400 && reason == "invalid.password" -> toastMessage.postValue("invalid_password")
                    result.code == 400 && reason == "password.blacklisted" -> toastMessage.postValue("password_blacklisted")
                    result.code == 409 && reason == "email.already.exist.with.klara" -> toastMessage.postValue("signup_fail_user_already_exist_with_klara")
                    result.code == 409 && reason == "email.already.exist.with.klp" -> toastMessage.postValue("signup_fail_user_already_exist_with_klp")
                    result.code == 409 && reason == "email.already.exist.with.swissid" -> toastMessage.postValue("signup_fail_user_already_exist_with_swizzid")
                    result.code == 901 -> toastMessage.postValue("client_api_call_timeout")
                    else -> fail(result)
                }
            }
        }
    }

    /** A registration token (posted on userToken), for resending the activation e-mail. */
    fun fetchUserToken() = request {
        when (val result = repository.getUserToken()) {
            is Result2.Success -> userToken.postValue(result.data.token)
            is Result2.Error -> fail(result)
        }
    }

    fun resendEmail(bearerToken: String, email: String) = request {
        when (val result = repository.resendEmail(bearerToken, email)) {
            is Result2.Success -> toastMessage.postValue("resend_email_success")
            is Result2.Error -> fail(result)
        }
    }

    /** A sign-in without a code yet: the server answers 406 and sends the SMS code ("navigate_to_2fa_otp"). */
    fun requestLoginOtp(userName: String, password: String, deviceId: String, deviceModel: String,
                        deviceOs: String, isClient: Boolean) =
        userLogin(userName, password, deviceId, deviceModel, deviceOs, isClient, "")

    /** Sends an SMS code to the number in the request; "get_mobile_otp_success". */
    fun getMobileVerifyOtp(mobileVerifyRequest: MobileVerifyRequest) = request {
        when (val result = repository.getMobileVerifyCode(mobileVerifyRequest)) {
            is Result2.Success -> toastMessage.postValue("get_mobile_otp_success")
            is Result2.Error -> fail(result)
        }
    }

    /** Checks the SMS code of a mobile number; "validate_mobile_verify_otp_success" or "..._fail". */
    fun validateMobileVerifyOtpCode(deviceId: String, verifyOTPData: VerifyOTPData) = request {
        when (val result = repository.validateMobileVerifyOTPCode(deviceId, verifyOTPData)) {
            is Result2.Success -> toastMessage.postValue("validate_mobile_verify_otp_success")
            is Result2.Error -> {
                toastMessage.postValue("validate_mobile_verify_otp_fail")
                fail(result)
            }
        }
    }

    /** Ends the session on the server; "user_logout_success". */
    fun userLogout() = request {
        when (val result = repository.userLogout()) {
            is Result2.Success -> {
                // The chat session ends with the server session (if one was opened).
                com.selrenia.matrixclient.domain.RustManager.INSTANCE?.signOut()
                toastMessage.value = "user_logout_success"
            }
            is Result2.Error -> fail(result)
        }
    }

    /** Removes this device from the tenant's trusted devices; "remove_trusted_device_success". */
    fun removeTrustedDevice(tenantId: String, deviceRequest: RemoveTrustedDeviceRequest) = request {
        when (val result = repository.removeTrustedDevice(tenantId, deviceRequest)) {
            is Result2.Success -> toastMessage.value = "remove_trusted_device_success"
            is Result2.Error -> fail(result)
        }
    }

    /** A sender's token for this user (thirdPartyToken), which starts the sender's OAuth sign-in. */
    fun fetchThirdPartyToken(tokenRequest: ThirdPartyTokenRequest) = request {
        when (val result = repository.getThirdPartyToken(tokenRequest)) {
            is Result2.Success -> result.data?.token?.let { thirdPartyToken.postValue(it) }
            is Result2.Error -> fail(result)
        }
    }

    /** The login token stored for a sender (thirdPartyLoginToken; empty when there is none yet). */
    fun fetchThirdPartyLoginToken(senderTenantId: String) = request {
        when (val result = repository.getThirdPartyLoginToken(senderTenantId)) {
            is Result2.Success -> thirdPartyLoginToken.postValue(result.data?.token)
            is Result2.Error -> fail(result)
        }
    }

    /** Stores the access token of a sender's sign-in; only a failure is reported. */
    fun putThirdPartyLoginToken(loginTokenRequest: ThirdPartyLoginTokenRequest, senderTenantId: String) = request {
        val result = repository.putThirdPartyLoginToken(loginTokenRequest, senderTenantId)
        if (result is Result2.Error) fail(result)
    }

    // ---------------------------------------------------------------- main screen

    /** The profile with its addresses, for the stored tenant. */
    fun fetchAddressList(showLoading: Boolean) =
        fetchUserProfile(SecurePreferences2.getTenantId().orEmpty(), showLoading)

    fun fetchTenantDetails(showLoading: Boolean, tenantId: String) = fetchUserProfile(tenantId, showLoading)

    /** The unread letters' count (letterBadgeCount). */
    fun refreshLetterBadgeCount(shouldDisplayLoader: Boolean) {
        if (!online()) return
        launch { unreadLetterBadgeCountSuspend(shouldDisplayLoader, this@UserProfileMgmtViewModel) }
    }

    /** Pins the branded folder a scanned QR token names; the answer goes to qrCodeResponse. */
    fun pinBrandedFolderUsingQrToken(qrToken: String) = request {
        when (val result = repository.pinBrandedFolderUsingQrCode(qrToken)) {
            is Result2.Success -> {
                toastMessage.postValue("pin_branded_success")
                qrCodeResponse.postValue(result.data)
            }
            is Result2.Error -> fail(result)
        }
    }

    /** Forgets the last QR answer, so it is not handled twice. */
    fun clearQrCodeResponse() {
        qrCodeResponse.value = null
    }
}
