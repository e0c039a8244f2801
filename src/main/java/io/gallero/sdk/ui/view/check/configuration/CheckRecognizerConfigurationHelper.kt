/*
 * Applies a stored key-value configuration to a check camera view and its view model, one
 * parameter per call. setConfiguration replaces the map, and applyConfigurationValue then looks up
 * the given parameter's key. It casts the stored value to the type that parameter expects and
 * pushes it into the view binding, the permission binding, the activity window or the view model.
 * setConfiguration has to run before applyConfigurationValue, because the map starts empty and a
 * missing key makes most branches do nothing. The two top-bar button color parameters are the
 * exception: they always recolor, using SDK default colors for missing keys.
 */
package io.gallero.sdk.ui.view.check.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.check.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.check.CheckCameraView
import io.gallero.sdk.ui.view.check.CheckCameraViewModel
import standards.CheckStandard
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
/**
 * Helper class for applying user configuration to [CheckCameraViewModel] and [CheckCameraView].
 * */
class CheckRecognizerConfigurationHelper {

    /**
     * Values are cast only when their parameter is applied, so a value of the wrong type throws
     * ClassCastException at that point rather than in setConfiguration.
     */
    private var configuration: Map<String, Any> = hashMapOf()

    /**
     * Runs [block] when the configuration contains [value]; returns true in that case, null otherwise.
     */
    private fun checkIfValuePresented(
        value: CheckRecognizerConfigurationParams,
        block: Any.() -> Unit
    ): Boolean? {
        // containsKey yields a Boolean, and takeIf keeps it only when true, so an absent key gives
        // null and skips block. The block's receiver is that Boolean true rather than the stored
        // value, which is why every block reads configuration[value.key] itself.
        return configuration.containsKey(value.key).takeIf { it }?.also { it.block() }
    }

