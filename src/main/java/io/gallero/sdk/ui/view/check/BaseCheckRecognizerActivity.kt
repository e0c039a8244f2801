/*
 * Builds the check recognizer screen. create reads the configuration params present in the intent
 * bundle, inflates and initializes the camera view, and starts collecting both view models'
 * events. It then applies every param and attaches the view models to the view last. The
 * permission is checked on each onStart and the view model is paused on each onStop.
 */
package io.gallero.sdk.ui.view.check

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.check.databinding.GalleroSdkActivityCheckCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.check.configuration.CheckRecognizerConfigurationHelper
import io.gallero.sdk.ui.view.check.configuration.CheckRecognizerConfigurationParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hosts the check recognizer: applies the configuration from the starting intent to the camera
 * view and finishes with the recognized check (a ResultWrapper under "rtuResult").
 */
abstract class BaseCheckRecognizerActivity : NFBaseActivity() {

    private val configurationHelper = CheckRecognizerConfigurationHelper()
    private lateinit var binding: GalleroSdkActivityCheckCameraBinding

    /**
     * The injector sets this field, and the viewModels delegates read it on first access.
     */
    lateinit var factory: ViewModelProvider.Factory

    protected val viewModel: CheckCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Events from both view models come here; an Event of any other type is ignored.
     */
    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is CheckNavigationEvent.CheckRecognized -> {
                // The recognized check is passed under rtuResult with RESULT_OK, and then the
                // screen closes.
                setResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", event.rtuResult))
                finish()
            }
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only keys present in the bundle are kept; a key that maps to a null value would make the
        // !! throw NullPointerException.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            configurationHelper.setConfiguration(
                CheckRecognizerConfigurationParams.values()
                    .filter { bundle.containsKey(it.key) }
                    .associate { it.key to bundle.getSerializable(it.key)!! }
            )
        }

        // The camera view is set up with the injected cameraUiSettings before the layout becomes
        // the content.
        binding = GalleroSdkActivityCheckCameraBinding.inflate(layoutInflater)
        val cameraView = binding.checkCameraView
        cameraView.initCameraView(cameraUiSettings)
        setContentView(binding.root)

        // Collectors start before the configuration is applied and before the permission check in
        // onStart, so no event is emitted while nobody listens.
        permissionViewModel.cameraPermissionGranted.onEach { viewModel.cameraOpened.value = it }.launchIn(lifecycleScope)
        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        // Every param is handed to the helper, including ones the bundle did not contain.
        CheckRecognizerConfigurationParams.values().forEach {
            configurationHelper.applyConfigurationValue(it, viewModel, cameraView, this)
        }
        // The view models are attached last, after the configuration has reached the view model
        // and the view.
        cameraView.attachViewModel(viewModel)
        cameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Camera permission request code
        if (requestCode == 2726) permissionViewModel.cameraPermissionChanged()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start rather than once in create, so returning from the settings reads the
        // permission again, and asks for it again if it is still missing.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // This screen pauses on onStop, whereas the document scanner pauses on onPause.
        viewModel.pause()
        super.onStop()
    }
}
