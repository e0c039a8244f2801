/*
 * Applies one scanner setting at a time from a stored map of key to value, to the camera view, its
 * bindings, the view model, the scanner and the confirmation dialog config. A caller stores the
 * map with setConfiguration, then calls applyConfigurationValue once per setting. Most settings
 * are turned into a lambda that is run only when the map contains the setting's key. FLASH_ENABLED
 * and the top-bar button colors are handled and finished inside their own branches.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.licenseplate.LicensePlateCameraView
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfigurationParams.*
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateDialogConfig
import app.licenseplate.LicensePlateScanner
import app.licenseplate.ScanStrategy

class LicensePlateScannerConfigurationHelper {
    /**
     * Starts empty, so before setConfiguration is called no key is present and only the top-bar
     * button colors are applied, using their default colors.
     */
    private var configuration: Map<String, Any> = HashMap()

    /**
     * Runs block and returns true only when the key is present. It returns null otherwise and
     * never returns false. The argument passed to block is the Boolean result of containsKey, not
     * the stored value, so every block reads the map itself.
     */
    private fun checkIfValuePresented(value: LicensePlateScannerConfigurationParams, block: (Any) -> Unit): Boolean? =
        configuration.containsKey(value.key).let { hasValue ->
            if (hasValue) {
                block(hasValue)
                hasValue
            } else {
                null
            }
        }

    private fun getColor(context: Context, colorAttr: Int): Int {
        val typedArray: TypedArray = context.obtainStyledAttributes(intArrayOf(colorAttr))
        val colorId: Int = try {
            typedArray.getResourceId(0, 0)
        } finally {
            typedArray.recycle()
        }

        return ContextCompat.getColor(context, colorId)
    }

    /**
     * Each stored value is cast to the type its setting expects. A value of another type, or a
     * null value, makes the cast throw when the block runs. A missing key leaves the target
     * unchanged.
     */
    internal fun applyConfigurationValue(
        value: LicensePlateScannerConfigurationParams,
        viewModel: LicensePlateScannerCameraViewModel,
        view: LicensePlateCameraView,
        licensePlateScanner: LicensePlateScanner,
        confirmationDialogConfig: LicensePlateDialogConfig,
        context: Context
    ) {
        val binding = view.binding

        // Most branches only build a lambda that reads configuration at run time, and the checked
        // call at the end of the method runs it. A branch that has already done its work returns
        // instead, because it has no lambda to yield.
        val block: (Any) -> Unit = when (value) {
            FLASH_ENABLED -> {
                checkIfValuePresented(value) {
                    viewModel.isFlashEnabled = configuration[value.key] as Boolean
                }
                // Returning here keeps the presence check from running a second time for this
                // setting.
                return
            }
            ORIENTATION_LOCK_MODE -> {
                {
                view.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                }
            }
            CAMERA_MODULE -> {
                {view.setCameraModule(configuration[value.key] as CameraModule)}
            }
            TOP_BAR_BACKGROUND_COLOR -> {
                {
                    val color = configuration[value.key] as Int
                    // Requires context to be an Activity, otherwise this cast throws. The window
                    // may still be null, so each use of it is null-safe.
                    val window: Window? = (context as Activity).window
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = color
                    val luminance = ColorUtils.calculateLuminance(color)

                    // calculateLuminance returns a value from 0 to 1. For white, 1.0 is above 0.5,
                    // so the light-status-bar flag is set to keep the icons readable. The
                    // assignment replaces all other visibility flags with this single flag.
                    if(luminance > 0.5) { // bright status bar color
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }

                    binding.cameraTopToolbar.setBackgroundColor(color)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                }
            }
            // Both keys lead to the same work, because each call reads both colors together.
            // Applying either key therefore re-tints everything with the current pair.
            TOP_BAR_BUTTONS_COLOR,
            TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                // Applied whether or not a value is set, falling back to the default colors
                val accentColor = with(TOP_BAR_BUTTONS_COLOR) {
                    when {
                        configuration.containsKey(this.key) -> configuration[this.key] as Int
                        else -> ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                    }
                }

                val inactiveColor = with(TOP_BAR_BUTTONS_INACTIVE_COLOR) {
                    when {
                        configuration.containsKey(this.key) -> configuration[this.key] as Int
                        else -> ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                    }
                }

                // The first state that matches wins. A button that is pressed but unchecked takes
                // the accent color because pressed is listed first. An unchecked button that is
                // not pressed falls through to the inactive color.
                val colorStates = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(
                        accentColor,
                        accentColor,
                        inactiveColor
                    )
                )

                binding.flashIcon.setColorFilter(colorStates)
                binding.cancelView.setColorFilter(colorStates, accentColor)
                // The permission screen uses only the plain accent color, not the state list, so
                // it does not change with pressed or checked states.
                view.permissionBinding.cameraPermissionDescription.setTextColor(accentColor)
                view.permissionBinding.enableCameraBtn.setTextColor(accentColor)
                view.permissionBinding.cameraPermissionIcon.setColorFilter(accentColor)
                return
            }
            CAMERA_OVERLAY_COLOR -> {
                {binding.finderOverlay.setOverlayColor(configuration[value.key] as Int)}
            }
            CAMERA_PREVIEW_MODE -> {
                {view.setCameraPreviewMode(configuration[value.key] as CameraPreviewMode)}
            }
            FINDER_LINE_COLOR -> {
                {binding.finderOverlay.setStrokeColor(configuration[value.key] as Int)}
            }
            FINDER_LINE_WIDTH -> {
                {binding.finderOverlay.setStrokeWidth(configuration[value.key] as Int)}
            }
            CANCEL_BUTTON_TITLE -> {
                {binding.cancelView.setText(configuration[value.key] as String)}
            }
            CANCEL_BUTTON_ICON -> {
                {binding.cancelView.setImageDrawableResource(configuration[value.key] as Int)}
            }
            ENABLE_CAMERA_EXPLANATION_TEXT -> {
                {view.permissionBinding.cameraPermissionDescription.text = configuration[value.key] as String}
            }
            ENABLE_CAMERA_BUTTON_TITLE -> {
                {view.permissionBinding.enableCameraBtn.text = configuration[value.key] as String}
            }
            MIN_EQUAL_FRAMES_RESULTS_COUNT -> {{licensePlateScanner.minCharacters = configuration[value.key] as Int}}
            MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES -> {{licensePlateScanner.maxCharacters = configuration[value.key] as Int}}
            USE_BUTTONS_ALL_CAPS -> {
                {
                    // One flag controls both the enable-camera button and the cancel view, so the
                    // two always share the same caps setting.
                    val enableUseAllCaps = configuration[value.key] as Boolean

                    view.permissionBinding.enableCameraBtn.isAllCaps = enableUseAllCaps
                    binding.cancelView.isAllCaps = enableUseAllCaps
                }
            }
            CONFIRMATION_DIALOG_TITLE -> {{confirmationDialogConfig.dialogTitle = configuration[value.key] as String}}
            CONFIRMATION_DIALOG_MESSAGE -> {{confirmationDialogConfig.dialogMessage = configuration[value.key] as String}}
            CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE -> {{confirmationDialogConfig.confirmButtonText = configuration[value.key] as String}}
            CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE -> {{confirmationDialogConfig.retryButtonText = configuration[value.key] as String}}
            CONFIRMATION_DIALOG_ACCENT_COLOR -> {{confirmationDialogConfig.accentColor = configuration[value.key] as Int}}
            CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED -> {{confirmationDialogConfig.buttonFilled = configuration[value.key] as Boolean}}
            CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR -> {{confirmationDialogConfig.filledButtonTextColor = configuration[value.key] as Int}}
            FINDER_TEXT_HINT -> {{view.descriptionBinding.finderDescription.text = configuration[value.key] as String}}
            FINDER_TEXT_HINT_COLOR -> {
                {
                    view.descriptionBinding.finderDescription.setTextColor(configuration[value.key] as Int)
                }
            }
            SCAN_STRATEGY -> {{licensePlateScanner.strategy = configuration[value.key] as ScanStrategy}}
            SIGNIFICANT_SHAKE_DELAY -> {{view.setSignificantShakeDelay(configuration[value.key] as Long)}}
        }

        // This is the shared exit for every branch that yields a lambda. A missing key skips the
        // block entirely, so the view keeps whatever value it already had.
        checkIfValuePresented(value, block)
    }

    /**
     * Stores the caller's map by reference and copies nothing. Later applyConfigurationValue calls
     * read it as it is at the time of each call, so it must be set before any of them.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }
}
