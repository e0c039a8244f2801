/*
 * Hosts the camera screen of a multi-step workflow scan and wires it to its view models and
 * hosting activity. newInstance packs a configuration map, a Workflow and custom step-to-scanner
 * classes into the arguments. onCreate unpacks them, builds a Dagger component and injects the
 * view-model factory. Once the view exists, each configuration key that is present is pushed onto
 * the camera view, its child views or the view models. Navigation events from both view models are
 * collected on the lifecycle scope and forwarded to WorkflowScannerActivity, while onStart and
 * onStop create and release the beep player.
 */
package io.gallero.sdk.ui.view.workflow

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.workflow.databinding.FragmentWorkflowCameraBinding
import app.page.PageProcessor
import io.gallero.sdk.R
import io.gallero.sdk.ui.di.components.DaggerWorkflowCameraComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.components.WorkflowCameraComponent
import io.gallero.sdk.ui.di.modules.WorkflowModule
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScanner
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.BaseFragment
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode

class WorkflowCameraFragment : BaseFragment() {

    /**
     * Set only by workflowCameraComponent.inject in onCreate; both view-model delegates read it
     * lazily, so neither view model may be touched before injection.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment and created through the injected factory on first access; it
     * receives the workflow in onCreateView and most non-visual settings from applyConfiguration.
     */
    val workflowCameraViewModel: WorkflowCameraViewModel by viewModels { factory }
    /**
     * Shares the same factory; its permission state feeds cameraOpened and its navigation events
     * go through proceedNavigationEvent.
     */
    val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Assigned in onCreate from the WORKFLOW argument and read in onCreateView, so it must be set
     * before the view is created.
     */
    private lateinit var workflow: Workflow
    /**
     * Non-null only between onCreateView and onDestroyView; the accessor below throws outside that
     * window, so configuration and view access must stay inside it.
     */
    private var _fragmentBinding: FragmentWorkflowCameraBinding? = null
    private val fragmentBinding get() = _fragmentBinding!!

    private lateinit var workflowCameraComponent: WorkflowCameraComponent

    /**
     * Maps each WorkflowStep class to the WorkflowScanner class that handles it; read from the
     * arguments and handed to WorkflowModule when the component is built.
     */
    private lateinit var customWorkflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>

    // configs
    internal var cameraConfiguration: Map<String, Any> = HashMap()

    /**
     * Exists only between onStart and onStop, and only while playSuccessBeep is true; otherwise it
     * stays null and playBeep does nothing.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Defaults to true and may be overwritten by SUCCESS_BEEP_ENABLED in applyConfiguration. That
     * runs in onViewCreated, before onStart, so the configured value decides whether the player is
     * created.
     */
    private var playSuccessBeep = true

