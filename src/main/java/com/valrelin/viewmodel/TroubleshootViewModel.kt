/*
 * Runs a chained notification troubleshooting sequence and publishes each step's status through
 * LiveData. runTests resets state and launches checkInAppSettings, which calls
 * checkNotificationPermission, which calls checkInternetConnection; that step sends a test
 * notification only when every earlier check passed. Any failing check sets enabled to false, and
 * its setter marks the send and receive steps failed and sets finished. A sent notification
 * carries a timestamp id in LibConstants.instance.currentPath. The collector started in init
 * compares incoming events against that id, and a timeout six seconds later fails the receive step
 * if no match arrived.
 */
package com.valrelin.viewmodel

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.valrelin.customUI.TroubleshootLayout
import com.valrelin.data.model.PNTroubleshootTest
import app.repository.KlaraRepository
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import app.apierror.Result2
import app.security.AppUiHelper
import app.apierror.NetworkHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resources.R

class TroubleshootViewModel(application: Application, private val repository: KlaraRepository) : BaseViewModel2(application) {

    private val networkHelper by lazy { NetworkHelper(application) }

    /**
     * Holds one LiveData per step, with a key for each of the five tests used here, so the ?.
     * lookups below find their entry.
     */
    val testStatuses = mapOf(
        PNTroubleshootTest.CHECK_APP_SETTINGS to MutableLiveData<TroubleshootLayout.Status>(),
        PNTroubleshootTest.CHECK_NOTIFICATION_PERMISSION to MutableLiveData<TroubleshootLayout.Status>(),
        PNTroubleshootTest.CHECK_INTERNET to MutableLiveData<TroubleshootLayout.Status>(),
        PNTroubleshootTest.SEND_TEST_NOTIFICATION to MutableLiveData<TroubleshootLayout.Status>(),
        PNTroubleshootTest.RECEIVE_TEST_NOTIFICATION to MutableLiveData<TroubleshootLayout.Status>()
    )

    /**
     * Set true when a run ends: after an early failure, a send error, a matching receipt or the
     * receive timeout.
     */
    val finished = MutableLiveData<Boolean>()

    private fun markNotificationTestsFailed() {
        // Mark Send and Receive test as FAILED if any initial tests fail
        testStatuses[PNTroubleshootTest.SEND_TEST_NOTIFICATION]?.value = TroubleshootLayout.Status.FAILURE
        testStatuses[PNTroubleshootTest.RECEIVE_TEST_NOTIFICATION]?.value = TroubleshootLayout.Status.FAILURE
        finished.value = true
    }

    /**
     * Compared with the time elapsed since lastTroubleShootNotificationSentTimeStamp in
     * onTestNotificationReceived.
     */
    val cooldownMillis = 3600000 //One Hour

    init {
        // Resets the shared id so an id from an earlier run no longer matches incoming events.
        LibConstants.instance.currentPath = ""
        launch {
            LibConstants.instance.eventFlow.collectLatest {
                onTestNotificationReceived(it)
            }
        }
    }

    /**
     * Assigning false calls markNotificationTestsFailed each time, so two failed checks mark the
     * steps twice; the later checks still run and update their own rows.
     */
    private var enabled = true
        set(value) {
            field = value
            if (!value) markNotificationTestsFailed()
        }

    suspend fun checkInAppSettings() {
        testStatuses[PNTroubleshootTest.CHECK_APP_SETTINGS]?.value = TroubleshootLayout.Status.IN_PROGRESS
        // The 500 ms pause keeps IN_PROGRESS as the posted value for at least that long before the
        // result replaces it.
        delay(500)
        val notificationEnabled = UserSharedPreference.notificationSetting
        if (!notificationEnabled) enabled = false
        testStatuses[PNTroubleshootTest.CHECK_APP_SETTINGS]?.value =
            if (notificationEnabled) TroubleshootLayout.Status.SUCCESS else TroubleshootLayout.Status.FAILURE
        checkNotificationPermission()
    }

