/*
 * Declares callbacks that send or update a device's FCM token, both taking the same arguments,
 * including a notification version.
 */
package ch.klara.epost_dev.utilities.manager

interface FcmTokenRegistrationCallback {
    fun sendDeviceToken(token: String, email: String, appName: String, fcmToken: String, notificationVersion: Double)
    fun updateDeviceFcm(token: String, email: String, appName: String, fcmToken: String, notificationVersion: Double)
}