    /**
     * Walks every WorkflowScannerConfigurationParams value, maps it to a binder lambda and runs
     * the binder only when the map holds that key. Each cast expects the exact stored type: a
     * Float stored where an Int is expected throws ClassCastException. Keys with no branch here,
     * such as the two score keys used in onCreate, reach the else branch.
     */
    private fun applyConfiguration() {
        // Shorthand for the camera view's inner binding, which holds the overlay, buttons, bars
        // and text views styled below.
        val views = fragmentBinding.cameraView.binding
        WorkflowScannerConfigurationParams.values().forEach { value ->
            val configBinder: (Any.() -> Unit)? = when (value) {
                WorkflowScannerConfigurationParams.FLASH_ENABLED -> ({ workflowCameraViewModel.setFlashEnabled(cameraConfiguration[value.key] as Boolean) })
                WorkflowScannerConfigurationParams.AUTO_SNAPPING_SENSITIVITY -> ({ fragmentBinding.cameraView.setAutosnappingSensitivity(cameraConfiguration[value.key] as Float) })
                WorkflowScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS -> ({ views.cameraContainer.delayAfterFocusCompleteMs = cameraConfiguration[value.key] as Long })
                WorkflowScannerConfigurationParams.CAMERA_PREVIEW_MODE -> ({ fragmentBinding.cameraView.setCameraPreviewMode(cameraConfiguration[value.key] as CameraPreviewMode) })
                WorkflowScannerConfigurationParams.ORIENTATION_LOCK_MODE -> ({ fragmentBinding.cameraView.setCameraOrientationMode(cameraConfiguration[value.key] as CameraOrientationMode) })
                WorkflowScannerConfigurationParams.CAMERA_MODULE -> ({ fragmentBinding.cameraView.setCameraModule(cameraConfiguration[value.key] as CameraModule) })
                WorkflowScannerConfigurationParams.IGNORE_BAD_ASPECT_RATIO -> ({ workflowCameraViewModel.setIgnoreBadAspectRatio(cameraConfiguration[value.key] as Boolean) })
                WorkflowScannerConfigurationParams.IMAGE_SCALE -> ({ workflowCameraViewModel.setImageScale(cameraConfiguration[value.key] as Float) })
                WorkflowScannerConfigurationParams.DOCUMENT_IMAGE_SIZE_LIMIT -> ({ workflowCameraViewModel.setDocumentImageSizeLimit(cameraConfiguration[value.key] as PageProcessor.Configuration.Size) })
                WorkflowScannerConfigurationParams.SUCCESS_BEEP_ENABLED -> ({ playSuccessBeep = (cameraConfiguration[value.key] as Boolean) })
                WorkflowScannerConfigurationParams.CLEANUP_ON_CANCEL -> ({ workflowCameraViewModel.setCleanupOnCancel(cameraConfiguration[value.key] as Boolean) })

                // The polygon keys style views.workflowGenericDocument: stroke and fill colours
                // with their _OK variants, line width, corner radius, shadows and the
                // auto-snapping progress stroke.
                WorkflowScannerConfigurationParams.POLYGON_COLOR -> ({ views.workflowGenericDocument.setStrokeColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.POLYGON_COLOR_OK -> ({ views.workflowGenericDocument.setStrokeColorOK(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.POLYGON_LINE_WIDTH -> ({ views.workflowGenericDocument.setStrokeWidth(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.POLYGON_CORNER_RADIUS -> ({ views.workflowGenericDocument.setCornerRadius(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.POLYGON_BACKGROUND_COLOR -> ({ views.workflowGenericDocument.setFillColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.POLYGON_BACKGROUND_COLOR_OK -> ({ views.workflowGenericDocument.setFillColorOK(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.POLYGON_DRAW_SHADOWS -> ({ views.workflowGenericDocument.setDrawShadows(cameraConfiguration[value.key] as Boolean) })
                WorkflowScannerConfigurationParams.POLYGON_PROGRESS_COLOR -> ({ views.workflowGenericDocument.setAutoSnappingProgressStrokeColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.POLYGON_PROGRESS_LINE_WIDTH -> ({ views.workflowGenericDocument.setAutoSnappingProgressStrokeWidth(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.POLYGON_PROGRESS_ENABLED -> ({ views.workflowGenericDocument.autoSnapProgressEnabled = cameraConfiguration[value.key] as Boolean })

                // Each of the four shutter colours is set independently on the capture button,
                // while the shutter sound goes to the view model.
                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_AUTO_OUTER_COLOR -> ({ views.captureButton.setShutterButtonAutoOuterColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_AUTO_INNER_COLOR -> ({ views.captureButton.setShutterButtonAutoInnerColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_OUTER_COLOR -> ({ views.captureButton.setShutterButtonManualOuterColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_INNER_COLOR -> ({ views.captureButton.setShutterButtonManualInnerColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.SHUTTER_SOUND_ENABLED -> ({ workflowCameraViewModel.setShutterSoundEnabled(cameraConfiguration[value.key] as Boolean) })
                WorkflowScannerConfigurationParams.FINDER_LINE_COLOR -> ({ views.finder.setStrokeColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.FINDER_BACKGROUND_COLOR -> ({ views.finder.setOverlayColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.TITLE_TEXT_COLOR -> ({ views.stepTitle.setTextColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.MESSAGE_TEXT_COLOR -> ({ views.stepMessage.setTextColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR -> ({ views.guidanceView.setBackgroundColor(cameraConfiguration[value.key] as Int) })
                WorkflowScannerConfigurationParams.USER_GUIDANCE_TEXT_COLOR -> ({ views.guidanceView.setTextColor(cameraConfiguration[value.key] as Int) })
                // Paints the status bar, the top bar and the camera permission screen with one
                // colour. Luminance above 0.5 switches to light-status-bar mode: white (1.0) sets
                // the flag, black (0.0) leaves it alone. The assignment replaces any other
                // systemUiVisibility flags, and the cast requires the fragment's context to be an
                // Activity.
                WorkflowScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> ({
                    val color = cameraConfiguration[value.key] as Int
                    (context as Activity).window?.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = color
                        if (ColorUtils.calculateLuminance(color) > 0.5) {
                            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                    views.topBar.setBackgroundColor(color)
                    fragmentBinding.cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                })
                // Unlike the other branches, this code runs while the when is being evaluated
                // rather than inside a binder. It therefore runs once for each of the two enum
                // values, even when neither key is set. A missing colour falls back to the
                // activeButton or inactiveButton resource.
                WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR,
                WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    val activeColor =
                        if (cameraConfiguration.containsKey(WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key))
                            cameraConfiguration[WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                        else
                            ContextCompat.getColor(context!!, R.color.activeButton)

                    val inactiveColor =
                        if (cameraConfiguration.containsKey(WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key))
                            cameraConfiguration[WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                        else
                            ContextCompat.getColor(context!!, R.color.inactiveButton)

                    // States are matched top-down: a pressed or checked button gets activeColor
                    // and an unchecked one gets inactiveColor. A pressed, unchecked button matches
                    // the first row and is shown active.
                    val templateColorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(activeColor, activeColor, inactiveColor)
                    );

                    views.flashButton.setColorFilter(templateColorStateList)
                    views.cancelButton.setColorFilter(templateColorStateList, activeColor)

                    // The camera-permission text, button and icon use the active colour only, so
                    // they follow TOP_BAR_BUTTONS_ACTIVE_COLOR or its resource default.
                    fragmentBinding.cameraView.permissionBinding.cameraPermissionDescription.setTextColor(activeColor)
                    fragmentBinding.cameraView.permissionBinding.enableCameraBtn.setTextColor(activeColor)
                    fragmentBinding.cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(activeColor)
                    // applied directly, regardless of which of the two keys is present
                    null
                }
                WorkflowScannerConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> ({ views.bottomBar.setBackgroundColor(cameraConfiguration[value.key] as Int) })
                // Colours the child with id cameraBackground when one exists. Otherwise
                // findViewById gives null, the safe call yields null, and the elvis branch colours
                // the container itself.
                WorkflowScannerConfigurationParams.CAMERA_BACKGROUND_COLOR -> ({
                    val color = cameraConfiguration[value.key] as Int
                    views.container.findViewById<View>(R.id.cameraBackground)?.setBackgroundColor(color)
                        ?: run { views.container.setBackgroundColor(color) }
                })
                // true removes the flash button with GONE, so it takes no layout space; false
                // makes it visible.
                WorkflowScannerConfigurationParams.FLASH_BUTTON_HIDDEN -> ({ views.flashButton.visibility = if (cameraConfiguration[value.key] as Boolean) View.GONE else View.VISIBLE })
                WorkflowScannerConfigurationParams.CANCEL_BUTTON_TITLE -> ({ views.cancelButton.setText(cameraConfiguration[value.key] as String) })
                WorkflowScannerConfigurationParams.CANCEL_BUTTON_ICON -> ({ views.cancelButton.setImageDrawableResource(cameraConfiguration[value.key] as Int) })

                // These strings replace the camera view's guidance hints. TEXT_HINT_OK is written
                // to hintDontMove.
                WorkflowScannerConfigurationParams.TEXT_HINT_OK -> ({ fragmentBinding.cameraView.hintDontMove = (cameraConfiguration[value.key] as String) })
                WorkflowScannerConfigurationParams.TEXT_HINT_TOO_SMALL -> ({ fragmentBinding.cameraView.hintTooSmall = (cameraConfiguration[value.key] as String) })
                WorkflowScannerConfigurationParams.TEXT_HINT_BAD_ANGLES -> ({ fragmentBinding.cameraView.hintBadAngles = (cameraConfiguration[value.key] as String) })
                WorkflowScannerConfigurationParams.TEXT_HINT_BAD_ASPECT_RATIO -> ({ fragmentBinding.cameraView.hintBadAspectRatio = (cameraConfiguration[value.key] as String) })
                WorkflowScannerConfigurationParams.TEXT_HINT_OFF_CENTER -> ({ fragmentBinding.cameraView.hintOffCenter = (cameraConfiguration[value.key] as String) })
                WorkflowScannerConfigurationParams.TEXT_HINT_NOTHING_DETECTED -> ({ fragmentBinding.cameraView.hintNothingDetected = (cameraConfiguration[value.key] as String) })
                WorkflowScannerConfigurationParams.TEXT_HINT_TOO_NOISY -> ({ fragmentBinding.cameraView.hintTooNoisy = (cameraConfiguration[value.key] as String) })
                WorkflowScannerConfigurationParams.TEXT_HINT_TOO_DARK -> ({ fragmentBinding.cameraView.hintTooDark = (cameraConfiguration[value.key] as String) })

                // Texts for the camera permission screen, which lives in the camera view's
                // permissionBinding rather than in views.
                WorkflowScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> ({ fragmentBinding.cameraView.permissionBinding.cameraPermissionDescription.text = (cameraConfiguration[value.key] as String) })
                WorkflowScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> ({ fragmentBinding.cameraView.permissionBinding.enableCameraBtn.text = (cameraConfiguration[value.key] as String) })

                // Both hint keys build the same rounded rectangle for guidanceView, falling back
                // to the hintCornerRadius dimension or the hintBackground colour. The code is
                // wrapped in a binder, so it runs only for a key that is present; with both keys
                // set it runs twice with the same result. For example, a radius of 12 gives 12 px
                // corners.
                WorkflowScannerConfigurationParams.HINT_BACKGROUND_COLOR,
                WorkflowScannerConfigurationParams.HINT_CORNER_RADIUS -> ({
                    val cornerRadius =
                        if (cameraConfiguration.containsKey(WorkflowScannerConfigurationParams.HINT_CORNER_RADIUS.key))
                            cameraConfiguration[WorkflowScannerConfigurationParams.HINT_CORNER_RADIUS.key] as Int
                        else
                            requireContext().resources.getDimensionPixelSize(R.dimen.hintCornerRadius)
                    val backgroundColor =
                        if (cameraConfiguration.containsKey(WorkflowScannerConfigurationParams.HINT_BACKGROUND_COLOR.key))
                            cameraConfiguration[WorkflowScannerConfigurationParams.HINT_BACKGROUND_COLOR.key] as Int
                        else
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hintBackground
                            )

                    // A new GradientDrawable is built on each run, so it never shares state with
                    // other views' backgrounds.
                    val backgroundShape = GradientDrawable()
                    backgroundShape.shape = GradientDrawable.RECTANGLE
                    backgroundShape.cornerRadius = cornerRadius.toFloat()
                    backgroundShape.setColor(backgroundColor)
                    views.guidanceView.background = backgroundShape
                })

                // One flag controls capitalisation of both the cancel button and the enable-camera
                // button.
                WorkflowScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> ({
                    val isAllCaps = cameraConfiguration[value.key] as Boolean
                    views.cancelButton.setAllCaps(isAllCaps)
                    fragmentBinding.cameraView.permissionBinding.enableCameraBtn.isAllCaps =
                        isAllCaps
                })
                else -> null
            }

            // A null binder means the key needs no per-key work here, either because it is
            // unhandled or, for the top-bar button colours, because that work is already done.
            configBinder?.let {
                checkIfValuePresented(
                    key = value,
                    block = configBinder
                )
            }
        }
    }

    /**
     * Runs block only when the key is in the map: containsKey gives true, takeIf keeps it, and
     * also calls block with true as its unused receiver. The result is true when applied and null
     * otherwise, and callers ignore it.
     */
    private fun checkIfValuePresented(key: WorkflowScannerConfigurationParams, block: Any.() -> Unit) =
        cameraConfiguration.containsKey(key.key).takeIf { it }?.also {
            block(it)
        }

    /**
     * Turns navigation events from both view models into calls on the host. The host must be a
     * WorkflowScannerActivity, or the cast throws. Cancel, InvalidLicense and the permission
     * events are matched by equality, PlayBeep and FinishWorkflow by type, and any other event is
     * ignored.
     */
    private fun proceedNavigationEvent(event: Event) {
        val activity = requireActivity() as WorkflowScannerActivity
        when (event) {
            CommonNavigationEvent.Cancel -> activity.cancel()
            is WorkflowScannerNavigationEvent.PlayBeep -> activity.playBeep()
            CommonNavigationEvent.InvalidLicense -> activity.cancelWithInvalidLicense()
            is WorkflowScannerNavigationEvent.FinishWorkflow -> activity.finishWorkflow(event)
            PermissionEvents.RequestCameraPermission -> activity.tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activity.activateCameraPermission()
            else -> { } // no-op
        }
    }

    /**
     * Replaces the whole map rather than merging it with the current one.
     */
    private fun setConfiguration(cameraConfiguration: Map<String, Any>) {
        this.cameraConfiguration = cameraConfiguration
    }

    /**
     * Back presses take the same path as the cancel button: the view model decides, and any
     * resulting event returns through proceedNavigationEvent.
     */
    fun onBackPressed() {
        workflowCameraViewModel.onCancelClicked()
    }

    /**
     * Arguments must be parsed before the component is built, because WorkflowModule needs the
     * scanner map and the two score settings. Only bundle keys that match an enum key are copied
     * into cameraConfiguration, so unknown keys are dropped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // check if config was provided
        arguments?.apply {
            // set config
            takeIf { containsKey(CUSTOM_CONFIGURATION) }?.getBundle(CUSTOM_CONFIGURATION)?.let { config ->
                setConfiguration(
                    WorkflowScannerConfigurationParams.values()
                        .filter { config.containsKey(it.key) }
                        .associateTo(HashMap()) { it.key to config.getSerializable(it.key) as Serializable }
                )
            }
            // WORKFLOW is stored by newInstance as a Parcelable and cast back to Workflow here.
            if (containsKey(WORKFLOW)) {
                workflow = getParcelable<Parcelable>(WORKFLOW) as Workflow
            }
            // newInstance always stores this map, using an empty one by default, so fragments
            // built through it always initialise customWorkflowScanners.
            if (containsKey(CUSTOM_WORKFLOW_SCANNERS)) {
                customWorkflowScanners = getSerializable(CUSTOM_WORKFLOW_SCANNERS) as HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>
            }
        }
        // The score settings are read as nullable Doubles; an absent key passes null to
        // WorkflowModule.
        workflowCameraComponent = DaggerWorkflowCameraComponent.builder()
            .sDKUIComponent(getSDKUIComponent(SDKUIComponent::class.java))
            .workflowModule(
                WorkflowModule(
                    customWorkflowScanners,
                    cameraConfiguration[WorkflowScannerConfigurationParams.ACCEPTED_ANGLE_SCORE.key] as Double?,
                    cameraConfiguration[WorkflowScannerConfigurationParams.ACCEPTED_SIZE_SCORE.key] as Double?
                )
            )
            .build()
        // Fills factory, so view models can be created only after this line.
        workflowCameraComponent.inject(this)

        // Mirrors each permission result into cameraOpened, so the camera's open state follows the
        // permission state.
        permissionViewModel.cameraPermissionGranted.onEach {
            workflowCameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        // Both navigation streams share one handler and are collected on the fragment's
        // lifecycleScope, not the view's, so collection lasts until the fragment is destroyed.
        permissionViewModel.navEvents.onEach {
            proceedNavigationEvent(it)
        }.launchIn(lifecycleScope)

        workflowCameraViewModel.navEvents.onEach {
            proceedNavigationEvent(it)
        }.launchIn(lifecycleScope)
    }

    /**
     * Initialises the camera view with cameraUiSettings first, then gives the workflow to the view
     * model. workflow must already be set by onCreate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _fragmentBinding = FragmentWorkflowCameraBinding.inflate(inflater, container, false)
        fragmentBinding.cameraView.initCameraView(cameraUiSettings)
            .also { workflowCameraViewModel.setWorkflow(workflow) }
        return fragmentBinding.root
    }

    /**
     * The binding is cleared before super so that no view references outlive the view.
     */
    override fun onDestroyView() {
        _fragmentBinding = null
        super.onDestroyView()
    }

    /**
     * Only request code 2726 is acted on, by asking the permission view model to re-evaluate;
     * results for any other code are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            2726 -> permissionViewModel.cameraPermissionChanged()
        }
    }

    /**
     * Creates the beep player when beeps are enabled, then re-checks the camera permission. This
     * happens on every start, including a return from another screen.
     */
    override fun onStart() {
        super.onStart()
        if (playSuccessBeep) {
            mediaPlayer = MediaPlayer.create(context, R.raw.beep)
        }
        permissionViewModel.checkPermission()
    }

    /**
     * Frees the player on every stop, so playBeep is a no-op until the next onStart, then pauses
     * the workflow view model.
     */
    override fun onStop() {
        super.onStop()
        if (playSuccessBeep) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        workflowCameraViewModel.pause()
    }

    /**
     * Configuration needs the binding, so it is applied here, before the view models are attached
     * to the camera view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyConfiguration()
        fragmentBinding.cameraView.attachPermissionViewModel(permissionViewModel)
        fragmentBinding.cameraView.attachViewModel(workflowCameraViewModel)
    }

    /**
     * Does nothing when beeps are disabled or when the player does not exist, such as outside the
     * onStart to onStop window.
     */
    fun playBeep() {
        if (playSuccessBeep) {
            mediaPlayer?.start()
        }
    }

    companion object {
        /**
         * Public tag for the host when adding or finding this fragment; the other constants are
         * argument keys shared by newInstance and onCreate.
         */
        const val TAG = "CameraFragmentTAG"

        private const val WORKFLOW = "WORKFLOW"
        private const val CUSTOM_CONFIGURATION = "CUSTOM_CONFIGURATION"
        private const val CUSTOM_WORKFLOW_SCANNERS = "CUSTOM_WORKFLOW_SCANNERS"

        /**
         * Packs everything onCreate reads into arguments, so the fragment can be recreated from
         * its Bundle alone. Each configuration entry goes into a nested bundle under its own key,
         * and the scanner map defaults to empty.
         */
        fun newInstance(
            documentScannerConfiguration: Map<String, Serializable>,
            workflow: Workflow,
            workflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = HashMap()
        ): WorkflowCameraFragment {
            return WorkflowCameraFragment().apply {
                arguments = Bundle().apply {
                    // The nested bundle is filtered in onCreate against the enum keys, so only
                    // entries whose key matches an enum key have any effect.
                    putBundle(CUSTOM_CONFIGURATION, Bundle().apply {
                        documentScannerConfiguration.forEach {
                            putSerializable(it.key, it.value)
                        }
                    })
                    putParcelable(WORKFLOW, workflow)
                    // The HashMap is stored as a Serializable and cast back to the same map type
                    // in onCreate.
                    putSerializable(CUSTOM_WORKFLOW_SCANNERS, workflowScanners)
                }
            }
        }
    }
}
