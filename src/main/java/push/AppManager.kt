/*
 * Fetches app features, a GalleRo license and the user dunning level, each in its own coroutine on
 * a shared IO scope. Each public process call only launches that work and returns at once. Each
 * private fetch first checks networkHelper, and when offline it posts a no-internet string event
 * on the default EventBus instead of calling the API. Successful responses are saved as JSON in
 * secure preferences or written to AppState. Errors are dropped without logging or retry.
 */
package push

import android.annotation.SuppressLint
import app.apierror.ApiClient
import app.apierror.Result2 as ApiResponse
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.security.DateUtils
import app.state.AppLogger
import app.state.AppState
import com.google.gson.Gson
import com.valrelin.data.model.GalleRoLicenseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

object AppManager {

    private const val TAG = "AppManager"

    val apiService = ApiRepository(ApiClient.createApiCalls(), "https://app.example/")
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Lateinit: it must be assigned before any process call, because each fetch reads it first and
     * an unset value throws UninitializedPropertyAccessException inside the IO coroutine.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var networkHelper: NetworkHelper

    private suspend fun checkAppFeaturesApiCallAndSaveInPreference() {
        AppLogger.log(this,"Api call: " + "AppFeature", TAG = TAG)
        if (networkHelper.isNetworkAvailable()) {
            val appFeatureResponse = apiService.checkAppFeatures()
            AppLogger.log(this,"App Features: Response: $appFeatureResponse", TAG = TAG)
            // Error results are ignored, so previously saved feature JSON stays in place.
            when (appFeatureResponse) {
                is ApiResponse.Success -> {
                    SecurePreferences2
                        .setBankFeature(Gson().toJson(appFeatureResponse.data))
                }
                is ApiResponse.Error -> {

                }
            }
        } else {
            // Subscribers receive a plain String, so they must register for String events to see
            // it.
            postEvent("no-internet-connection")
        }
    }

    private suspend fun fetchGalleRoLicenseKeyApiCall() {
        if (networkHelper.isNetworkAvailable()) {
            AppLogger.log(this,"Api call: " + "GalleRoLicenseKey", TAG = TAG)
            val galleroLicenseResponse = apiService.getGalleRoLicenseKey()
            when (galleroLicenseResponse) {
                is ApiResponse.Success -> {
                    val galleRoLicense = Gson().toJson(galleroLicenseResponse.data).toString()
                    SecurePreferences.setGalleRoLicense(galleRoLicense)
                    // The flag is set only after the new license has been saved.
                    AppState.refreshing = true
                }
                is ApiResponse.Error -> {

                }
            }
        } else {
            postEvent("no-internet-connection")
        }
    }

    private suspend fun fetchUserDunningApiCallAndSaveToLibConstants() {
        if (networkHelper.isNetworkAvailable()) {
            AppLogger.log(this,"Api call: " + "UserDunning", TAG = TAG)
            val userDunningLevelResponse = apiService.getUserDunningLevelAPI()

            when (userDunningLevelResponse) {
                is ApiResponse.Success -> {
                    AppState.dunningLevel = userDunningLevelResponse.data
                }
                is ApiResponse.Error -> {

                }
            }
        } else {
            postEvent("no-internet-connection")
        }
    }

    private fun getGalleRoLicenseKeyIfNotPresent() {
        AppLogger.log(this,"getGalleRoLicenseKeyIfNotPresent", TAG = TAG)
        val galleRoLicense = SecurePreferences.getGalleRoLicense()
        // The safe calls below treat a null parse result as an empty license with no expiry date,
        // which leads to a fetch.
        val galleRoLicenseData = Gson().fromJson(galleRoLicense, GalleRoLicenseData::class.java)
        val andriodLicense = galleRoLicenseData?.androidEpostGalleroLicence.orEmpty()
        val dateString = galleRoLicenseData?.expiryDateGalleroLicence.orEmpty()

        // The license counts as expired once its expiry date lies before today
        val isExpiredDate = DateUtils.daysBetween(DateUtils.formatDate(Calendar.getInstance().time, DateUtils.isoDatePattern), dateString) < 0

        // orEmpty already rules out null, so only emptiness is tested. A daysBetween result of 0
        // (expiry today) still counts as valid, while -1 triggers a fetch.
        if (andriodLicense.isNullOrEmpty() || isExpiredDate) {
            scope.launch {
                fetchGalleRoLicenseKeyApiCall()
            }
        }
    }

    fun postEvent(eventName: String) {
        EventBus.getDefault().post(eventName)
    }

    fun processAppFeatures() {
        AppLogger.log(this,"ProcessAppFeatures: ", TAG = TAG)
        scope.launch {
            checkAppFeaturesApiCallAndSaveInPreference()
        }
    }

    fun processGalleRoLicenseKey() {
        AppLogger.log(this,"ProcessGalleRo: ", TAG = TAG)
        scope.launch {
            // The stored license is read off the main thread, and any needed fetch then runs in a
            // second coroutine launched from it.
            getGalleRoLicenseKeyIfNotPresent()
        }
    }

    fun processUserDunningLevel() {
        AppLogger.log(this,"ProcessUserDunning: ", TAG = TAG)
        scope.launch {
            fetchUserDunningApiCallAndSaveToLibConstants()
        }
    }

    /**
     * The three launches run concurrently, with no ordering or completion signal between them.
     */
    fun processAll() {
        processAppFeatures()
        processGalleRoLicenseKey()
        processUserDunningLevel()
    }

}
