/*
 * Registers the device's Firebase Cloud Messaging token with the backend and keeps its
 * notification version in step. registerFcmAppLevel runs registerFcmToken with a tracker whose two
 * callbacks lead to sendFcmTokenApiCall or sendUpdateDeviceApiCall. The token comes from
 * SecurePreferences, or is fetched from FirebaseMessaging and cached there. A successful token
 * send sets the saved flag and then runs the device update, whose success stores version 12.0f, so
 * later runs make neither call. Outcomes reach the rest of the app only as events through
 * AppManager.postEvent.
 */
package push

import app.apierror.Result2 as Result
import app.apierror.exhaustive
import app.prefs.SecurePreferences2
import app.prefs.SecurePreferences
import app.state.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

object PushNotificationManager
{
    private val TAG: String = "PushNotificationManager"

    // retries of sendFcmTokenApiCall after a "device.is.not.register" error
    private var failureCount = 0

    // Makes at most one callback per call: logTransaction when no token has been saved yet,
    // logEvent when one has but the stored version is not 12.0f, and none otherwise. Any null
    // among the values read here makes !! throw, and an empty email or login token suppresses the
    // callback.
    fun registerFcmToken(fcmTokenRegistrationCallback: AnalyticsTracker) {
        val notificationVersion = SecurePreferences2.getCurrentNotificationVersion()
        val isFcmVersion = notificationVersion == 12.0f
        val useremail = SecurePreferences2.getUserEmail()!!
        if (!SecurePreferences2.isFcmTokenSaved()) {
            val token: String = SecurePreferences2.getLoginToken()!!
            var newFcmToken = SecurePreferences.getFcmId()!!
            // An empty cached id means none was stored, so one is requested asynchronously and the
            // callback fires later from the Task listener, after this method has returned.
            if (newFcmToken.isEmpty()) {
                // generate new token and use it
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    try {
                        if (task.isComplete) {
                            // isComplete is also true for a failed task, and reading the result of
                            // one throws, which the catch below logs.
                            if (!task.result.isNullOrEmpty() && task.result.toString().length > 0) {
                                newFcmToken = task.result.toString()
                                SecurePreferences.setFcmToken(newFcmToken)
                                if (useremail.isNotEmpty() && token.isNotEmpty())
                                    fcmTokenRegistrationCallback.logTransaction("Bearer $token", useremail, "epost", newFcmToken, 12.0)
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(
                            this@PushNotificationManager,
                            "sendFcmTokenIfRequired",
                            subModuleName = "firebase"
                        )
                    }
                }
            } else {
                if (useremail.isNotEmpty() && token.isNotEmpty())
                    fcmTokenRegistrationCallback.logTransaction("Bearer $token", useremail, "epost", newFcmToken, 12.0)
            }
        } else {
            // The token is already saved, so only a version mismatch triggers the device update: a
            // stored 11.0f leads to logEvent, while 12.0f does nothing.
            if (!isFcmVersion) {
                val token: String = SecurePreferences2.getLoginToken()!!
                val newFcmToken = SecurePreferences.getFcmId()!!
                if (token.isNotEmpty() && newFcmToken.isNotEmpty())
                    fcmTokenRegistrationCallback.logEvent("Bearer $token", useremail, "epost", newFcmToken, 12.0)
            }
        }
    }

    // Follows the unsaved branch of registerFcmToken but hands the values to a caller-supplied
    // lambda. A Firebase fetch leads on only when the task succeeded, so a failed fetch makes no
    // callback at all.
    fun revokeFcmToken(
        revokeCallback: (String, String, String, String, Double) -> Unit
    ) {
        var fcmToken = SecurePreferences.getFcmId()!!
        val appToken = SecurePreferences2.getLoginToken()!!
        val userEmail = SecurePreferences2.getUserEmail()!!
        if (fcmToken.isEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    fcmToken = task.result.toString()
                    SecurePreferences.setFcmToken(fcmToken)
                    if (userEmail.isNotEmpty() && appToken.isNotEmpty())
                        revokeCallback("Bearer $appToken", userEmail, "epost", fcmToken, 12.0)
                }
            }
        } else {
            if (userEmail.isNotEmpty() && appToken.isNotEmpty())
                revokeCallback("Bearer $appToken", userEmail, "epost", fcmToken, 12.0)
        }
    }

    fun registerFcmAppLevel() {
        // update device fcm for existing app
        AppLogger.logDebug(this, "registerFcmAppLevel", subModuleName = TAG)
        // registerFcmToken and each callback's API call run in separate coroutines on
        // AppManager.scope, so this method returns at once and results arrive only as posted
        // events.
        AppManager.scope.launch {
            registerFcmToken(object : AnalyticsTracker {
                override fun logEvent(
                    token: String,
                    email: String,
                    appName: String,
                    fcmToken: String,
                    notificationVersion: Double
                ) {
                    AppLogger.logDebug(this, "updateDeviceFcm()", subModuleName = TAG)
                    AppManager.scope.launch {
                        sendUpdateDeviceApiCall(token, email, appName, fcmToken, notificationVersion)
                    }
                }

                override fun logTransaction(
                    token: String,
                    email: String,
                    appName: String,
                    fcmToken: String,
                    notificationVersion: Double
                ) {
                    AppLogger.logDebug(this, "sendDeviceToken()", subModuleName = TAG)
                    AppManager.scope.launch {
                        sendFcmTokenApiCall(token, email, appName, fcmToken, notificationVersion)
                    }
                }
            })
        }
    }

    // On success this chains the device update in the same coroutine. A 500 error with errorId
    // device.is.not.register retries by recursion while failureCount is within 1..3 and
    // notifications are enabled.
    private suspend fun sendFcmTokenApiCall(
        token: String, email: String,
        appName: String, fcmToken: String, notificationVersion: Double
    )
    {
        AppLogger.logDebug(this@PushNotificationManager, "sendFcmTokenApiCall", subModuleName = TAG)
        // When offline, the no-internet event is posted from a new Main-dispatcher coroutine
        // without waiting for it, whereas sendUpdateDeviceApiCall switches context and suspends.
        if (AppManager.networkHelper.isConnected())
        {
            val result =
                AppManager.apiService.sendFcmToken(token, email, fcmToken, appName, notificationVersion)
            if (result is Result.Success)
            {
                // The saved flag sends later registerFcmToken calls down their saved-token branch.
                SecurePreferences2.setFcmTokenSaved(true)
                AppManager.postEvent("fcm_token_success")
                sendUpdateDeviceApiCall(token, email, appName, fcmToken, notificationVersion)
            }
            else if (result is Result.Error)
            {
                // Only a 500 with this error id is retried. Any other error posts fcm_enable_fail.
                if (result.code == 500 && !result.errorId.isNullOrEmpty() && result.errorId == "device.is.not.register")
                {
                    // failureCount starts at 0, is shared by all calls and is never lowered in
                    // this object. The first three such errors therefore retry, the fourth posts
                    // fcm_enable_fail, and any later one fails at once.
                    failureCount += 1
                    if (failureCount in 1..3 && SecurePreferences2.isNotificationEnabled())
                    {
                        // do again
                        sendFcmTokenApiCall(token, email, appName, fcmToken, notificationVersion)
                    }
                    else
                    {
                        AppManager.postEvent("fcm_enable_fail")
                    }
                }
                else
                {
                    AppManager.postEvent("fcm_enable_fail")
                }
            }
        }
        else
            AppManager.scope.launch(Dispatchers.Main) { AppManager.postEvent("no-internet-connection") }
    }

    // Success stores 12.0f as the current version, which stops registerFcmToken from asking for
    // this update again.
    private suspend fun sendUpdateDeviceApiCall(
        token: String, email: String,
        appName: String, fcmToken: String, notificationVersion: Double
    )
    {
        AppLogger.logDebug(this@PushNotificationManager, "sendUpdateDeviceApiCall", subModuleName = TAG)
        if (AppManager.networkHelper.isConnected())
        {
            val result = AppManager.apiService.sendUpdateDevice(token, email, fcmToken, appName, notificationVersion)
            // The when is an expression over Success and Error, so each result maps to exactly one
            // event string, posted once below.
            val event = when (result) {
                is Result.Success -> {
                    SecurePreferences2.setCurrentNotificationVersion(12.0f)
                    "fcm_update_success"
                }
                is Result.Error -> "fcm_enable_fail"
            }
            AppManager.postEvent(event).exhaustive
        }
        else
            withContext(Dispatchers.Main) { AppManager.postEvent("no-internet-connection") }
    }

}
