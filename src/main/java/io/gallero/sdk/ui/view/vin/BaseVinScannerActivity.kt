/*
 * Hosts the VIN scanner screen and returns a scan result to the caller. It reads an optional
 * custom configuration from the launching intent, inflates the layout with the camera view, and
 * applies the configuration to the view model and camera view. Two view models emit navigation
 * events, and both feed one handler that finishes, cancels or prompts for camera permission. The
 * permission grant state is mirrored into the scanner view model. The configuration must be stored
 * before it is applied, and the camera view field must be assigned during inflation before
 * anything uses it.
 */
package io.gallero.sdk.ui.view.vin

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.vin.configuration.VinScannerConfigurationHelper
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerJsonConfiguration
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerNativeConfiguration
import io.gallero.sdk.ui.vin.databinding.GalleroSdkActivityVinScannerBinding
import io.gallero.sdk.vin.VinScanResult

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseVinScannerActivity : NFBaseActivity() {

    private lateinit var binding: GalleroSdkActivityVinScannerBinding
    private lateinit var vinScannerCameraView: VinScannerCameraView

    /**
     * Holds the custom configuration from `setConfiguration` in `create` until
     * `applyConfiguration` reads it, so both calls must go to this one instance.
     */
    private val configurationHelper = VinScannerConfigurationHelper()

    protected val viewModel: VinScannerViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Both view models are created lazily through this factory, so it must be assigned before
     * `create` first touches either of them; otherwise the lateinit access throws.
     */
    lateinit var factory: ViewModelProvider.Factory

    private fun applyConfiguration(viewModel: VinScannerViewModel) {
        configurationHelper.applyConfigurationValue(
            viewModel,
            vinScannerCameraView,
            viewModel.scanner,
            this
        )
    }

    private fun buildResultIntent(vinScanResult: VinScanResult) = Intent().apply {
        // The caller reads the scan result back from the intent under the key "rtuResult".
        putExtra("rtuResult", vinScanResult)
    }

    private fun finishWithResult(vinScanResult: VinScanResult) {
        setResult(Activity.RESULT_OK, buildResultIntent(vinScanResult))
        finish()
    }

    private fun handleNavigation(event: Event) {
        // This `when` is a statement with no else branch, so any event type not listed here is
        // silently ignored.
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is VinScannerNavigationEvent.VinScanned -> finishWithResult(event.result)

            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    protected override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A custom configuration is applied only if both the bundle and its JSON configuration are
        // present; the native configuration may still be null.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            bundle.getParcelable<VinScannerJsonConfiguration>(
                "CUSTOM_CONFIGURATION"
            )?.let { customObjectsJsonConfig ->
                val customNativeConfig: VinScannerNativeConfiguration? =
                    bundle.getParcelable("NATIVE_CUSTOM_CONFIGURATION")

                configurationHelper.setConfiguration(customObjectsJsonConfig, customNativeConfig)
            }
        }

        binding = GalleroSdkActivityVinScannerBinding.inflate(layoutInflater).apply {
            // Copies the camera view out of the binding into the field, which must happen before
            // `initCameraView` and `applyConfiguration` use it.
            this@BaseVinScannerActivity.vinScannerCameraView = vinScannerCameraView
        }

        vinScannerCameraView.initCameraView(cameraUiSettings)

        setContentView(binding.root)

        // Every permission update is written into `cameraOpened`; the collection runs in
        // `lifecycleScope` and is cancelled when the activity is destroyed.
        permissionViewModel.cameraPermissionGranted
            .onEach {
                viewModel.cameraOpened.value = it
            }
            .launchIn(lifecycleScope)

        viewModel.navEvents
            .onEach {
                handleNavigation(it)
            }
            .launchIn(lifecycleScope)

        permissionViewModel.navEvents
            .onEach {
                handleNavigation(it)
            }
            .launchIn(lifecycleScope)

        // Runs after `setConfiguration` above, so any custom values from the intent are already in
        // the helper.
        applyConfiguration(viewModel)

        vinScannerCameraView.attachViewModel(viewModel)
        vinScannerCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Camera permission request code
        if (requestCode == 2726) {
            // Lets the permission view model re-read the permission state after the user answers
            // the system dialog.
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()

        // The permission is rechecked on every start, so access granted in system settings is
        // picked up when the user returns.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        viewModel.pause()

        super.onStop()
    }
}
