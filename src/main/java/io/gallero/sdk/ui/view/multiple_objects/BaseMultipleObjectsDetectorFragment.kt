/*
 * Shows the multiple-objects camera screen and applies caller-supplied styling and behavior
 * settings to it. onCreate copies recognized keys from the "CUSTOM_CONFIGURATION" argument bundle
 * into componentConfiguration and starts collecting flows from both view models. onCreateView
 * inflates the layout and initializes cameraView. onViewCreated then pushes every configured value
 * into the view and the scanner view model, and attaches both view models to the view. Navigation
 * and permission events from either view model end in handleNavigation, which forwards them to the
 * host activity.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.base.BaseFragment
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfigurationParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses inherit the whole lifecycle wiring, and the host activity must be a
 * BaseMultipleObjectsDetectorActivity because handleNavigation casts to it.
 */
abstract class BaseMultipleObjectsDetectorFragment : BaseFragment() {

    /**
     * Must be assigned before onCreate runs. Both view-model delegates read it on first access,
     * and onCreate accesses them, so an unset factory throws UninitializedPropertyAccessException
     * there.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView. applyConfiguration and onViewCreated depend on it, so they must
     * run only after the view exists.
     */
    private lateinit var cameraView: MultipleObjectsCameraView

    /**
     * Holds only keys that were present in the argument bundle. When no bundle is given, it stays
     * empty and every ifSet branch is skipped.
     */
    private var componentConfiguration: Map<String, Any> = hashMapOf()

    protected val viewModel: BusinessCardsScannerViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private fun setConfiguration(componentConfiguration: Map<String, Any>) {
        this.componentConfiguration = componentConfiguration
    }

    /**
     * Runs the action only when the key is present, so absent settings leave the layout defaults
     * untouched. The cast to T is unchecked, so the bundled value must have the type the action
     * expects, for example Int for a color or Boolean for a hidden flag.
     */
    private inline fun <T> ifSet(
            params: MultipleObjectsDetectorConfigurationParams,
            l: (T) -> Unit
    ) {
        if (componentConfiguration.containsKey(params.key)) {
            componentConfiguration[params.key]!!.let { l(it as T) }
        }
    }