    suspend fun checkNotificationPermission() {
        testStatuses[PNTroubleshootTest.CHECK_NOTIFICATION_PERMISSION]?.value = TroubleshootLayout.Status.IN_PROGRESS
        delay(500)
        // On API 33 (TIRAMISU) and above, the runtime POST_NOTIFICATIONS grant decides; on older
        // versions AppUiHelper decides.
        val permissionEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(
                    getApplication<Application>(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            } else AppUiHelper.isNotificationsEnabled(getApplication<Application>().applicationContext)

        if (permissionEnabled) testStatuses[PNTroubleshootTest.CHECK_NOTIFICATION_PERMISSION]?.value = TroubleshootLayout.Status.SUCCESS
        else {
            enabled = false
            testStatuses[PNTroubleshootTest.CHECK_NOTIFICATION_PERMISSION]?.value = TroubleshootLayout.Status.FAILURE
        }
        checkInternetConnection()
    }

    suspend fun checkInternetConnection() {
        testStatuses[PNTroubleshootTest.CHECK_INTERNET]?.value = TroubleshootLayout.Status.IN_PROGRESS
        delay(500)
        val connected = networkHelper.isConnected()
        testStatuses[PNTroubleshootTest.CHECK_INTERNET]?.value =
            if (connected) TroubleshootLayout.Status.SUCCESS else TroubleshootLayout.Status.FAILURE
        if (!connected) enabled = false
        // If the app setting was off but the internet is up, enabled is already false, so nothing
        // is sent and send and receive stay FAILURE.
        if (connected && enabled) {
            sendTestNotification()
        }
    }

    suspend fun sendTestNotification() {
        testStatuses[PNTroubleshootTest.SEND_TEST_NOTIFICATION]?.value = TroubleshootLayout.Status.IN_PROGRESS
        delay(500)
        // The millisecond timestamp string is the test id, and a received event must carry the
        // same string to count.
        val currentTimeStamp = System.currentTimeMillis().toString()
        LibConstants.instance.currentPath = currentTimeStamp
        val result = repository.sendTestNotification(LibConstants.instance.currentPath)
        if (result is Result2.Success) {
            testStatuses[PNTroubleshootTest.SEND_TEST_NOTIFICATION]?.value = TroubleshootLayout.Status.SUCCESS
                // After 6000 ms on the main looper, checkReceiveTimeout fails the receive step
                // unless a match has already set SUCCESS.
                Handler(Looper.getMainLooper()).postDelayed({ checkReceiveTimeout() }, 6000)
        } else if(result is Result2.Error) {
            // Clearing the id stops a late event for this failed send from counting as received.
            LibConstants.instance.currentPath = ""
            testStatuses[PNTroubleshootTest.SEND_TEST_NOTIFICATION]?.value = TroubleshootLayout.Status.FAILURE
            testStatuses[PNTroubleshootTest.RECEIVE_TEST_NOTIFICATION]?.value = TroubleshootLayout.Status.FAILURE
            errorMessageLiveData.value = getApplication<Application>().getString(R.string.notificationTestFailed)
            finished.value = true
        }
        // Runs after Success and for any Result2 other than Error.
        if (result !is Result2.Error) {
            testStatuses[PNTroubleshootTest.RECEIVE_TEST_NOTIFICATION]?.value = TroubleshootLayout.Status.IN_PROGRESS
        }
    }

    fun onTestNotificationReceived(receivedId: String) {
        // Events with any other id are ignored and leave finished unchanged.
        if(receivedId == LibConstants.instance.currentPath) {
            with(Extensions) { logDebug("Received Test Notification Success") }
            testStatuses[PNTroubleshootTest.RECEIVE_TEST_NOTIFICATION]?.value = TroubleshootLayout.Status.SUCCESS
            // The check below uses the already incremented count, so starting from 0 only the
            // first five successes can move the timestamp. For example, with a stored time of
            // 10:00 and a receipt at 11:30, 5,400,000 ms is more than 3,600,000, so the timestamp
            // is updated if the count is at most 5.
            UserSharedPreference.troubleShootNotificationSuccessRetryCount = UserSharedPreference.troubleShootNotificationSuccessRetryCount + 1
            val currentTime = System.currentTimeMillis()
            if((currentTime - UserSharedPreference.lastTroubleShootNotificationSentTimeStamp)
                > cooldownMillis && UserSharedPreference.troubleShootNotificationSuccessRetryCount <= 5) {

                UserSharedPreference.lastTroubleShootNotificationSentTimeStamp = currentTime
            }
            finished.value = true
        }
    }

    private fun checkReceiveTimeout() {
        val receiveStatus = testStatuses[PNTroubleshootTest.RECEIVE_TEST_NOTIFICATION]?.value
        // Any status other than SUCCESS, including IN_PROGRESS, becomes FAILURE.
        if (receiveStatus != TroubleshootLayout.Status.SUCCESS) {
            testStatuses[PNTroubleshootTest.RECEIVE_TEST_NOTIFICATION]?.value = TroubleshootLayout.Status.FAILURE
            finished.value = true
        }
    }

    fun runTests() {
        // Setting true does not trigger the setter's failure path. Earlier statuses and
        // currentPath are not reset here.
        enabled = true
        finished.value = false
        launch { checkInAppSettings() }
    }
}
