/*
 * Checks whether a runtime permission is granted and opens the system notification settings screen
 * for a given package.
 */
package app.security

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import app.state.AppLogger

object NotificationSettingsUtils {

    var settingsOpened = false

    fun hasPermission(activity: ComponentActivity, permission: String): Boolean {
        val permissionStatus = activity.checkSelfPermission(permission)
        return permissionStatus == PackageManager.PERMISSION_GRANTED
    }

    fun openAppNotificationSettings(activity: ComponentActivity, appPackage: String) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, appPackage)
        }
        try {
            // Set before launching and left true even when startActivity throws, which is only
            // logged; nothing in this object resets it.
            settingsOpened = true
            activity.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(intent, "openNotificationSettingsForMyApp: exception: ", e)
        }
    }
}