    private fun handleNavigation(event: Event) {
        // This cast throws if the host is another activity, even for events that end up calling
        // cancel().
        val activity: BaseActivity =
                requireActivity() as BaseMultipleObjectsDetectorActivity
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is BusinessCardsScannerNavigationEvent.SaveAndFinish -> {
                (requireActivity() as BaseMultipleObjectsDetectorActivity).saveAndCloseSnapping(
                        event.snappedObjects
                )
            }
            is PermissionEvents.RequestCameraPermission -> activity.tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activity.activateCameraPermission()
        }
    }

    /**
     * Walks every enum constant rather than just the collected keys. Because of that, the top-bar
     * tint branch below runs even with an empty configuration and falls back to resource colors.
     */
    private fun applyConfiguration() {
        MultipleObjectsDetectorConfigurationParams.values().forEach { params ->
            when (params) {
                MultipleObjectsDetectorConfigurationParams.CANCEL_BUTTON_TITLE -> ifSet(
                        params
                ) { text: String ->
                    cameraView.binding.cancelButton.text = text
                }
                MultipleObjectsDetectorConfigurationParams.PAGE_COUNTER_BUTTON_TITLE_FORMAT -> ifSet(
                        params,
                        cameraView::setSaveButtonFormat
                )
                MultipleObjectsDetectorConfigurationParams.CAMERA_BACKGROUND_COLOR -> ifSet(
                        params
                ) { color: Int ->
                    with(cameraView.binding.cameraRootLayout.findViewById<View?>(R.id.camera_preview_view)) {
                        this?.run {
                            setBackgroundColor(color)
                        } ?: run { cameraView.binding.cameraRootLayout.setBackgroundColor(color) }
                    }
                }
                MultipleObjectsDetectorConfigurationParams.CAMERA_MODULE -> ifSet(
                        params,
                        cameraView::setCameraModule
                )
                MultipleObjectsDetectorConfigurationParams.SHUTTER_SOUND_ENABLED -> ifSet(
                        params
                ) { enabled: Boolean ->
                    viewModel.shutterSoundEnabled = enabled
                }
                MultipleObjectsDetectorConfigurationParams.POLYGON_COLOR -> ifSet(
                        params
                ) { polygonColor: Int ->
                    cameraView.binding.polygonView.setStrokeColor(polygonColor)
                }
                // The width arrives as an Int and is converted to a float stroke width. A value of
                // 3, for example, becomes 3.0f.
                MultipleObjectsDetectorConfigurationParams.POLYGON_LINE_WIDTH -> ifSet(
                        params
                ) { polygonColor: Int ->
                    cameraView.binding.polygonView.setStrokeWidth(polygonColor.toFloat())
                }
                MultipleObjectsDetectorConfigurationParams.POLYGON_BACKGROUND_COLOR -> ifSet(
                        params,
                        cameraView.binding.polygonView::setFillColor
                )
                MultipleObjectsDetectorConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> ifSet(
                        params
                ) { color: Int ->
                    val window = (cameraView.context as Activity).window
                    window?.run {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    }
                    window?.statusBarColor = color
                    // Bright colors need dark status-bar icons to stay readable. White has
                    // luminance 1.0, which is above 0.5, so the light-status-bar flag is set;
                    // black has luminance 0.0, so the visibility flags are left as they were.
                    if (ColorUtils.calculateLuminance(color) > 0.5) {
                        window?.decorView?.run {
                            this.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                    cameraView.binding.topToolbar.setBackgroundColor(color)
                }

                // Both constants share one branch. It therefore runs twice per applyConfiguration
                // and produces the same result each time, because it reads both keys directly
                // instead of going through ifSet.
                MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR,
                MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR -> {
                    // Falls back to the accent color when no active tint is configured.
                    val activeTint = if (componentConfiguration.containsKey(
                                    MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key
                            )) {
                        componentConfiguration[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(requireContext(), R.color.gallero_sdk_colorAccent)
                    }
                    // Falls back to the inactive tool-button color when no inactive tint is
                    // configured.
                    val uncheckedTint = if (componentConfiguration.containsKey(
                                    MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key
                            )) {
                        componentConfiguration[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.gallero_sdk_camera_tool_button_color_inactive
                        )
                    }

                    // set color state list tint based on two colors to all top bar buttons
                    val colorFilter = ColorStateList(
                            arrayOf(
                                    intArrayOf(android.R.attr.state_pressed),
                                    intArrayOf(android.R.attr.state_checked),
                                    intArrayOf(-android.R.attr.state_checked)
                            ),
                            intArrayOf(activeTint, activeTint, uncheckedTint)
                    )

                    // Icons take the list as a color filter and the labels take it as a text
                    // color, so each icon and its label change color together as the check state
                    // changes.
                    with(cameraView.binding) {
                        flashButtonIcon.setColorFilter(colorFilter)
                        flashButtonText.setTextColor(colorFilter)

                        batchButtonIcon.setColorFilter(colorFilter)
                        batchButtonText.setTextColor(colorFilter)
                    }
                }

                MultipleObjectsDetectorConfigurationParams.BATCH_BUTTON_HIDDEN -> ifSet(
                        params
                ) { isHidden: Boolean ->
                    with(cameraView.binding.batchButton) {
                        // GONE rather than INVISIBLE, so a hidden button gives up its space in the
                        // toolbar.
                        visibility = if (isHidden) View.GONE else View.VISIBLE
                    }
                }
                MultipleObjectsDetectorConfigurationParams.BATCH_BUTTON_TITLE -> ifSet(
                        params
                ) { text: String ->
                    cameraView.binding.batchButtonText.text = text
                }

                MultipleObjectsDetectorConfigurationParams.FLASH_BUTTON_HIDDEN -> ifSet(
                        params
                ) { isHidden: Boolean ->
                    with(cameraView.binding.flashButton) {
                        visibility = if (isHidden) View.GONE else View.VISIBLE
                    }
                }
                MultipleObjectsDetectorConfigurationParams.FLASH_BUTTON_TITLE -> ifSet(
                        params
                ) { text: String ->
                    cameraView.binding.flashButtonText.text = text
                }

                MultipleObjectsDetectorConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> ifSet(
                        params
                ) { color: Int ->
                    cameraView.binding.bottomToolbar.setBackgroundColor(color)
                    // The permission view shares the bottom-bar color, so the screen looks the
                    // same before camera access is granted.
                    cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                }

                MultipleObjectsDetectorConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR -> ifSet(
                        params
                ) { color: Int ->
                    with(cameraView.binding) {
                        saveButton.setTextColor(color)

                        // compoundDrawables returns four slots, and any slot may be null, which is
                        // why the safe call is needed. Non-null drawables are recolored with
                        // SRC_IN, which keeps their shape and replaces their color.
                        saveButton.compoundDrawables.forEach { it?.setColorFilter(color, PorterDuff.Mode.SRC_IN) }

                        cancelButton.setTextColor(color)
                    }

                    // The permission prompt's text, button and icon follow the bottom-bar button
                    // color as well.
                    with(cameraView.permissionBinding) {
                        cameraPermissionDescription.setTextColor(color)
                        enableCameraBtn.setTextColor(color)
                        cameraPermissionIcon.setColorFilter(color)
                    }
                }

                MultipleObjectsDetectorConfigurationParams.SHUTTER_BUTTON_INNER_COLOR -> ifSet(
                        params,
                        cameraView.binding.shutterButton::setShutterButtonManualInnerColor
                )

                MultipleObjectsDetectorConfigurationParams.SHUTTER_BUTTON_OUTER_COLOR -> ifSet(
                        params,
                        cameraView.binding.shutterButton::setShutterButtonManualOuterColor
                )

                MultipleObjectsDetectorConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> ifSet(
                        params
                ) { text: String -> cameraView.permissionBinding.cameraPermissionDescription.text = text }

                MultipleObjectsDetectorConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> ifSet(
                        params
                ) { text: String -> cameraView.permissionBinding.enableCameraBtn.text = text }

                MultipleObjectsDetectorConfigurationParams.CAMERA_PREVIEW_MODE -> ifSet(
                        params,
                        cameraView::setCameraPreviewMode
                )

                MultipleObjectsDetectorConfigurationParams.ORIENTATION_LOCK_MODE -> ifSet(
                        params,
                        cameraView::setCameraOrientationMode
                )

                // These settings change scanner state in the view model rather than the view. They
                // are applied before onViewCreated attaches the view model to cameraView.
                MultipleObjectsDetectorConfigurationParams.BATCH_ENABLED -> ifSet(
                        params,
                        viewModel::setBatchEnabled
                )

                MultipleObjectsDetectorConfigurationParams.FLASH_ENABLED -> ifSet(
                        params,
                        viewModel::setFlashEnabled
                )

                MultipleObjectsDetectorConfigurationParams.MAX_NUMBER_OF_OBJECTS -> ifSet(
                        params,
                        viewModel::setMaxScannedObjects
                )

                // The range object is unpacked into the detector's own Params. Minimum and maximum
                // are passed in that order.
                MultipleObjectsDetectorConfigurationParams.DETECT_OBJECT_ASPECT_RATIO_RANGE -> ifSet(
                        params
                ) { range: MultipleObjectsDetectorConfiguration.AspectRatioRange ->
                    viewModel.setMultipleObjectsDetectorParams(MultipleObjectsDetector.Params(
                            range.minimumAspectRatio,
                            range.maximumAspectRatio
                    ))
                }

                // Only the cancel, save and enable-camera buttons follow this flag. The batch and
                // flash labels are not changed.
                MultipleObjectsDetectorConfigurationParams.USE_BUTTONS_ALL_CAPS -> ifSet(
                        params
                ) { enabled: Boolean ->
                    cameraView.binding.run {
                        cancelButton.isAllCaps = enabled
                        saveButton.isAllCaps = enabled
                    }
                    cameraView.permissionBinding.run {
                        enableCameraBtn.isAllCaps = enabled
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // capture component config
        arguments?.let { args ->
            val bundle = args.getBundle("CUSTOM_CONFIGURATION")
            if (bundle != null) {
                val collectedConfig: HashMap<String, Any> = hashMapOf()
                // Only keys defined in the enum are copied, so any other entries in the bundle are
                // ignored. The !! throws if a recognized key is mapped to null.
                MultipleObjectsDetectorConfigurationParams.values().filter { param ->
                    bundle.containsKey(param.key)
                }.forEach { param ->
                    collectedConfig.put(param.key, bundle.getSerializable(param.key)!!)
                }
                setConfiguration(collectedConfig)
            }
        }

        // Each permission result opens or closes the camera through the scanner view model. Flows
        // launched in lifecycleScope stop when the fragment is destroyed.
        permissionViewModel.cameraPermissionGranted.onEach { permissionGranted ->
            viewModel.cameraOpened.value = permissionGranted
        }.launchIn(lifecycleScope)

        // Both view models send their events to the same handler, so scanner results and
        // permission requests go through a single routing point.
        viewModel.navEvents.onEach { event ->
            handleNavigation(event)
        }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach { event ->
            handleNavigation(event)
        }.launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the activity's inflater instead of the supplied one. The !! throws if the
        // fragment is not attached to an activity.
        val view = activity?.layoutInflater?.inflate(R.layout.gallero_sdk_fragment_multiple_objects_detector, container, false)!!
        cameraView = view.findViewById(R.id.multipleObjectsDetectorView)
        // cameraUiSettings comes from BaseFragment. This call has to run before cameraView is used
        // elsewhere.
        cameraView.initCameraView(cameraUiSettings)

        return view
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the request code is checked, and the permission and grant arrays are not read. Any
        // other request code is ignored.
        when (requestCode) {
            // camera permission request
            2726 -> permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. Returning from the system settings screen therefore refreshes the
        // permission state, and with it the camera state.
        permissionViewModel.checkPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The configuration is applied to the view and the view model before they are connected,
        // so settings such as the batch and flash flags are already in place at attach time.
        applyConfiguration()
        cameraView.attachViewModel(viewModel)
        cameraView.attachPermissionViewModel(permissionViewModel)
    }

    companion object {
        const val TAG = "MultipleObjectsDetectorFragmentTAG"
    }
}
