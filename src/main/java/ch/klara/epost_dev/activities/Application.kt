package ch.klara.epost_dev.activities

import android.os.Build
import androidx.multidex.MultiDexApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.valrelin.data.model.GalleRoLicenseData
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.GalleroSdkInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import license.LicenseFeature
import license.LicenseStatus
import logging.LoggerFactory
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import push.AppManager
import startup.StartupInitializer
import app.state.AppState
import app.apierror.ApiClient
import app.apierror.BackendHostSetting
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import okhttp3.OkHttpClient
import app.apierror.Result2
import app.repository.KlaraRepository
import ch.klara.epost.R
import com.selrenia.matrixclient.data.model.EpostUserInfo
import com.selrenia.matrixclient.domain.RustManager
import com.selrenia.matrixclient.domain.setPusher
import com.valrelin.data.model.BackupRecoveryKeyDTO
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * We use this class to initialise and access Application level globals for the entire life cycle
 * of the process.
 */
class Application : Hilt_Application() {
    /**
     * SupervisorJob keeps one failing child from cancelling the rest. The scope lives for the
     * process and is shared with AiStatusHelper.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * The chat session, made on first use (the chat screens and the archive sidebar, which only a
     * signed-in user reaches): the ePost backend hands out the session, which is then opened, and
     * the device's push token becomes its pusher.
     */
    val rustManager: RustManager by lazy {
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val tenantId = SecurePreferences2.getTenantId()
        val userInfo = EpostUserInfo(
            SecurePreferences2.getFirstName(), SecurePreferences2.getLastName(), SecurePreferences2.getEmail(), tenantId,
            Locale.getDefault().language, packageName, getString(R.string.app_name), Build.MODEL, "android", "epost",
        )
        RustManager(this, userInfo, "${AppState.baseUrl}_matrix/push/v1/notify") { key ->
            repository.setE2eeKey(BackupRecoveryKeyDTO(key), tenantId)
        }.also { manager ->
            coroutineScope.launch {
                val session = (repository.matrixLoginToken(tenantId) as? Result2.Success)?.data ?: return@launch
                manager.startSession(session.userId, session.accessToken, session.homeServer, session.deviceId)
                SecurePreferences.getFcmId()?.takeIf { it.isNotEmpty() }?.let { manager.setPusher(false, it) }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The build number 51 matches the version passed to the major update check.
        AppState.userAgent = "ePost/1.20.1(51) (Android/API-${Build.VERSION.SDK_INT})"

        /**
         * Here we initialise the preferences, the startup libraries,
         * analytics and crash tracking.
         */
        SecurePreferences2.initialize(applicationContext)
        com.valrelin.utilities.sharedPreference.UserSharedPreference.initialize(applicationContext)
        // Must run before initGalleroLicense, which reads the stored license.
        SecurePreferences.initialize(applicationContext)
        StartupInitializer.initialize(this)
        FirebaseAnalytics.getInstance(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        //Gallero initializer
        initGalleroLicense()

        /**
         * Instantiate the NetworkHelper class that we perform connectivity checks for REST services
         */
        AppManager.networkHelper = NetworkHelper(this)

        // Glide loads the logos (GlideUrl) through OkHttp, so its requests follow the backend host setting too.
        Glide.get(this).registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(BackendHostSetting.apply(OkHttpClient.Builder()).build()),
        )


    }

    /**
     * Also called again from the landing activity once the license key has been fetched.
     */
    fun initGalleroLicense() {
        val galleroLicenseKey = SecurePreferences.getGalleRoLicense()
        // Gson returns null for null or empty input, which leaves licenseKey empty.
        val list: GalleRoLicenseData? = Gson().fromJson(galleroLicenseKey, GalleRoLicenseData::class.java)
        // Turns literal backslash-n pairs into real line breaks, e.g. "ab\\ncd" becomes two lines.
        val licenseKey = if (list != null) list.androidEpostGalleroLicence?.replace("\\n", "\n") else ""
        // If the key is null or empty, we don't initialize the GalleroSDK
        if (!licenseKey.isNullOrEmpty()) {
            // Any exception is caught so application start-up is not aborted.
            try {
                GalleroSdkInitializer()
                    .setLogging(false)
                    .setContourDetectorType(ContourDetector.Type.ML_BASED)
                    .setLicenseErrorHandler { status, feature, message ->
                        logLicenseStatus(status, feature, message)
                    }
                    .setLicense(this, licenseKey)
                    .setCameraUiEnabled(true)
                    .initialize(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            LoggerFactory.getLogger().d("ExampleApplication", "No valid license key found")
        }
    }

    private fun logLicenseStatus(licenseStatus: LicenseStatus, missedFeature: LicenseFeature, message: String?) {
        LoggerFactory.getLogger().d("ExampleApplication", "license status:${licenseStatus.name}, message: $message")
        // NoSdkFeature means no feature is missing, so nothing extra is logged.
        if (missedFeature != LicenseFeature.NoSdkFeature) {
            LoggerFactory.getLogger().d("ExampleApplication", "Missing SDK feature in license: ${missedFeature.name}")
        }
    }
}
