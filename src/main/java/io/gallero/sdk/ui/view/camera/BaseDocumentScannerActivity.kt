/*
 * Builds the document scanner screen from two view models that the injected factory makes. create
 * shows the camera view, attaches both view models to it and applies the configuration. It then
 * routes the events of both view models to this activity and starts the permission check. The
 * permission model's granted state opens and closes the camera through cameraOpened, and onResume
 * restores it. Subclasses supply closeSnapping and may override showCameraView together with
 * applyConfiguration, because the base applyConfiguration reads the binding that only the base
 * showCameraView sets.
 */
package io.gallero.sdk.ui.view.camera

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationHelper
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The document scanner screen: its camera view bound to the camera and permission view models,
 * which the injected factory builds. Subclasses hand the snapped pages back in closeSnapping.
 */
abstract class BaseDocumentScannerActivity : NFBaseActivity() {

    /**
     * The injector sets this field. The viewModels delegates below read it only on first access,
     * so injection must come before create touches either view model.
     */
    lateinit var factory: ViewModelProvider.Factory

    protected val viewModel: DocumentScannerCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Stays null until create has run, and onPause and onResume leave the view model alone while
     * it is null.
     */
    private var cameraView: ICameraView? = null
    private lateinit var binding: GalleroSdkActivityCameraBinding
    private val configurationHelper = DocumentScannerConfigurationHelper()

    abstract fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping)

    /**
     * Events from both view models arrive here; an Event of any other type matches no branch and
     * is ignored.
     */
    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is DocumentScannerNavigationEvent.CloseSnapping -> closeSnapping(event)
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    /** Reads the intent's configuration, sets the screen's camera view as its content and hands it back. */
    protected open fun showCameraView(): ICameraView {
        // The configuration the intent carries (DocumentScannerConfiguration's entries), by key.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            configurationHelper.setConfiguration(DocumentScannerConfigurationParams.values()
                .mapNotNull { param -> bundle.getSerializable(param.key)?.let { param.key to it } }
                .toMap())
        }
        // Inflated after the configuration is read; applyConfiguration needs this binding, so an
        // override of showCameraView that skips it must also override applyConfiguration.
        binding = GalleroSdkActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.cameraView
    }

    /** Applies the configuration once the camera view has its view models. */
    protected open fun applyConfiguration() {
        configurationHelper.applyConfiguration(this, binding, viewModel)
    }

    /**
     * The order matters: the view gets its view models before the configuration is applied, and
     * both navEvents collectors start before checkPermission, so the screen already listens when
     * RequestCameraPermission may be emitted.
     */
    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraView = showCameraView().apply {
            attachViewModel(viewModel)
            attachPermissionViewModel(permissionViewModel)
        }
        applyConfiguration()

        // The camera runs exactly while the permission is granted.
        permissionViewModel.cameraPermissionGranted.onEach { viewModel.cameraOpened.value = it }.launchIn(lifecycleScope)
        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.checkPermission()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a result for request code 2726 makes the permission be read again, this time
        // without asking; results for other codes go only to super.
        if (requestCode == 2726) permissionViewModel.cameraPermissionChanged()
    }

    override fun onPause() {
        if (cameraView != null) viewModel.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // cameraOpened takes the last known permission state, so the camera reopens only while the
        // permission is still granted.
        if (cameraView != null) viewModel.cameraOpened.value = permissionViewModel.cameraPermissionGranted.value
    }

    /**
     * The view model sees the key first, and when it returns false the default key handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        viewModel.onKeyEvent(keyCode) || super.onKeyDown(keyCode, event)

    override fun finishCurrentState() = viewModel.onFinishCurrentState()
}
