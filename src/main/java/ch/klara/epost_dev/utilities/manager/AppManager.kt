/*
 * Runs the app's startup configuration requests in the background: a license key for the GalleRo
 * SDK, the app feature set and the user's dunning level. Each public process method launches one
 * suspend worker on the shared IO scope. Each worker first checks the network, then calls the
 * repository, stores the result in preferences or LibConstants and posts an event through the
 * default EventDispatcher. The lateinit application and networkHelper must be assigned before any
 * process method runs.
 */
package ch.klara.epost_dev.utilities.manager

import android.annotation.SuppressLint

import ch.klara.epost_dev.activities.Application

import com.google.gson.Gson
import com.valrelin.data.model.GalleRoLicenseData
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.FeatureAPIStatus
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.DocumentListAction
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.DateFormatUtils

import common.ApiCallsProvider
import common.ApiResult
import app.apierror.NetworkHelper

import events.EventDispatcher

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AppManager {
    /**
     * Must be set before a license fetch succeeds, because that path calls initGalleRoSDK on it.
     */
    lateinit var application: Application
    @SuppressLint("StaticFieldLeak")
    lateinit var networkHelper: NetworkHelper

    private const val TAG = "AppManager"

    val repository = KlaraRepository(ApiCallsProvider.instance.createApiCalls(), "https://app.example/")

    /**
     * This scope holds a plain Job, so an uncaught exception in one launched worker cancels the
     * scope and later launches here do not run; matrixScope adds a SupervisorJob to keep its
     * children independent.
     */
    val scope = CoroutineScope(Dispatchers.IO)
     val matrixScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private suspend fun checkAppFeaturesApiCallAndSaveInPreference() {
        Extensions.logVerbose(this, message = "Api call: AppFeature", tag = TAG)
        // Without a network the worker posts the no-internet event and returns, so no
        // FeatureAPIStatus is posted in that case.
        if (networkHelper.isNetworkAvailable().not()) {
            publishEvent("no-internet-connection")
            return
        }
        //API Execution
        val result = repository.checkAppFeatures()
        Extensions.logVerbose(this, "App Features: Response: $result", tag = TAG)
        when (result) {
            is ApiResult.Success -> {
                val appFeaturesResponse = result.data
                UserSharedPreference.setBankFeature(Gson().toJson(appFeaturesResponse))
                EventDispatcher.getDefault().post(FeatureAPIStatus.SUCCESS)
            }

            is ApiResult.Failure -> {
                EventDispatcher.getDefault().post(FeatureAPIStatus.ERROR)
            }
        }
    }

    private suspend fun fetchGalleRoLicenseKeyApiCall() {
        if (networkHelper.isNetworkAvailable().not()) {
            publishEvent("no-internet-connection")
            return
        }
        Extensions.logVerbose(this, message = "Api call: GalleRoLicenseKey", tag = TAG)
        // A failure stores nothing, so the next processGalleRoLicenseKey call finds no key and
        // requests it again.
        when (val result = repository.getGalleRoLicenseKey()) {
            is ApiResult.Success -> {
                val galleRoResponse = Gson().toJson(result.data).toString()
                // Persisted before SDK init so a later getGalleRoLicenseKeyIfNotPresent finds the
                // key and skips the request.
                DocumentListAction.setGalleRoLicenseData(galleRoResponse)
                LibConstants.setSubfolderVisible(true)
                application.initGalleRoSDK()
            }

            is ApiResult.Failure -> Unit
        }
    }

    private suspend fun fetchUserDunningApiCallAndSaveToLibConstants() {
        if (networkHelper.isNetworkAvailable().not()) {
            publishEvent("no-internet-connection")
            return
        }
        Extensions.logVerbose(this, message = "Api call: UserDunning", tag = TAG)
        when (val result = repository.getUserDunningLevel()) {
            is ApiResult.Success -> {
                LibConstants.setDunningLevel(result.data)
                publishEvent("dunning_event")
            }

            is ApiResult.Failure -> Unit
        }
    }

    /**
     * Starts three independent coroutines whose completion order is not fixed, so listeners must
     * not assume that one event comes before another.
     */
    fun startAppConfigurationCalls() {
        processGalleRoLicenseKey()
        processAppFeatures()
        processUserDunningLevel()
    }

    fun processGalleRoLicenseKey() {
        Extensions.logVerbose(this, "ProcessGalleRo: ", tag = TAG)
        scope.launch {
            getGalleRoLicenseKeyIfNotPresent()
        }
    }

    fun processAppFeatures() {
        Extensions.logVerbose(this, "ProcessAppFeatures: ", tag = TAG)
        scope.launch {
            checkAppFeaturesApiCallAndSaveInPreference()
        }
    }

    fun processUserDunningLevel() {
        Extensions.logVerbose(this, "ProcessUserDunning: ", tag = TAG)
        scope.launch {
            fetchUserDunningApiCallAndSaveToLibConstants()
        }
    }

    /**
     * Posts the bare string, so subscribers must match the exact event name.
     */
    fun publishEvent(eventName: String) {
        EventDispatcher.getDefault().post(eventName)
    }

    private fun getGalleRoLicenseKeyIfNotPresent() {
        Extensions.logVerbose(this, message = "getGalleRoLicenseKeyIfNotPresent", tag = TAG)
        val existingGalleRoString = DocumentListAction.getGalleRoLicenseData()
        val existingGalleRoData = Gson().fromJson(existingGalleRoString, GalleRoLicenseData::class.java)

        // If no record is stored, existingGalleRoData is null and both fields become empty, so the
        // isEmpty check alone triggers the fetch.
        val existingLicenceKey = existingGalleRoData?.androidEpostGalleroLicence.orEmpty()
        val existingValidity = existingGalleRoData?.expiryDateGalleroLicence.orEmpty()
        // Today's date compared with the stored expiry date
        val isExpired = (DateFormatUtils.compareDates(
            DateFormatUtils.formatDate(Calendar.getInstance().time, DateFormatUtils.getDateFormat()), existingValidity
        ) < 0)

        // The fetch runs in its own coroutine launched from this one, and a stored key is reused
        // only while isExpired is false.
        if (existingLicenceKey.isEmpty() || isExpired) scope.launch {
            fetchGalleRoLicenseKeyApiCall()
        }
    }
}
