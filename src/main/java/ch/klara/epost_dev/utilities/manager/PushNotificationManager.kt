/*
 * Registers, refreshes or revokes this device's Firebase Cloud Messaging token with the backend
 * through AppManager.repository, reporting each outcome as a string event through
 * AppManager.publishEvent. registerFcmAppLevel runs processNotificationApi, which reads stored
 * preferences to pick one path: send the token, update the device, or call the no-action callback.
 * revokeFcmAppLevel uses processRevokeFcm to gather the token and credentials, then calls
 * revokeFcmTokenApiCall. When the locally stored FCM token is empty, both paths first fetch it
 * from FirebaseMessaging and store it. The send call keeps a shared failure counter that limits
 * its retries.
 */
package ch.klara.epost_dev.utilities.manager

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.sharedPreference.DocumentListAction
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import common.exhaustive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PushNotificationManager {
    private const val TAG= "PushNotificationManager"
    /**
     * Counts only the 500 "device.is.not.register" send failures, across all calls. Nothing in
     * this object resets it, so once three retries are used up, later failures of that kind in the
     * same process publish fcm_enable_fail without retrying.
     */
    var fcmFailureCounter = 0

    private suspend fun revokeFcmTokenApiCall(token: String, email: String, appName: String, fcmToken: String, notificationVersion: Double) {

        //If no internet publish event and return
        if (!AppManager.networkHelper.isNetworkAvailable()) {
            // The event is posted from a separately launched Main coroutine, so this function
            // returns without waiting for it, unlike the withContext form in
            // sendUpdateDeviceApiCall.
            AppManager.scope.launch(Dispatchers.Main) {
                AppManager.publishEvent("no-internet-connection")
            }
            return
        }
        //make api call
        val revokeResult = AppManager.repository.revokeFcmToken(token,email,fcmToken,appName,notificationVersion)
        // The repository takes fcmToken before appName, which is the reverse of this method's
        // parameter order.
        when (revokeResult) {
                is ApiResult.Success -> {
                    // Clearing the saved flag makes the next processNotificationApi run take the
                    // send-token branch again.
                    UserSharedPreference.setFcmTokenSaved(false);
                    AppManager.publishEvent("revoke_fcm_success")
                }
                is ApiResult.Failure -> {
                    AppManager.publishEvent("fcm_revoke_fail")
                }
        }.exhaustive
    }

    private suspend fun sendFcmTokenApiCall(token: String, email: String, appName: String, fcmToken: String, notificationVersion: Double) {
        Extensions.logMessage(this, "sendFcmTokenApiCall", tag = TAG)
        if (!AppManager.networkHelper.isNetworkAvailable()) {
            AppManager.scope.launch(Dispatchers.Main) {
                AppManager.publishEvent("no-internet-connection")
            }
            return
        }
        //make api call
        val result = AppManager.repository.sendFcmToken(token,email,fcmToken,appName,notificationVersion)
        // On success the token is marked saved, and the device-update call follows at once, so the
        // stored notification version becomes 12.0 in the same flow.
        when (result) {
                is ApiResult.Success -> {
                    UserSharedPreference.setFcmTokenSaved(true)
                    AppManager.publishEvent("fcm_token_success")

                    //Update current version
                    sendUpdateDeviceApiCall(token,email,appName,fcmToken,notificationVersion)
                }
                is ApiResult.Failure -> {
                    //Retries 3 times only
                    if (result.statusCode == 500 && !result.errorMessage.isNullOrEmpty() && result.errorMessage == "device.is.not.register") {
                        // Only a 500 carrying this exact message is retried; any other failure
                        // publishes the enable failure event.
                        if (result.errorMessage == "device.is.not.register") {
                            // For example, the first such failure raises the counter to 1 and
                            // triggers a re-send. The fourth raises it to 4, which falls outside
                            // 1..3 and publishes fcm_enable_fail. A retry also needs the user's
                            // notification setting to be on, and the re-send runs recursively in
                            // the same coroutine.
                            fcmFailureCounter++
                            if (fcmFailureCounter in 1..3) {
                                if (UserSharedPreference.getNotificationSetting()) {
                                    sendFcmTokenApiCall(token,email,appName,fcmToken,notificationVersion)
                                } else {
                                    AppManager.publishEvent("fcm_enable_fail")
                                }
                            } else {
                                AppManager.publishEvent("fcm_enable_fail")
                            }
                        }
                    } else {
                        AppManager.publishEvent("fcm_enable_fail")
                    }
                }
        }
    }


    private suspend fun sendUpdateDeviceApiCall(token: String, email: String, appName: String, fcmToken: String, notificationVersion: Double) {
        Extensions.logMessage(this, "sendUpdateDeviceApiCall", tag = TAG)
        if (!AppManager.networkHelper.isNetworkAvailable()) {
            withContext(Dispatchers.Main) {
                AppManager.publishEvent("no-internet-connection")
            }
            return
        }
        //make api call
        val updateResult = AppManager.repository.sendUpdateDeviceToken(token,email,fcmToken,appName,notificationVersion)
        when (updateResult) {
                is ApiResult.Success -> {
                    // processNotificationApi compares against this value, so storing 12.0F makes
                    // later registrations end in the no-action callback.
                    UserSharedPreference.setCurrentNotificationVersion(12.0F)
                    AppManager.publishEvent("fcm_update_success")
                }
                is ApiResult.Failure -> {
                    AppManager.publishEvent("fcm_enable_fail")
                }
        }.exhaustive
    }


    /**
     * Chooses the step from two preferences. If the token is not saved, it sends the token. If the
     * token is saved but the stored version differs from 12.0, it updates the device. Otherwise it
     * calls noActionCallback. The stored email, login token and FCM token must be non-null,
     * because the !! operators throw otherwise.
     */
    fun processNotificationApi(fcmTokenRegistrationCallback: FcmTokenRegistrationCallback, noActionCallback:() -> Unit){
        //handle all notification case first
        val isNotificationExecuted =  UserSharedPreference.getCurrentNotificationVersion() == 12.0F
        val email    = UserSharedPreference.getUserEmail()!!

        if(!UserSharedPreference.getFcmTokenSaved()){
            val loginToken = UserSharedPreference.getLoginToken()!!
            var fcmVal = DocumentListAction.getFcmToken()!!
            fcmVal.let { fcmToken ->
                if (fcmToken.isEmpty()){
                    // The Firebase lookup is asynchronous, so this method returns before
                    // sendDeviceToken runs. An empty or null result sends nothing and publishes no
                    // event. Reading task.result on a failed task throws, and the catch only logs
                    // it.
                    FirebaseMessaging.getInstance()
                        .token.addOnCompleteListener { task: Task<String?> ->
                        try {
                            if (task.isComplete) {
                                if (!task.result.isNullOrEmpty() && task.result.toString().length > 0) {
                                    fcmVal = task.result.toString()
                                    DocumentListAction.setFcmToken(fcmVal)
                                    if (email.isNotEmpty() && loginToken.isNotEmpty()){
                                        // Every backend call from this object prefixes the login
                                        // token with "Bearer ", uses the app name "epost" and
                                        // passes notification version 12.0.
                                        fcmTokenRegistrationCallback.sendDeviceToken(
                                            "Bearer ${loginToken}",email,"epost", fcmVal ,12.0)
                                    }
                                }
                            }
                        }catch (e:Exception){ Extensions.logError(this, "sendFcmTokenIfRequired", tag = "firebase")}
                    }
                } else {
                    if (email.isNotEmpty() && loginToken.isNotEmpty()){
                        fcmTokenRegistrationCallback.sendDeviceToken("Bearer ${loginToken}",email,"epost", fcmVal.toString() ,12.0)
                    }
                }
            }
        }else{
            if(!isNotificationExecuted){
                val loginToken = UserSharedPreference.getLoginToken()!!
                //token is already saved but the notification version differs, so update the device fcm token
                val fcmValue = DocumentListAction.getFcmToken()!!
                // If either value is empty, nothing is sent and noActionCallback is not called
                // either, so the caller gets no signal.
                if(loginToken.isNotEmpty() && fcmValue.isNotEmpty()){
                    fcmTokenRegistrationCallback.updateDeviceFcm("Bearer $loginToken",email,"epost",fcmValue,12.0)
                }
            }else{
                //No action is needed
                noActionCallback()
            }
        }
    }


    /**
     * Resolves the bearer token, email and FCM token, then hands them to revokeCallback. If the
     * stored FCM token is empty, it first fetches one from Firebase and stores it, so the callback
     * may run later and asynchronously. The callback is skipped when the email or login token is
     * empty.
     */
    fun processRevokeFcm(revokeCallback:(token: String, email: String, appName: String, fcmToken: String, notificationVersion: Double) -> Unit){
        var fcmToken     = DocumentListAction.getFcmToken()!!
        val loginToken   = UserSharedPreference.getLoginToken()!!
        val userEmail    = UserSharedPreference.getUserEmail()!!

        fcmToken.let { fcm ->
            if (fcm.isEmpty()) { //If empty, fetch the token from firebase
                FirebaseMessaging.getInstance()
                    .token.addOnCompleteListener { task: Task<String?> ->
                        try {
                            if (task.isComplete) {
                                if (!task.result.isNullOrEmpty() && task.result.toString().length > 0) {
                                    fcmToken = task.result.toString()
                                    DocumentListAction.setFcmToken(fcmToken)
                                    if (userEmail.isNotEmpty() && loginToken.isNotEmpty()){
                                        revokeCallback("Bearer ${loginToken}",userEmail,"epost", fcmToken ,12.0)
                                    }
                                }
                            }
                        }catch (e:Exception){ e.printStackTrace() }
                    }
            } else { //call directly
                if (userEmail.isNotEmpty() && loginToken.isNotEmpty()){
                    revokeCallback("Bearer ${loginToken}",userEmail,"epost", fcmToken.toString() ,12.0)
                }
            }
        }
    }
    /**
     * Each revoke runs in its own coroutine in the app-level scope, because the callback from
     * processRevokeFcm is not a suspending function.
     */
    fun revokeFcmAppLevel(){
        processRevokeFcm { tokenVal, email, appName, fcmToken, notificationVersion ->
            AppManager.scope.launch {
                revokeFcmTokenApiCall(tokenVal, email, appName, fcmToken, notificationVersion)
            }
        }
    }

    fun  registerFcmAppLevel(){
        Extensions.logMessage(this,"registerFcmAppLevel",tag= TAG)
        // processNotificationApi does not suspend. Each callback below starts its own coroutine,
        // so this launch ends as soon as the decision has been made.
        AppManager.scope.launch {
            /***Decision will take here of the execution of notification api calls****/
            processNotificationApi(object : FcmTokenRegistrationCallback{

                /**** send the device call back ****/
                override fun sendDeviceToken(
                    token: String,
                    email: String,
                    appName: String,
                    fcmToken: String,
                    notificationVersion: Double
                ) {
                    Extensions.logMessage(this,"sendDeviceToken()",tag=TAG)
                    //Launch in the app-level scope
                    AppManager.scope.launch {
                        // This launch is needed because sendFcmTokenApiCall suspends and the
                        // callback interface method is a plain function.
                        sendFcmTokenApiCall(token,email,appName,fcmToken,notificationVersion)
                    }
                }
                /**** updating the device fcm token ****/
                override fun updateDeviceFcm(
                    token: String,
                    email: String,
                    appName: String,
                    fcmToken: String,
                    notificationVersion: Double
                ) {
                    Extensions.logMessage(this,"updateDeviceFcm()",tag=TAG)
                    AppManager.scope.launch {
                        sendUpdateDeviceApiCall(token,email,appName,fcmToken,notificationVersion)
                    }
                }
            }){
                Extensions.logMessage(this,"No Action required",tag= TAG)
            }

        }

    }

}
