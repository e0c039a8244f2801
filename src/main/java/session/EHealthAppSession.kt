package session

import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.domain.model.Feature
import ch.klara.ehealth.app.domain.model.LoadingState
import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.app.domain.model.consent.SwitchesFeatureModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import java.net.URL

/**
 * The signed-in user's eHealth session: user, consent, privacy defaults, feature switches and the
 * flags the start and the screens read (EHealthAppSessionImpl keeps them in the PreferenceCache).
 */
interface EHealthAppSession {
    val emergencyAccessDocument: String
    val isBiometricEnabled: Boolean
    val isConsentAccepted: Boolean
    val isTokenExpired: Boolean
    val isSharingConsentGiven: Boolean
    val oasiNumber: String
    var isFirstReminderUpcomingMaintenance: Boolean
    var isSecondReminderUpcomingMaintenance: Boolean
    /** The document whose operation outcome sheet is open (cleared when it closes). */
    var triggeringDocumentId: String?
    val isLocalConsentAccepted: Boolean?

    fun getLoadingStateFlow(): Flow<LoadingState>
    fun getConsentAcceptedFlow(): SharedFlow<Boolean>
    fun getDefaultDocumentPrivacy(): String
    fun setDefaultDocumentPrivacy(defaultDocumentPrivacyLevel: String)
    fun setBiometricEnabled(enabled: Boolean)
    fun getUserName(): String
    fun isUrlAllowed(url: URL, method: String): Boolean
    fun canAccessFeature(feature: Feature): Boolean
    fun shouldShowReminder(code: Int): Boolean
    fun updateFeatureSwitches(feature: List<Feature>)
    fun setEmergencyAccessDocument(emergencyAccessDocument: String)
    fun setTokenExpired(expired: Boolean)
    fun setSharingDenied(denied: Boolean)
    fun addDismissedCode(code: Int)
    fun currentUser(refresh: Boolean = false): UserModel?
    fun getCurrentUser(): UserModel? = currentUser()
    fun getUserModel(): UserModel? = currentUser()
    fun getUser(): UserModel? = currentUser()
    fun getSessionText(): String? = currentUser()?.fullName
    /** A user not linked to a patient (no EPR of their own) is kept from the vaccination analysis. */
    val isLimitedAccess: Boolean get() = currentUser()?.patient == null
    fun isEprEnabled(): Boolean
    fun setEprEnabled(enabled: Boolean)
    fun setConsentEprEnabled(enabled: Boolean) {
        setEprEnabled(enabled)
        setConsentAccepted(enabled)
    }
    fun getDocumentPrivacyLevel(): String = getDefaultDocumentPrivacy()
    fun setDocumentPrivacyLevel(level: String) = setDefaultDocumentPrivacy(level)
    fun getEmergencyAccessLevel(): String = emergencyAccessDocument
    fun setEmergencyAccessLevel(level: String) = setEmergencyAccessDocument(level)
    /** The doctor list saved under [key] (saveDoctorList), null when none was saved. */
    fun getListDoctor(key: String): List<DoctorModel>? = getStateListDoctors(key)
    fun setDoctorListData(key: String, doctors: List<DoctorModel>) = saveDoctorList(key, doctors)
    @Suppress("UNCHECKED_CAST")
    fun <T> getCachedValue(key: String): T? = getListDoctor(key) as T?
    fun <T> get(key: String): T? = getCachedValue(key)
    fun put(key: String, doctors: List<DoctorModel>) = saveDoctorList(key, doctors)
    fun setUser(user: UserModel?)
    suspend fun clearAppSession()
    fun getStateListDoctors(key: String): List<DoctorModel>?
    fun saveDoctorList(key: String, doctorList: List<DoctorModel>)
    fun setOasiNumber(number: String?)
    fun getSuccessMessageFlow(): Flow<String?>
    fun setMessage(message: String?)
    fun setFirstTimeOpenApp(isFirstTime: Boolean)
    fun setLocalConsentAccepted(accepted: Boolean)
    suspend fun setLoadingState(loadingState: LoadingState)
    fun setConsentAccepted(acceptConsent: Boolean)
    /** Outcome of the last full document load (Success, Partial, Failure), null while loading or after a failed load. */
    fun setDocumentsStatus(status: String?)
    /** Each outcome of a document update/upload ("Success", "Partial", "Failure") as it is set. */
    val operationOutcome: Flow<String>

    fun setLoggedIn(loggedIn: Boolean)
    fun setAuthenticated(authenticated: Boolean)
    fun isMaintenanceWarningShown(): Boolean
    fun setMaintenanceWarningShown(shown: Boolean)
    fun setFeatureSwitches(switches: List<SwitchesFeatureModel>)
    fun needsOnboarding(): Boolean
    fun hasConsent(): Boolean = isConsentAccepted
    fun setConsentGiven(consentGiven: Boolean) = setConsentAccepted(consentGiven)
    fun setPatientId(patientId: String)
    fun setConsentChecked(checked: Boolean)
    fun setAccessPoint(accessPointId: Int)
    fun setConsentReminderShown(shown: Boolean)
    fun updateConsentId(consentId: Int)
}
