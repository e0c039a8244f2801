/*
 * Hosts the text-data camera scanner and turns its view-model events into activity results. On
 * creation it copies any recognised custom configuration from the intent, inflates and sets up the
 * camera view, and finishes early if the scanner has no steps. Otherwise it collects
 * camera-permission and navigation flows in the lifecycle scope, applies every configuration
 * parameter, and hands both view models to the camera view. A scanned step ends the activity with
 * RESULT_OK and that step as the result. Permission is re-checked in onStart, and scanning is
 * paused in onStop.
 */
package io.gallero.sdk.ui.view.generictext

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.generictext.databinding.GalleroSdkActivityGenericTextCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfigurationHelper
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfigurationParams
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.LoggerFactory

abstract class BaseTextDataScannerActivity : NFBaseActivity() {

    private val configurationHelper = TextDataScannerConfigurationHelper()

    private lateinit var binding: GalleroSdkActivityGenericTextCameraBinding
    /**
     * Both view-model delegates use this factory the first time they are read, which happens at
     * the isInitialized check in create, so it must be assigned before that point.
     */
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var genericTextCameraView: TextDataCameraView

    protected val viewModel: TextDataScannerCameraViewModel by viewModels { factory }

    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> {
                cancel()
            }
            is CommonNavigationEvent.InvalidLicense -> {
                cancelWithInvalidLicense()
            }
            is TextDataScannerNavigationEvent.TextDataScannerStepScanned -> {
                finishWithResult(event.stepResult)
            }
            is PermissionEvents.RequestCameraPermission -> {
                tryAskCameraPermission()
            }
            is PermissionEvents.ShowCameraPermissionSetting -> {
                activateCameraPermission()
            }
        }
    }

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only keys that match a configuration parameter's key are copied, and null values are
        // dropped; a bundle holding only unknown keys yields an empty map.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            val paramsMap = mutableMapOf<String, Serializable>()
            TextDataScannerConfigurationParams.values()
                .filter { bundle.containsKey(it.key) }
                .forEach {
                    bundle.getSerializable(it.key)?.let { value ->
                        paramsMap[it.key] = value
                    }
                }

            // This must happen before applyConfiguration runs later in create, because that step
            // reads the values back through the same helper.
            configurationHelper.setConfiguration(paramsMap)
        }

        binding = GalleroSdkActivityGenericTextCameraBinding.inflate(layoutInflater)
        genericTextCameraView = binding.genericTextCameraView
        // The view is set up here before applyConfiguration, which passes it to the helper so
        // settings can be applied to it.
        genericTextCameraView.initCameraView(cameraUiSettings)

        setContentView(binding.root)

        // An uninitialised scanner ends the activity before any flow is collected or any view
        // model is attached, so no navigation event can fire.
        if (!viewModel.isInitialized()) {
            LoggerFactory.getLogger().d("TextDataScanner", "TextData scanning was not initialized: steps are empty!")
            finish()
            return
        }

        // The camera is marked as opened exactly when the permission view model reports that
        // permission is granted.
        permissionViewModel.cameraPermissionGranted
            .onEach {
                viewModel.cameraOpened.value = it
            }
            .launchIn(lifecycleScope)

        // Both navigation flows share one handler, and collection stops when the lifecycle scope
        // is cancelled on destroy.
        viewModel.navEvents
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)

        permissionViewModel.navEvents
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)

        applyConfiguration(viewModel)
        genericTextCameraView.attachViewModel(viewModel)
        genericTextCameraView.attachPermissionViewModel(permissionViewModel)
    }

    private fun applyConfiguration(model: TextDataScannerCameraViewModel) {
        // Every parameter is passed, including those absent from the intent bundle, and the helper
        // decides what each one changes.
        TextDataScannerConfigurationParams.values().forEach {
            configurationHelper.applyConfigurationValue(
                it,
                model,
                genericTextCameraView,
                model.scanner,
                this,
            )
        }
    }

    private fun buildResultIntent(result: TextDataScannerStepResult) = Intent().apply {
        // The single step result is wrapped in a one-element array under this key.
        putExtra("rtuResult", arrayOf(result))
    }

    fun finishWithResult(result: TextDataScannerStepResult) {
        // The result is set before finish so the caller receives it.
        setResult(Activity.RESULT_OK, buildResultIntent(result))
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // request code of the camera permission request
        if (requestCode == 2726) {
            // Only this request code makes the view model re-read the permission; other codes are
            // handled by super alone.
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Running this on every start means a permission change made while the activity was
        // stopped is picked up when it returns.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // Scanning is paused before the superclass stops the activity.
        viewModel.pause()
        super.onStop()
    }
}
