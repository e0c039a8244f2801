/*
 * Keeps the app's session state behind the EHealthAppSession interface. Most settings are stored
 * as keys in a PreferenceCache, while the demo, offline and authenticated flags come from
 * AppConfig. Consent gates most access: isConsentAccepted is false while unauthenticated, and both
 * isUrlAllowed and canAccessFeature branch on it after demo mode has already granted everything.
 * Observers follow consent changes, loading states, success messages and document outcomes through
 * flows. The current user and the dismissed reminder codes live only in memory. clearAppSession
 * wipes the cache and then writes the two maintenance reminder flags back.
 */
package ch.klara.ehealth.app.data

import feature.FeatureNames
import feature.ProtectedFeatures
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.domain.model.Feature
import ch.klara.ehealth.app.domain.model.LoadingState
import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.app.domain.model.consent.SwitchesFeatureModel
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import config.AppConfig
import cache.PreferenceCache
import featureswitch.FeatureSwitchManager
import session.EHealthAppSession
import java.net.URL

class EHealthAppSessionImpl(
    private val cache: PreferenceCache,
    private val featureSwitchManager: FeatureSwitchManager
) : EHealthAppSession {

    /**
     * Held only in memory and set through setUser, so a new instance starts with no user until
     * setUser is called again.
     */
    private var currentUser: UserModel? = null

    /**
     * Only the hosts of these three URLs are compared in isUrlAllowed, so their paths play no part
     * in the check.
     */
    private val appUrl = URL(AppConfig.endpoints.appUrl)
    private val apiUrl = URL(AppConfig.endpoints.apiUrl)
    private val consentUrl = URL(AppConfig.endpoints.consentUrl)

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent loading
     * state at once.
     */
    private val loadingStates = MutableSharedFlow<LoadingState>(replay = 1)

    private val isDemoMode get() = AppConfig.session.demoMode
    private val isOfflineMode get() = AppConfig.session.offlineMode
    val isAuthenticated get() = AppConfig.session.authenticated
    /**
     * Seeded from the cached consent when the instance is built, so the flow starts at false
     * whenever the session is unauthenticated at that moment.
     */
    private val consentAcceptedState: MutableStateFlow<Boolean> = MutableStateFlow(isConsentAccepted)
    private val consentAcceptedFlow: SharedFlow<Boolean> = consentAcceptedState.asSharedFlow()

    private val successMessage = MutableStateFlow<String?>(null)
    /**
     * Reminder codes the user has dismissed; clearAppSession leaves them untouched, so they last
     * only as long as this instance.
     */
    private val dismissedCodes = mutableSetOf<Int>()

    /**
     * In-memory copies of the two maintenance reminder flags, used as getter defaults and restored
     * into the cache after clearAppSession wipes it.
     */
    private var firstReminderUpcoming: Boolean = false
    private var secondReminderUpcoming: Boolean = false

    /**
     * The non-null assertion relies on the cache returning the non-null default for a missing key.
     */
    override val emergencyAccessDocument: String
        get() = cache.getString(
            EMERGENCY_ACCESS_DOCUMENT,
            SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS.value
        )!!

    override fun getLoadingStateFlow(): Flow<LoadingState> = loadingStates
    override fun getConsentAcceptedFlow(): SharedFlow<Boolean> = consentAcceptedFlow

    override fun getDefaultDocumentPrivacy(): String = cache.getString(
        DEFAULT_DOCUMENT_PRIVACY_KEY,
        SecurityCode.NORMALLY_ACCESSIBLE_DOCUMENTS.value
    )!!

    override fun setDefaultDocumentPrivacy(defaultDocumentPrivacyLevel: String) {
        cache.putString(DEFAULT_DOCUMENT_PRIVACY_KEY, defaultDocumentPrivacyLevel)
    }

    override val isBiometricEnabled: Boolean
        get() = cache.getBoolean(SETTING_BIOMETRIC, false)

    override fun setBiometricEnabled(enabled: Boolean) {
        cache.putBoolean(SETTING_BIOMETRIC, enabled)
    }

    /**
     * With no user set, this returns an empty string rather than null.
     */
    override fun getUserName() =
        currentUser?.publicId ?: ""

    override val isConsentAccepted: Boolean
        get() {
            if (!isAuthenticated) return false

            return cache.getBoolean(CONSENT_ACCEPTED, false)
        }

    /**
     * True only in demo mode, and isUrlAllowed returns before its consent branch in that mode. By
     * the time that branch calls this, it always yields false.
     */
    fun hasFullAccess(): Boolean {
        return isDemoMode
    }

    override fun isUrlAllowed(url: URL, method: String): Boolean {
        // Demo mode is allowed access to all urls
        if (isDemoMode) {
            return true
        }

        // With consent accepted, every URL passes except those on the consent host. A URL on
        // consentUrl's host is therefore rejected, and any other host is allowed.
        if (isConsentAccepted) {
            return !((url.host == consentUrl.host) && !hasFullAccess())
        } else {
            // APP URL always allowed
            if (url.host == appUrl.host) {
                return true
            }

            // Everything on the API host is disabled if the consent has
            // not been accepted, except:
            // - consent
            // - Feature Switches
            if (url.host == apiUrl.host) {
                return url.path.startsWith("/api/consents") ||
                        url.path.startsWith("/api/feature-switches")
            }

            return false
        }
    }

    /**
     * Checks run in order: demo mode first, then the offline group, then authentication, and only
     * then consent and feature switches.
     */
    override fun canAccessFeature(feature: Feature): Boolean {
        if (isDemoMode) return true

        // Features of the offline group depend on the offline mode rather than on the consent
        if (feature.name == FeatureNames.offline) {
            if (feature == ProtectedFeatures.restrictedFeature) {
                return isOfflineMode && isAuthenticated && isConsentAccepted &&
                        featureSwitchManager.isEnabled(ProtectedFeatures.restrictedFeatureSwitch)
            }

            // Other offline-group features depend on offline mode alone and need neither
            // authentication nor consent.
            return isOfflineMode
        } else {
            if (!isAuthenticated) {
                return false
            } else if (feature.name == FeatureNames.authenticated) {
                // Features of the authenticated group need only a signed-in session and no
                // consent.
                return isAuthenticated
            } else if (isConsentAccepted) {
                // Once consent is accepted, core features are always open; any other feature is
                // open only if the switch manager enables it.
                return if (feature.name ==  FeatureNames.core) {
                    true
                } else {
                    featureSwitchManager.isEnabled(feature)
                }
            } else {
                return false
            }
        }
    }

    override fun shouldShowReminder(code: Int): Boolean {
        // A reminder is shown only to an authenticated user without consent, and only for a code
        // not yet dismissed. For example, after addDismissedCode(3), code 3 returns false while
        // code 4 can still return true.
        return isAuthenticated && !isConsentAccepted && !dismissedCodes.contains(code)
    }

    override fun updateFeatureSwitches(feature: List<Feature>) {
        this.featureSwitchManager.updateFeatures(feature)
    }

    override fun setEmergencyAccessDocument(emergencyAccessDocument: String) {
        cache.putString(EMERGENCY_ACCESS_DOCUMENT, emergencyAccessDocument)
    }

    override fun setTokenExpired(expired: Boolean) {
        cache.putBoolean(TOKEN_EXPIRED, expired)
    }

    override val isTokenExpired: Boolean
        get() = cache.getBoolean(TOKEN_EXPIRED, false)

    /**
     * Defaults to true when nothing is stored, so sharing counts as allowed until
     * setSharingDenied(true) saves false.
     */
    override val isSharingConsentGiven: Boolean
        get() = cache.getBoolean(SETTING_SHARING_CONSENT, true)

    override fun setSharingDenied(denied: Boolean) {
        cache.putBoolean(SETTING_SHARING_CONSENT, !denied)
    }

    override fun addDismissedCode(code: Int) {
        dismissedCodes.add(code)
    }

    override val oasiNumber: String
        get() = cache.getString(OASI_NUMBER, "")!!

    /**
     * The getter falls back to the in-memory copy when the key is missing, so the value survives a
     * cache wipe. The setter keeps the cache and the copy equal.
     */
    override var isFirstReminderUpcomingMaintenance: Boolean
        get() = cache.getBoolean(FIRST_REMINDER_UPCOMING_MAINTENANCE, firstReminderUpcoming)
        set(value) {
            cache.putBoolean(FIRST_REMINDER_UPCOMING_MAINTENANCE, value)

            firstReminderUpcoming = value
        }

    override var triggeringDocumentId: String? = null

    override var isSecondReminderUpcomingMaintenance: Boolean
        get() = cache.getBoolean(SECOND_REMINDER_UPCOMING_MAINTENANCE, secondReminderUpcoming)
        set(value) {
            cache.putBoolean(SECOND_REMINDER_UPCOMING_MAINTENANCE, value)

            secondReminderUpcoming = value
        }

    override fun currentUser(refresh: Boolean): UserModel? {
        return currentUser
    }

    override fun setUser(user: UserModel?) {
        this.currentUser = user

        // Crashlytics gets the user's publicId, or an empty id when the user is cleared.
        FirebaseCrashlytics.getInstance().setUserId(user?.publicId ?: "")
    }

    fun clearUser() {
        currentUser = null
    }

    override suspend fun clearAppSession() {
        withContext(Dispatchers.IO) {
            // The consent flow is reset first, so observers see false before the cache is wiped.
            consentAcceptedState.value = false

            clearUser()
            cache.clearAll()

            delay(200)

            // The setters write the preserved in-memory values back into the now empty cache, 200
            // ms after clearAll.
            isFirstReminderUpcomingMaintenance = firstReminderUpcoming
            isSecondReminderUpcomingMaintenance = secondReminderUpcoming
        }
    }

    override fun getStateListDoctors(key: String): List<DoctorModel>? {
        // For a key that was never saved, the empty default is parsed, and Gson returns null for
        // empty input.
        val doctorListJson: String = cache.getString(key, "")!!
        return Gson().fromJson(doctorListJson, object : TypeToken<ArrayList<DoctorModel>>() {}.type)
    }

    override fun saveDoctorList(key: String, doctorList: List<DoctorModel>) {
        val updatedDoctorList: String = Gson().toJson(doctorList)
        cache.putString(key, updatedDoctorList)
    }

    override fun isEprEnabled() = cache.getBoolean(EPR_ENABLED, false)

    override fun setEprEnabled(enabled: Boolean) {
        cache.putBoolean(EPR_ENABLED, enabled)
    }

    override fun setOasiNumber(number: String?) {
        cache.putString(OASI_NUMBER, number)
    }

    override fun getSuccessMessageFlow(): Flow<String?> {
        return successMessage
    }

    /**
     * For example, with "Saved" pending, setMessage("Uploaded") is ignored, but setMessage(null)
     * or setMessage("Success") replaces it.
     */
    override fun setMessage(message: String?) {
        val currentMessage = successMessage.value

        // A null value clears the message and "Success" always replaces it; any other
        // message is only set when no message is pending.
        if ((message == null) || (message == "Success") || (currentMessage == null)) {
            successMessage.value = message
        }
    }

    override fun setFirstTimeOpenApp(isFirstTime: Boolean) {
        cache.putBoolean(IS_FIRST_TIME, isFirstTime)
    }

    /**
     * Three states: null when unauthenticated or never stored, otherwise the stored boolean.
     */
    override val isLocalConsentAccepted: Boolean?
        get() {
            if (isAuthenticated && cache.contains(LOCAL_CONSENT_ACCEPTED)) {
                val value = cache.getBoolean(LOCAL_CONSENT_ACCEPTED, false)
                return value
            } else {
                return null
            }
        }

    override fun setLocalConsentAccepted(accepted: Boolean) {
        // Unauthenticated calls are ignored, so nothing is stored before sign-in.
        if(isAuthenticated) {
            cache.putBoolean(LOCAL_CONSENT_ACCEPTED, accepted)
        }
    }

    /**
     * Has no replay and one spare buffer slot, so only active collectors receive a status. When
     * the buffer is full, tryEmit returns false and the status is dropped.
     */
    private val documentsStatus = MutableSharedFlow<String>(extraBufferCapacity = 1)

    override val operationOutcome: Flow<String> = documentsStatus.asSharedFlow()

    override fun setDocumentsStatus(status: String?) {
        // Null statuses are skipped, and tryEmit lets this non-suspending method emit.
        status?.let { documentsStatus.tryEmit(it) }
    }

    override suspend fun setLoadingState(loadingState: LoadingState) {
        loadingStates.emit(loadingState)
    }

    override fun setConsentAccepted(acceptConsent: Boolean) {
        // This is a no-op while unauthenticated or when neither the cached nor the in-memory value
        // would change, so the cache is only written on a real transition.
        if(isAuthenticated && (consentAcceptedState.value != acceptConsent || isConsentAccepted != acceptConsent)) {
            consentAcceptedState.value = acceptConsent

            cache.putBoolean(CONSENT_ACCEPTED, acceptConsent)
        }
    }

    override fun setLoggedIn(loggedIn: Boolean) {
        // These write AppConfig directly, so isAuthenticated and every consent check that depends
        // on it change at once.
        AppConfig.session.loggedIn = loggedIn
    }

    override fun setAuthenticated(authenticated: Boolean) {
        AppConfig.session.authenticated = authenticated
    }

    override fun isMaintenanceWarningShown() = cache.getBoolean(MAINTENANCE_WARNING_SHOWN, false)

    override fun setMaintenanceWarningShown(shown: Boolean) {
        cache.putBoolean(MAINTENANCE_WARNING_SHOWN, shown)
    }

    override fun setFeatureSwitches(switches: List<SwitchesFeatureModel>) {
        featureSwitchManager.updateSwitches(switches)
    }

    /** The local onboarding (sign-in, consent) is due until the app was opened once through it. */
    override fun needsOnboarding() = cache.getBoolean(IS_FIRST_TIME, true)

    override fun setPatientId(patientId: String) {
        cache.putString(PATIENT_ID, patientId)
    }

    /** The tab whose touch opened the consent reminder; its code is not reminded again. */
    override fun setAccessPoint(accessPointId: Int) {
        addDismissedCode(accessPointId)
    }

    override fun setConsentChecked(checked: Boolean) {
        cache.putBoolean(CONSENT_CHECKED, checked)
    }

    override fun setConsentReminderShown(shown: Boolean) {
        cache.putBoolean(CONSENT_REMINDER_SHOWN, shown)
    }

    override fun updateConsentId(consentId: Int) {
        // The integer id is stored as its decimal string.
        cache.putString(CONSENT_ID, consentId.toString())
    }

    /**
     * Keys under which the values are stored in the PreferenceCache; all of them are removed by
     * clearAll in clearAppSession.
     */
    companion object {
        private const val PATIENT_ID = "patient_id"
        private const val CONSENT_CHECKED = "consent_checked"
        private const val CONSENT_REMINDER_SHOWN = "consent_reminder_shown"
        private const val CONSENT_ID = "consent_id"
        private const val MAINTENANCE_WARNING_SHOWN = "maintenance_warning_shown"
        private const val CONSENT_ACCEPTED = "consentAccepted"
        private const val LOCAL_CONSENT_ACCEPTED = "localConsentAccepted"
        private const val EMERGENCY_ACCESS_DOCUMENT = "emergency_access_key"
        private const val TOKEN_EXPIRED = "token_expired_key"
        private const val OASI_NUMBER = "oasi_number_key"
        private const val EPR_ENABLED = "epr_enabled_key"
        private const val DEFAULT_DOCUMENT_PRIVACY_KEY = "default_document_privacy_key"
        private const val SETTING_BIOMETRIC = "setting_biometric"
        private const val SETTING_SHARING_CONSENT = "sharing_consent"
        private const val FIRST_REMINDER_UPCOMING_MAINTENANCE = "is_first_reminder_upcoming_maintenance"
        private const val SECOND_REMINDER_UPCOMING_MAINTENANCE = "is_second_reminder_upcoming_maintenance"
        private const val IS_FIRST_TIME = "is_first_time_open_app"
    }
}
