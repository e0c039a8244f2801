/*
 * Base activity for the generic document screen. create inflates the layout, finds the camera view
 * and the field list view, applies every configuration parameter to them and to the camera view
 * model, then connects three view models. All their navigation events go to one handler, which
 * cancels, reports an invalid license, requests or opens the camera permission, or finishes with
 * the scanned results. The permission view model's granted state drives whether the camera counts
 * as opened, and onStop closes it again. The factory must be set before any view model is first
 * read, since each is created lazily from it.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentConfigurationHelper
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfigurationParams
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hosts the generic document recognizer: the camera with its finder and tips, and the list of the
 * fields read so far; submitting finishes with the stored documents under "rtuResult".
 */
abstract class BaseGenericDocumentRecognizerActivity : NFBaseActivity() {

    private val configurationHelper = GenericDocumentConfigurationHelper()

    /**
     * Set by the members injector. Reading any of the view models below before this is assigned
     * throws, because the lazy delegate reads the uninitialized lateinit field.
     */
    lateinit var factory: ViewModelProvider.Factory

    protected val viewModel: GenericDocumentCameraViewModel by viewModels { factory }
    private val fieldListViewModel: GenericDocumentFieldListViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is GenericDocumentNavigationEvent.DocumentScanningFinished -> {
                // The results are copied into an ArrayList because the parcelable list extra takes
                // that type; the caller reads them back under the same key.
                setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("rtuResult", ArrayList(event.results)))
                finish()
            }
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallero_sdk_activity_generic_document)
        val cameraView = findViewById<GenericDocumentCameraView>(R.id.generic_document_camera_view)
        val fieldListView = findViewById<GenericDocumentFieldListView>(R.id.generic_document_field_list_view)
        // The camera view receives the injected settings before any configuration value is applied
        // to it.
        cameraView.initCameraView(cameraUiSettings)

        // Each key of the optional bundle is paired with its serializable value. A key whose value
        // is null or not Serializable makes the !! throw and aborts creation.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            configurationHelper.setConfiguration(bundle.keySet().associateWith { bundle.getSerializable(it)!! })
        }
        // Every parameter is visited, whether the bundle set it or not, so the helper sees each
        // one once. The appearance configuration it fills is then handed to the field list below.
        GenericDocumentRecognizerConfigurationParams.values().forEach {
            configurationHelper.applyConfigurationValue(
                it, viewModel, cameraView, fieldListView, cameraView.appearanceConfiguration, this
            )
        }
        // Assigned only after all values have been applied, so the list reads the finished
        // appearance settings.
        fieldListView.configuration = cameraView.appearanceConfiguration

        // The camera's open state follows the permission: losing it closes the camera, and
        // granting it opens the camera again.
        permissionViewModel.cameraPermissionGranted.onEach { viewModel.cameraOpened.value = it }.launchIn(lifecycleScope)
        // All three view models share one handler, so an event from any of them can end the
        // activity.
        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        fieldListViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        cameraView.attachViewModel(viewModel)
        cameraView.attachPermissionViewModel(permissionViewModel)
        fieldListView.attachViewModel(fieldListViewModel)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the camera request code makes the permission view model re-read the permission;
        // other codes go to the platform and nothing more.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Camera permission request code
        if (requestCode == 2726) permissionViewModel.cameraPermissionChanged()
    }

    override fun onStart() {
        super.onStart()
        // Checking on every start picks up a permission granted in the system settings while the
        // activity was in the background.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // Closes the camera before the platform stop runs; pause only sets cameraOpened to false.
        viewModel.pause()
        super.onStop()
    }
}
