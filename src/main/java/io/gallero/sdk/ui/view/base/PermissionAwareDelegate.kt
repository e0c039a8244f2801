/*
 * Either asks for the camera permission or sends the user to the app's system settings page,
 * depending on whether Android says a rationale should be shown.
 */
package io.gallero.sdk.ui.view.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.app.ActivityCompat

internal class PermissionAwareDelegate : PermissionAware {

    companion object {
        private const val PACKAGE_SCHEME_NAME = "package"
    }

    /**
     * Set by init; every other method reads it and throws if init has not run first.
     */
    private lateinit var activity: Activity

    private fun requestCameraPermission() {
        // 2726 is the request code that comes back in the activity's permission result callback.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 2726)
    }

    override fun activateCameraPermission() {
        // shouldShowRequestPermissionRationale is false both before a first request and after a
        // permanent denial, so in either case this opens the settings page.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            requestCameraPermission()
        } else {
            openPermissionSettings()
        }
    }

    override fun tryAskCameraPermission() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            requestCameraPermission()
        }
    }

    override fun init(activity: Activity) {
        this.activity = activity
    }

    override fun openPermissionSettings() {
        val applicationIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts(PACKAGE_SCHEME_NAME, activity.packageName, null)
        )
        applicationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(applicationIntent)
    }
}
