/*
 * Applies a key-value configuration to the document scanner camera screen. applyConfiguration
 * walks every DocumentScannerConfigurationParams value in declaration order and picks a block for
 * each one: a setter object built from the view model or a binding plus this helper, a bound
 * execute method, or an inline lambda. A block runs only when the map holds that parameter's key,
 * and it reads its value back from the shared configuration map by key. The values go into views,
 * the activity window or the view model. The top bar button colors are handled differently: they
 * are applied on every call and fall back to resource colors. setConfiguration has to run before
 * applyConfiguration for any configured value to take effect.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.ui.docdetector.R
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Keeps one configuration map and has no other state, so each applyConfiguration call re-applies
 * that same map to the bindings and view model passed in.
 */
class DocumentScannerConfigurationHelper {

    /**
     * Keys are the DocumentScannerConfigurationParams keys. Each value is cast when its block
     * runs: Int for colors, Boolean for flags, CameraModule, or
     * DocumentScannerAccessibilityConfiguration. A value of another type therefore throws at apply
     * time, not when it is stored. The map starts empty, and then no presence check passes.
     */
    internal var configuration: Map<String, Any> = HashMap()

    // Runs the block whenever the key is present, even if its value is null.
    private fun checkIfValuePresented(
        value: DocumentScannerConfigurationParams,
        block: (Any) -> Unit
    ) = if (configuration.containsKey(value.key)) {
        // The block receives the Boolean true, not the configured value; the inline lambdas below
        // ignore it and look up configuration[value.key] themselves. The true or null result is
        // discarded by the only caller.
        true.also { block.invoke(it) }
    } else null

    /**
     * Joins label and hint into one content description separated by a newline, e.g. "Flash" and
     * "Toggles the light" give "Flash\nToggles the light".
     */
    private fun prepareAccessibilityDescription(label: String, hint: String) =
        label + "\n" + hint

