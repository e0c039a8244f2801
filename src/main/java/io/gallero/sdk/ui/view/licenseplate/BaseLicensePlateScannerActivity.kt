/*
 * Startup copies the configuration bundle into the helper, inflates the camera view, starts
 * collecting the permission and navigation flows, then applies every configuration parameter
 * before attaching the view models to the view. Navigation events from both view models meet in
 * handleNavigation. A ConfirmPlate event opens a dialog whose texts come from dialogConfig, the
 * same object the configuration step receives.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.licenseplate.LicensePlateScanResult
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfigurationHelper
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfigurationParams
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateDialogConfig
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hosts the licence plate scanner: applies the starting intent's configuration to the camera view,
 * asks the user to confirm a validated plate and finishes with it under "rtuResult".
 */
abstract class BaseLicensePlateScannerActivity : NFBaseActivity() {

    private val configurationHelper = LicensePlateScannerConfigurationHelper()
    private val dialogConfig = LicensePlateDialogConfig()

    /**
     * Must be assigned before viewModel or permissionViewModel is first read, because both resolve
     * through it lazily. Reading either one earlier throws for an unset lateinit.
     */
    lateinit var factory: ViewModelProvider.Factory

    protected val viewModel: LicensePlateScannerCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * The dialog is not cancelable, so the user must choose: confirm returns the plate and
     * finishes, and retry calls onRetry. A null message falls back to the plate text, and null
     * button texts fall back to the platform OK and Cancel strings.
     */
    private fun confirm(result: LicensePlateScanResult) {
        AlertDialog.Builder(this)
            .setTitle(dialogConfig.dialogTitle)
            .setMessage(dialogConfig.dialogMessage ?: result.licensePlate)
            .setPositiveButton(dialogConfig.confirmButtonText ?: getString(android.R.string.ok)) { _, _ ->
                setResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", result))
                finish()
            }
            .setNegativeButton(dialogConfig.retryButtonText ?: getString(android.R.string.cancel)) { _, _ -> viewModel.onRetry() }
            .setCancelable(false)
            .show()
    }

    /**
     * Events of any other type are ignored.
     */
    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is LicensePlateScannerNavigationEvent.ConfirmPlate -> confirm(event.result)
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only parameter keys present in the bundle enter the map. For example, a bundle holding
        // just "flashEnabled" yields a one-entry map. A key stored with a null value fails the !!
        // check.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            configurationHelper.setConfiguration(
                LicensePlateScannerConfigurationParams.values()
                    .filter { bundle.containsKey(it.key) }
                    .associate { it.key to bundle.getSerializable(it.key)!! }
            )
        }

        val cameraView = layoutInflater.inflate(R.layout.gallero_sdk_activity_license_plate_scanner, null) as LicensePlateCameraView
        cameraView.initCameraView(cameraUiSettings)
        setContentView(cameraView)

        // The camera follows the permission state: each granted or revoked value is copied into
        // cameraOpened.
        permissionViewModel.cameraPermissionGranted.onEach { viewModel.cameraOpened.value = it }.launchIn(lifecycleScope)
        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        // Runs for every parameter in declaration order, including parameters absent from the map.
        // It runs after the view model exists and before the view is attached to it.
        LicensePlateScannerConfigurationParams.values().forEach {
            configurationHelper.applyConfigurationValue(it, viewModel, cameraView, viewModel.scanner, dialogConfig, this)
        }
        cameraView.attachViewModel(viewModel)
        cameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Camera permission request code
        if (requestCode == 2726) permissionViewModel.cameraPermissionChanged()
    }

    /**
     * The permission is rechecked on every start, so a permission granted in system settings while
     * the screen was stopped is picked up.
     */
    override fun onStart() {
        super.onStart()
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        viewModel.pause()
        super.onStop()
    }
}