    /**
     * Resolves a theme attribute to a color by reading the attribute's resource id from the styled
     * attributes and loading that color resource. The finally block recycles the TypedArray even
     * when the lookup throws.
     */
    private fun Context.getColor(colorAttr: Int): Int {
        obtainStyledAttributes(intArrayOf(colorAttr)).run {
            try {
                val resourceId = getResourceId(0, 0)
                return ContextCompat.getColor(this@getColor, resourceId)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Each call handles exactly one parameter, chosen by value, so callers apply a whole
     * configuration by calling this once per parameter they care about.
     */
    internal fun applyConfigurationValue(
        value: CheckRecognizerConfigurationParams,
        viewModel: CheckCameraViewModel,
        view: CheckCameraView,
        context: Context
    ) {
        // A color supplied in the map wins; a missing key falls back to the SDK accent color for
        // the active state and to the inactive tool-button color for the inactive state. For
        // example, with only TOP_BAR_BUTTONS_COLOR set to red, the flash icon turns red when
        // checked or pressed and uses the default inactive color when unchecked.
        fun applyColor(resIdActive: CheckRecognizerConfigurationParams, resIdInactive: CheckRecognizerConfigurationParams) {
            val colorActive = if (configuration.containsKey(resIdActive.key)) {
                configuration[resIdActive.key] as Int
            } else {
                ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
            }
            val colorInactive = if (configuration.containsKey(resIdInactive.key)) {
                configuration[resIdInactive.key] as Int
            } else {
                ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
            }
            // ColorStateList uses the first state set that matches, in this order. A pressed icon
            // therefore shows the active color even while unchecked, and only an unpressed,
            // unchecked icon shows colorInactive.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(
                    colorActive,
                    colorActive,
                    colorInactive
                )
            )
            // Only the flash icon receives the full state list. The cancel button and the
            // permission screen's text, button and icon get the active color as a plain color.
            view.binding.flashIcon.setColorFilter(colorStateList)
            view.binding.cancelBtn.setTextColor(colorActive)
            view.permissionBinding.run {
                cameraPermissionDescription.setTextColor(colorActive)
                enableCameraBtn.setTextColor(colorActive)
                cameraPermissionIcon.setColorFilter(colorActive)
            }
        }

        // Applying on the binding lets the branches name cancelBtn, cameraTopToolbar,
        // finderOverlay and hint directly.
        view.binding.apply {
                when (value) {
                    CheckRecognizerConfigurationParams.FLASH_ENABLED -> checkIfValuePresented(value) {
                        val isFlashEnabled = configuration[value.key] as Boolean
                        viewModel.setFlashEnabled(isFlashEnabled)
                    }

                    CheckRecognizerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                        checkIfValuePresented(value) {
                            val isFlashEnabled = configuration[value.key] as CameraOrientationMode
                            view.setCameraOrientationMode(isFlashEnabled)
                        }
                        // return@apply leaves only the apply lambda. Since the when is its last
                        // statement, the effect is the same as falling through, so branches that
                        // omit it behave identically.
                        return@apply
                    }

                    CheckRecognizerConfigurationParams.CAMERA_MODULE -> {
                        checkIfValuePresented(value) {
                            val cameraModule = configuration[value.key] as CameraModule
                            view.setCameraModule(cameraModule)
                        }
                        return@apply
                    }

                    CheckRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                        checkIfValuePresented(value) {
                            val color = configuration[value.key] as Int
                            (context as Activity).window?.apply {
                                // Android applies statusBarColor only while the window draws
                                // system bar backgrounds, so this flag has to be set first.
                                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                statusBarColor = color
                                // Luminance runs from 0 to 1. White gives 1.0 and sets the
                                // light-status-bar flag, so the status bar icons turn dark; black
                                // gives 0 and leaves the flag untouched. The assignment makes this
                                // flag the whole visibility value rather than adding it to
                                // existing flags.
                                if (ColorUtils.calculateLuminance(color) > 0.5) {
                                    decorView.systemUiVisibility =
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                }
                            }
                            // The permission view gets the same color so the permission screen
                            // matches the toolbar.
                            cameraTopToolbar.setBackgroundColor(color)
                            view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                        }
                        return@apply
                    }

                    // Either button color key triggers applyColor with both keys. The active and
                    // inactive colors are therefore always applied as a pair, whichever parameter
                    // the caller passes.
                    CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR, CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR ->
                        applyColor(
                            CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
                            CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR
                        ).also { return@apply }

                    CheckRecognizerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                        checkIfValuePresented(value) {
                            view.setCameraPreviewMode(configuration[value.key] as CameraPreviewMode)
                        }
                        return@apply
                    }
                    CheckRecognizerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                        checkIfValuePresented(value) {
                            // The stored value must be a String; the same rule holds for the two
                            // permission-screen texts below.
                            cancelBtn.text = configuration[value.key] as String
                        }
                        return@apply
                    }
                    CheckRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                        checkIfValuePresented(value) {
                            view.permissionBinding.cameraPermissionDescription.text =
                                configuration[value.key] as String
                        }
                        return@apply
                    }
                    CheckRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                        checkIfValuePresented(value) {
                            view.permissionBinding.enableCameraBtn.let { btn ->
                                btn.text = configuration[value.key] as String
                            }
                        }
                        return@apply
                    }
                    // One Boolean sets all-caps on both the permission button and the cancel
                    // button.
                    CheckRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                        checkIfValuePresented(value) {
                            val allCaps = configuration[value.key] as Boolean
                            view.permissionBinding.enableCameraBtn.isAllCaps = allCaps
                            cancelBtn.isAllCaps = allCaps
                        }
                    }

                    CheckRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES -> {
                        checkIfValuePresented(value) {
                            // Every field left null in the supplied object is filled from the
                            // SDK's string resources, so a caller can override only some messages.
                            // For example, setting only scanning keeps the default start-scanning,
                            // capturing and processing texts.
                            val hintValues = configuration[value.key] as CheckUserGuidanceStrings
                            viewModel.hintValues = CheckUserGuidanceStrings(
                                scanning = hintValues.scanning
                                    ?: context.getString(R.string.gallero_sdk_check_scanning),
                                startScanning = hintValues.startScanning
                                    ?: context.getString(R.string.gallero_sdk_check_start_scanning),
                                capturing = hintValues.capturing
                                    ?: context.getString(R.string.gallero_sdk_check_capturing),
                                processing = hintValues.processing
                                    ?: context.getString(R.string.gallero_sdk_check_processing)
                            )
                        }
                    }

                    CheckRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR -> {
                        checkIfValuePresented(value) {
                            val color =
                                configuration[CheckRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] as Int
                            // Tinting keeps the hint's existing background drawable and changes
                            // only its color.
                            view.binding.hint.backgroundTintList = ColorStateList.valueOf(
                                color
                            )
                        }
                    }

                    CheckRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR -> {
                        checkIfValuePresented(value) {
                            val color =
                                configuration[CheckRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] as Int
                            view.binding.hint.setTextColor(
                                ColorStateList.valueOf(
                                    color
                                )
                            )
                        }
                    }
                    CheckRecognizerConfigurationParams.FINDER_LINE_COLOR -> {
                        checkIfValuePresented(value) {
                            val color = configuration[value.key] as Int
                            finderOverlay.setStrokeColor(color)
                        }
                        return@apply
                    }
                    CheckRecognizerConfigurationParams.FINDER_ASPECT_RATIO -> {
                        checkIfValuePresented(value) {
                            val finderAspectRatio =
                                configuration[CheckRecognizerConfigurationParams.FINDER_ASPECT_RATIO.key] as FinderAspectRatio
                            // The single configured ratio is wrapped in a list, making it the
                            // overlay's only required aspect ratio.
                            finderOverlay.setRequiredAspectRatios(listOf(finderAspectRatio))
                        }
                        return@apply
                    }
                    CheckRecognizerConfigurationParams.FINDER_LINE_WIDTH -> {
                        checkIfValuePresented(value) {
                            val lineWidth = configuration[value.key] as Int
                            finderOverlay.setStrokeWidth(lineWidth)
                        }
                        return@apply
                    }
                    CheckRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                        checkIfValuePresented(value) {
                            val color = configuration[value.key] as Int
                            finderOverlay.setOverlayColor(color)
                        }
                        return@apply
                    }

                    CheckRecognizerConfigurationParams.ACCEPTED_CHECK_STANDARDS -> {
                        checkIfValuePresented(value) {
                            // The cast is unchecked: at runtime only the list's class is verified,
                            // not its element types. A list that is not a java.util.ArrayList
                            // fails the cast.
                            @Suppress("UNCHECKED_CAST")
                            viewModel.setAcceptedCheckStandards(
                                configuration[value.key] as ArrayList<CheckStandard>
                            )
                        }
                    }
                    CheckRecognizerConfigurationParams.CAPTURE_HIGH_RESOLUTION_IMAGE -> {
                        checkIfValuePresented(value) {
                            // The stored value must be a Boolean, which is passed straight to the
                            // view model.
                            viewModel.setCaptureHighResolutionImage(configuration[value.key] as Boolean)
                        }
                    }
                }
            }
    }

    /**
     * Stores the given map itself rather than a copy and applies nothing. Values take effect only
     * when applyConfigurationValue runs afterwards, and later changes to a mutable map passed here
     * are seen by those calls.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

}
