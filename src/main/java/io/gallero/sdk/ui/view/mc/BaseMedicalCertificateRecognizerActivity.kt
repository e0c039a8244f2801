/*
 * Startup mirrors the licence plate screen. The configuration bundle goes into the helper and
 * default error-dialog texts are built from resources. Then the camera view is inflated, the
 * permission and navigation flows are collected, every parameter is applied and the view models
 * are attached. RecognitionFailed opens the error dialog fragment, and Recognized finishes with
 * RESULT_OK.
 */
package io.gallero.sdk.ui.view.mc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.mc.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfigurationHelper
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfigurationParams
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialog
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogConfig
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogInterface
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hosts the medical certificate recognizer: applies the starting intent's configuration, shows the
 * error dialog when a snapped picture holds no certificate and finishes with the recognized one
 * (a ResultWrapper under "rtuResult").
 */
abstract class BaseMedicalCertificateRecognizerActivity : NFBaseActivity(), MedicalCertificateErrorDialogInterface {

    private val configurationHelper = MedicalCertificateRecognizerConfigurationHelper()
    /**
     * Assigned in create before any flow is collected, so handleNavigation never reads it unset.
     * The configuration step receives this same object.
     */
    private lateinit var errorDialogConfig: MedicalCertificateErrorDialogConfig

    /**
     * Must be set before either view model is first read, since both resolve through it lazily.
     */
    lateinit var factory: ViewModelProvider.Factory

    protected val viewModel: MedicalCertificateCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is MedicalCertificateNavigationEvent.Recognized -> {
                setResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", event.rtuResult))
                finish()
            }
            is MedicalCertificateNavigationEvent.RecognitionFailed ->
                MedicalCertificateErrorDialog.newInstance(errorDialogConfig).show(supportFragmentManager, "mc_error")
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    /**
     * Implements the dialog interface's retry by passing it straight to the view model.
     */
    override fun onRetry() = viewModel.onRetry()

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only keys found in the bundle enter the map. A key stored with a null value fails the !!
        // check and aborts startup.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            configurationHelper.setConfiguration(
                MedicalCertificateRecognizerConfigurationParams.values()
                    .filter { bundle.containsKey(it.key) }
                    .associate { it.key to bundle.getSerializable(it.key)!! }
            )
        }
        // The theme accent fills two colour slots of the default config. These values are only
        // defaults; the object is then handed to applyConfigurationValue for every parameter.
        val accent = ContextCompat.getColor(this, R.color.gallero_sdk_colorAccent)
        errorDialogConfig = MedicalCertificateErrorDialogConfig(
            getString(R.string.gallero_sdk_mc_error_title), getString(R.string.gallero_sdk_mc_error_message),
            getString(android.R.string.ok), accent, false, accent
        )

        val cameraView = layoutInflater.inflate(R.layout.gallero_sdk_activity_mc_camera, null) as MedicalCertificateCameraView
        cameraView.initCameraView(cameraUiSettings)
        setContentView(cameraView)

        // The permission state drives the camera: onCameraOpened receives each granted or revoked
        // value.
        permissionViewModel.cameraPermissionGranted.onEach { viewModel.onCameraOpened(it) }.launchIn(lifecycleScope)
        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        // Each parameter is applied in declaration order. This happens after errorDialogConfig
        // exists, because the helper receives it.
        MedicalCertificateRecognizerConfigurationParams.values().forEach {
            configurationHelper.applyConfigurationValue(it, viewModel, cameraView, viewModel.recognizer, this, errorDialogConfig)
        }
        cameraView.attachViewModel(viewModel)
        cameraView.attachPermissionViewModel(permissionViewModel)
    }

    /**
     * Any other request code is only passed on to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Camera permission request code
        if (requestCode == 2726) permissionViewModel.cameraPermissionChanged()
    }

    override fun onStart() {
        super.onStart()
        // The permission is rechecked on every start, so a permission granted in system settings
        // while stopped is noticed.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        viewModel.pause()
        super.onStop()
    }
}
