/*
 * Hosts the MRZ camera screen for subclasses that supply the view model factory. create copies the
 * known configuration keys out of the starting intent's bundle, inflates the layout and routes
 * permission state and navigation events from both view models into handleNavigation. It then
 * applies the configuration and attaches both view models to the camera view. onStart checks the
 * camera permission again each time, onStop marks the camera closed, and permission results with
 * the camera request code go back to the permission view model.
 */
package io.gallero.sdk.ui.view.mrz

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkActivityMrzCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationHelper
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hosts the MRZ scanner: applies the starting intent's configuration and finishes with the
 * recognized zone under "rtuResult".
 */
abstract class BaseMRZScannerActivity : NFBaseActivity() {

    private val configurationHelper = MRZScannerConfigurationHelper()

    /**
     * Must be assigned before viewModel or permissionViewModel is first read, because both
     * delegates build their view model through it.
     */
    lateinit var factory: ViewModelProvider.Factory

    protected val viewModel: MrzCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Both view models send their events here; an event type not listed is ignored.
     */
    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is MrzNavigationEvent.MrzScanned -> {
                // The zone is stored under "rtuResult", the extra that
                // MRZScannerActivity.ResultContract reads back for RESULT_OK.
                setResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", event.result))
                finish()
            }
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle leaves the helper's configuration unchanged. Only keys that are listed
        // in MRZScannerConfigurationParams and present in the bundle are copied, and a key stored
        // with a null value fails the non-null assertion.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            configurationHelper.configuration = MRZScannerConfigurationParams.values()
                .filter { bundle.containsKey(it.key) }
                .associate { it.key to bundle.getSerializable(it.key)!! }
        }

        val binding = GalleroSdkActivityMrzCameraBinding.inflate(layoutInflater)
        binding.mrzCameraView.initCameraView(cameraUiSettings)
        setContentView(binding.root)

        // Granting or revoking the permission opens or closes the camera in the scanner view
        // model.
        permissionViewModel.cameraPermissionGranted.onEach { viewModel.cameraOpened.value = it }.launchIn(lifecycleScope)
        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        // The configuration reaches the view model before the camera view attaches to it.
        configurationHelper.applyConfiguration(this, binding, viewModel)
        binding.mrzCameraView.attachViewModel(viewModel)
        binding.mrzCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Camera permission request code
        if (requestCode == 2726) permissionViewModel.cameraPermissionChanged()
    }

    override fun onStart() {
        super.onStart()
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // Marks the camera closed each time the screen stops, before the base class handles the
        // stop.
        viewModel.pause()
        super.onStop()
    }
}