    /**
     * Each branch of the when only builds a block and does not run it, except the two top bar
     * button color branches, which do their work inline and yield null. Blocks are run afterwards,
     * one per parameter, through the presence check. With an empty map the only visible change is
     * the top bar selector built from the resource default colors.
     */
    fun applyConfiguration(
        activity: Activity,
        cameraBinding: GalleroSdkActivityCameraBinding,
        cameraViewModel: DocumentScannerCameraViewModel
    ) {
        // Most view setters target this inner camera view binding, while the preview mode,
        // orientation, page counter, hint and permission text setters take the outer activity
        // binding.
        val binding: GalleroSdkCameraViewBinding = cameraBinding.cameraView.binding

        // values() returns the enum constants in declaration order, so when two parameters touch
        // the same state, the later constant wins. Shutter hiding, for example, forces auto
        // snapping on regardless of AUTO_SNAPPING_ENABLED only if it is declared after it.
        DocumentScannerConfigurationParams.values().forEach { value ->
            val block: ((Any) -> Unit)? =
                when (value) {
                    DocumentScannerConfigurationParams.AUTO_SNAPPING_ENABLED ->
                        AutoSnappingSetter(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.IMAGE_FILTER_TYPE ->
                        ImageFilterTypeSetter(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS ->
                        DelayAfterFocusSetter(binding, this, value)

                    DocumentScannerConfigurationParams.FLASH_ENABLED ->
                        FlashEnabledSetter(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.MULTI_PAGE_ENABLED ->
                        MultiPageEnabledApplier(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.MAX_NUMBER_OF_PAGES ->
                        MaxNumberOfPagesApplier(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.AUTO_SNAPPING_SENSITIVITY ->
                        AutosnappingSensitivityApplier(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.CAMERA_PREVIEW_MODE ->
                        CameraPreviewModeApplier(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.ORIENTATION_LOCK_MODE ->
                        CameraOrientationModeSetter(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.CAMERA_MODULE -> {
                        {
                            // The key is known to be present here, but a null or non-CameraModule
                            // value makes this cast throw.
                            cameraBinding.cameraView.cameraModule =
                                configuration[value.key] as CameraModule
                        }
                    }

                    DocumentScannerConfigurationParams.IGNORE_BAD_ASPECT_RATIO ->
                        IgnoreBadAspectRatioApplier(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.ACCEPTED_ANGLE_SCORE ->
                        AcceptedAngleScoreApplier(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.ACCEPTED_SIZE_SCORE ->
                        AcceptedSizeScoreApplier(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.IMAGE_SCALE ->
                        ImageScaleApplier(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.DOCUMENT_IMAGE_SIZE_LIMIT ->
                        DocumentImageSizeLimitApplier(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.POLYGON_COLOR ->
                        PolygonConfigurationApplier(binding, this, value)

                    DocumentScannerConfigurationParams.POLYGON_COLOR_OK ->
                        ProgressTintSetter(binding, this, value)

                    DocumentScannerConfigurationParams.POLYGON_LINE_WIDTH ->
                        PolygonOptionSetter(binding, this, value)

                    DocumentScannerConfigurationParams.POLYGON_CORNER_RADIUS ->
                        PolygonCornerRadiusSetter(binding, this, value)

                    DocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR ->
                        PolygonBackgroundColorSetter(binding, this, value)

                    DocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR_OK ->
                        PolygonBackgroundColorOkSetter(binding, this, value)

                    DocumentScannerConfigurationParams.POLYGON_PROGRESS_COLOR ->
                        PolygonProgressColorSetter(binding, this, value)

                    DocumentScannerConfigurationParams.POLYGON_PROGRESS_LINE_WIDTH ->
                        PolygonIntSetter(
                            binding, this, value
                        )

                    DocumentScannerConfigurationParams.POLYGON_PROGRESS_ENABLED ->
                        PolygonEnabledSetter(binding, this, value)

                    DocumentScannerConfigurationParams.POLYGON_DRAW_SHADOWS ->
                        PolygonFlagSetter(binding, this, value)

                    DocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_OUTER_COLOR ->
                        ShutterAutoOuterColorSetter(binding, this, value)

                    DocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_INNER_COLOR ->
                        ShutterAutoInnerColorSetter(binding, this, value)

                    DocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_OUTER_COLOR ->
                        ShutterManualOuterColorSetter(binding, this, value)

                    DocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_INNER_COLOR ->
                        ShutterManualInnerColorSetter(binding, this, value)

                    DocumentScannerConfigurationParams.SHUTTER_SOUND_ENABLED ->
                        ShutterSoundEnabledSetter(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR ->
                        HintBackgroundBinder(binding, this, value)::execute

                    DocumentScannerConfigurationParams.USER_GUIDANCE_TEXT_COLOR ->
                        HintTextColorBinder(binding, this, value)::execute

                    DocumentScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                        {
                            // The as Int cast throws if the key maps to null or to a non-Int
                            // value, and the same holds for every lambda below that casts a color.
                            val color = configuration[value.key] as Int
                            val window = activity.window
                            // statusBarColor only takes effect while the window draws the system
                            // bar backgrounds, so the flag is added first.
                            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window?.statusBarColor = color
                            // Luminance runs from 0 to 1. Opaque white gives 1.0 and switches to
                            // the light status bar style with dark icons. Black gives 0.0 and
                            // leaves the visibility flags untouched.
                            if (ColorUtils.calculateLuminance(color) > 0.5) {
                                window?.decorView?.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                            // The toolbar under the status bar gets the same color, so the two
                            // areas match.
                            binding.cameraTopToolbar.setBackgroundColor(color)
                        }
                    }

                    // Top bar button colors are applied directly, without a presence check.
                    DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR ->
                        {
                            // Each color is read independently, so configuring only one of the two
                            // keys still mixes it with the resource default for the other.
                            var topButtonActiveColor: Int =
                                if (configuration.containsKey(DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key))
                                    configuration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                                else ContextCompat.getColor(
                                    activity,
                                    R.color.gallero_sdk_colorAccent
                                )
                            val topButtonInactiveColor: Int =
                                if (configuration.containsKey(DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key))
                                    configuration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                                else ContextCompat.getColor(
                                    activity, R.color.gallero_sdk_camera_tool_button_color_inactive
                                )

                            // A ColorStateList picks the first entry whose states match the view.
                            // A pressed button therefore shows the active color even when
                            // unchecked, a checked one shows the active color, and every other
                            // state falls to the unchecked entry with the inactive color.
                            val topButtonColorSelector = ColorStateList(
                                arrayOf(
                                    intArrayOf(android.R.attr.state_pressed),
                                    intArrayOf(android.R.attr.state_checked),
                                    intArrayOf(-android.R.attr.state_checked)
                                ),
                                intArrayOf(
                                    topButtonActiveColor,
                                    topButtonActiveColor,
                                    topButtonInactiveColor
                                )
                            )
                            // The flash, auto snapping and multi page controls all share the one
                            // selector, so their icons and labels switch color together with their
                            // checked state.
                            binding.flashIcon.setColorFilter(topButtonColorSelector)
                            binding.flashTextView.setTextColor(topButtonColorSelector)
                            binding.automaticIcon.setColorFilter(topButtonColorSelector)
                            binding.automaticText.setTextColor(topButtonColorSelector)
                            binding.multiPageIcon.setColorFilter(topButtonColorSelector)
                            binding.multiPageText.setTextColor(topButtonColorSelector)
                            // Yielding null means no block is scheduled, so the presence check at
                            // the end of the loop is skipped for this parameter.
                            null
                        }

                    // Builds the same selector from both keys as the active color branch, so the
                    // second pass leaves the views with identical colors.
                    DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR ->
                        {
                            var topButtonActiveColor: Int =
                                if (configuration.containsKey(DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key))
                                    configuration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                                else ContextCompat.getColor(
                                    activity,
                                    R.color.gallero_sdk_colorAccent
                                )
                            val topButtonInactiveColor: Int =
                                if (configuration.containsKey(DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key))
                                    configuration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                                else ContextCompat.getColor(
                                    activity, R.color.gallero_sdk_camera_tool_button_color_inactive
                                )

                            val topButtonColorSelector = ColorStateList(
                                arrayOf(
                                    intArrayOf(android.R.attr.state_pressed),
                                    intArrayOf(android.R.attr.state_checked),
                                    intArrayOf(-android.R.attr.state_checked)
                                ),
                                intArrayOf(
                                    topButtonActiveColor,
                                    topButtonActiveColor,
                                    topButtonInactiveColor
                                )
                            )
                            binding.flashIcon.setColorFilter(topButtonColorSelector)
                            binding.flashTextView.setTextColor(topButtonColorSelector)
                            binding.automaticIcon.setColorFilter(topButtonColorSelector)
                            binding.automaticText.setTextColor(topButtonColorSelector)
                            binding.multiPageIcon.setColorFilter(topButtonColorSelector)
                            binding.multiPageText.setTextColor(topButtonColorSelector)
                            null
                        }

                    DocumentScannerConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR ->
                        ToolbarColorApplier(binding, this, value, cameraBinding)

                    DocumentScannerConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR -> {
                        {
                            // The same color goes to the save and cancel buttons and to the camera
                            // permission screen's text, button and icon.
                            val color = configuration[value.key] as Int
                            binding.saveBtn.setTextColor(color)
                            // compoundDrawables always has four slots (start or left, top, end or
                            // right, bottom), and unset slots are null, hence the safe call.
                            // SRC_IN keeps each drawable's shape and replaces its pixels with the
                            // color.
                            for (img in binding.saveBtn.compoundDrawables) {
                                img?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                            }
                            binding.cancelBtn.setTextColor(color)

                            cameraBinding.cameraView.permissionBinding.cameraPermissionDescription.setTextColor(
                                color
                            )
                            cameraBinding.cameraView.permissionBinding.enableCameraBtn.setTextColor(
                                color
                            )
                            cameraBinding.cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(
                                color
                            )
                        }
                    }

                    DocumentScannerConfigurationParams.CAMERA_BACKGROUND_COLOR -> {
                        {
                            val color = configuration[value.key] as Int
                            // The preview view is looked up by id inside the root layout and may
                            // be absent.
                            val cameraPreviewView =
                                binding.cameraRootLayout.findViewById<View>(R.id.camera_preview_view)
                            // setBackgroundColor returns Unit, which is non-null, so the elvis
                            // branch runs only when the preview view was not found; then the root
                            // layout takes the color instead.
                            cameraPreviewView?.setBackgroundColor(color)
                                ?: binding.cameraRootLayout.setBackgroundColor(color)
                        }
                    }

                    DocumentScannerConfigurationParams.MULTI_PAGE_BUTTON_HIDDEN ->
                        MultiPageButtonVisibilityApplier(binding, this, value)

                    DocumentScannerConfigurationParams.FLASH_BUTTON_HIDDEN ->
                        FlashButtonVisibilityApplier(binding, this, value)

                    DocumentScannerConfigurationParams.AUTO_SNAPPING_BUTTON_HIDDEN ->
                        AutoSnapButtonVisibilityApplier(binding, this, value)

                    DocumentScannerConfigurationParams.CANCEL_BUTTON_TITLE ->
                        CancelButtonTextSetter(binding, this, value)

                    DocumentScannerConfigurationParams.PAGE_COUNTER_BUTTON_TITLE ->
                        PageTextSetter(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.TEXT_HINT_OK ->
                        HintDontMoveSetter(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.TEXT_HINT_TOO_SMALL ->
                        HintTooSmallSetter(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.TEXT_HINT_BAD_ANGLES ->
                        HintBadAnglesSetter(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.TEXT_HINT_BAD_ASPECT_RATIO ->
                        HintBadAspectRatioSetter(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.TEXT_HINT_NOTHING_DETECTED ->
                        HintNothingDetectedSetter(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.TEXT_HINT_TOO_NOISY ->
                        HintTooNoisySetter(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.TEXT_HINT_TOO_DARK ->
                        HintTooDarkSetter(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.MULTI_PAGE_BUTTON_TITLE ->
                        MultiPageTextSetter(binding, this, value)

                    DocumentScannerConfigurationParams.FLASH_BUTTON_TITLE ->
                        FlashTextSetter(binding, this, value)

                    DocumentScannerConfigurationParams.AUTO_SNAPPING_BUTTON_TITLE ->
                        AutomaticTextSetter(binding, this, value)

                    DocumentScannerConfigurationParams.HARDWARE_SNAP_BUTTON ->
                        HardwareButtonKeyCodeSetter(cameraViewModel, this, value)

                    DocumentScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT ->
                        CameraPermissionDescriptionSetter(cameraBinding, this, value)

                    DocumentScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE ->
                        EnableCameraTextBinder(cameraBinding, this, value)::execute

                    DocumentScannerConfigurationParams.SHUTTER_BUTTON_HIDDEN -> {
                        {
                            // Only true has an effect. False leaves the current visibility and
                            // auto snapping state as they are.
                            val isHidden = configuration[value.key] as Boolean
                            if (isHidden) {
                                cameraViewModel.shutterButtonHidden = true
                                binding.autoSnapBtn.visibility = View.GONE
                                // With the shutter hidden, auto snapping is switched on, which
                                // overrides any earlier AUTO_SNAPPING_ENABLED value.
                                cameraViewModel.setAutoSnappingEnabled(true)
                            }
                        }
                    }

                    DocumentScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                        {
                            // Unlike the shutter flag, both true and false are written, so false
                            // actively turns all caps off on all three buttons.
                            val useAllCaps = configuration[value.key] as Boolean

                            binding.cancelBtn.isAllCaps = useAllCaps
                            binding.saveBtn.isAllCaps = useAllCaps
                            cameraBinding.cameraView.permissionBinding.enableCameraBtn.isAllCaps =
                                useAllCaps
                        }
                    }

                    DocumentScannerConfigurationParams.ACCESSIBILITY_CONFIGURATION -> {
                        {
                            // Inside its own initializer the new local is not yet in scope, so
                            // configuration[value.key] still reads the class field. From the next
                            // line on, configuration means the accessibility object.
                            val configuration =
                                configuration[value.key] as DocumentScannerAccessibilityConfiguration
                            // Each control gets a description of label plus hint. The page counter
                            // goes through the camera view's own setter instead of a direct
                            // contentDescription assignment.
                            binding.cancelBtn.contentDescription = prepareAccessibilityDescription(
                                configuration.cancelButtonAccessibilityLabel,
                                configuration.cancelButtonAccessibilityHint
                            )
                            cameraBinding.cameraView.setPageTextContentDescription(
                                prepareAccessibilityDescription(
                                    configuration.pageCounterButtonAccessibilityLabel,
                                    configuration.pageCounterAccessibilityHint
                                )
                            )
                            binding.flashBtn.contentDescription = prepareAccessibilityDescription(
                                configuration.flashButtonAccessibilityLabel,
                                configuration.flashButtonAccessibilityHint
                            )
                            // The multi page and auto snapping descriptions are set on their text
                            // views, while flash, cancel and shutter use the button views.
                            binding.multiPageText.contentDescription =
                                prepareAccessibilityDescription(
                                    configuration.multiPageButtonAccessibilityLabel,
                                    configuration.multiPageButtonAccessibilityHint
                                )
                            binding.automaticText.contentDescription =
                                prepareAccessibilityDescription(
                                    configuration.autoSnappingButtonAccessibilityLabel,
                                    configuration.autoSnappingButtonAccessibilityHint
                                )
                            binding.shutterBtn.contentDescription = prepareAccessibilityDescription(
                                configuration.shutterButtonAccessibilityLabel,
                                configuration.shutterButtonAccessibilityHint
                            )
                        }
                    }

                    DocumentScannerConfigurationParams.FORCE_MAX_SNAPPING_SIZE ->
                        ForceMaxSnappingSizeApplier(binding, this, value)

                    DocumentScannerConfigurationParams.FORCE_USER_GUIDANCE ->
                        ForceUserGuidanceApplier(cameraViewModel, this, value)

                    else -> null
                }
            // Branches that yield null, the top bar color ones and the else branch, schedule
            // nothing. Every other block runs only when its key is present in the map.
            block?.let { checkIfValuePresented(value, it) }
        }
    }

    /**
     * Stores the given map as is, replacing any earlier one, and does not merge with it. Nothing
     * is applied until applyConfiguration is called.
     */
    fun setConfiguration(map: Map<String, Any>) {
        this.configuration = map
    }
}
