/*
 * Gates file writes behind the legacy write-storage permission and reports the outcome through a
 * Boolean callback. checkAndRequestPermission answers at once when the permission is held or not
 * needed, and otherwise starts the system prompt without answering. The hosting activity must then
 * pass its permission result to onRequestPermissionsResult with a callback. After a permanent
 * denial, a bottom sheet offers a way into the app's settings page.
 */
package ch.klara.epost_dev.utilities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valrelin.bottomsheet.SettingAlertBottomSheet

object PermissionUtils {

    private const val PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Matches the result to this request; onRequestPermissionsResult ignores other codes and
     * invokes no callback for them.
     */
    private const val REQUEST_CODE_WRITE = 1001


    fun checkAndRequestPermission(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
        // The write permission only has to be requested up to Android 9
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            val permission = PERMISSION_WRITE_EXTERNAL_STORAGE

            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callback(true)
            } else {
                // No callback runs here; the answer comes later through
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE_WRITE)
            }
        } else {
            // On Android 10 and above the permission is treated as granted without asking.
            callback(true)
        }
    }


    fun onRequestPermissionsResult(
        activity: AppCompatActivity,
        requestCode: Int,
        grantResults: IntArray,
        appName: String,
        callback: (Boolean) -> Unit
    ) {
        when (requestCode) {
            REQUEST_CODE_WRITE -> {
                // An empty grantResults, as from an interrupted prompt, counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    callback(true)
                } else {
                    val permission = PERMISSION_WRITE_EXTERNAL_STORAGE
                    // Denied permanently: point the user to the app settings
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        openSettingAlertBottomSheet(activity, appName)
                    }
                    // False is reported even while the settings sheet is open; a later grant in
                    // settings isn't reported here.
                    callback(false)
                }
            }
        }
    }

    private fun openSettingAlertBottomSheet(activity: AppCompatActivity, appName: String) {
        val bottomSheet = SettingAlertBottomSheet.Companion.newInstance(appName)
        bottomSheet.setOnProceedListener(object : SettingAlertBottomSheet.ProceedListener {
            override fun proceed() {
                openAppSettings(activity)
            }

        })

        bottomSheet.show(activity.supportFragmentManager, "settingAlertBottomFragment")
    }

    private fun openAppSettings(activity: AppCompatActivity) {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(this)
        }

    }
}
