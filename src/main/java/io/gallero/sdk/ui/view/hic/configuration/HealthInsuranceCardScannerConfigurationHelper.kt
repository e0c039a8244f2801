/*
 * Applies a caller-supplied key/value map to the health insurance card camera screen. It pushes
 * each recognized setting onto the view model, the camera view, its finder overlay, the toolbar
 * and permission widgets, and the activity window. setConfiguration must run before
 * applyConfigurationValue, which reads whatever map is stored at that moment. With no prior call
 * the map is empty, so only the top bar buttons color is applied, taken from the accent color
 * resource. Settings are visited in the enum's declaration order, and each value is cast to the
 * type its target expects, so a value of the wrong type throws ClassCastException.
 */
package io.gallero.sdk.ui.view.hic.configuration

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.ehic.R
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkActivityHicCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel
import java.util.HashMap

class HealthInsuranceCardScannerConfigurationHelper {
    /**
     * Starts empty and is replaced by reference in setConfiguration, so later changes to a mutable
     * map passed in are seen by the next applyConfigurationValue call.
     */
    private var configuration: Map<String, Any> = HashMap()

    // Runs the block only when the configuration holds a value for the given parameter
    private fun checkIfValuePresented(value: HealthInsuranceCardScannerConfigurationParams, block: Boolean.() -> Unit): Boolean? =
            if (configuration.containsKey(value.key)) {
                // The block runs with true as its receiver, and no caller here uses the returned
                // Boolean. Returning null when the key is absent leaves the target widget with
                // whatever it already shows.
                true.apply(block)
            } else {
                null
            }

    /**
     * Replaces rather than merges. Keys missing from the new map are skipped on the next apply,
     * but widgets changed by an earlier apply keep those values.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    fun applyConfigurationValue(
        activity: Activity,
        binding: GalleroSdkActivityHicCameraBinding,
        viewModel: HealthInsuranceCardCameraViewModel
    ) {
        HealthInsuranceCardScannerConfigurationParams.values().forEach { param ->
            when (param) {
                HealthInsuranceCardScannerConfigurationParams.FLASH_ENABLED -> checkIfValuePresented(param) {
                    // Only the view model's flag is set here; the camera view reads it elsewhere.
                    viewModel.flashEnabled = configuration[param.key] as Boolean
                }
                HealthInsuranceCardScannerConfigurationParams.ORIENTATION_LOCK_MODE -> checkIfValuePresented(param) {
                    binding.hicCameraView.setCameraOrientationMode(
                            configuration[param.key] as CameraOrientationMode)
                }
                HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_TITLE -> checkIfValuePresented(param) {
                    binding.hicCameraView.cameraBinding.cancelView.text =
                            configuration[param.key] as String
                }
                HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_ICON -> checkIfValuePresented(param) {
                    // The Int is used as a drawable resource id, not a color, unlike the other Int
                    // settings in this method.
                    binding.hicCameraView.cameraBinding.cancelView.setImageDrawableResource(
                            configuration[param.key] as Int
                    )
                }
                HealthInsuranceCardScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> checkIfValuePresented(param) {
                    binding.hicCameraView.cameraBinding.finderOverlay.setOverlayColor(
                            configuration[param.key] as Int
                    )
                }
                HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_COLOR -> checkIfValuePresented(param) {
                    binding.hicCameraView.cameraBinding.finderOverlay.setStrokeColor(
                            configuration[param.key] as Int
                    )
                }
                HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_WIDTH -> checkIfValuePresented(param) {
                    // Passed through as a raw Int, with no density conversion in this method.
                    binding.hicCameraView.cameraBinding.finderOverlay.setStrokeWidth(
                            configuration[param.key] as Int
                    )
                }
                HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> checkIfValuePresented(param) {
                    binding.hicCameraView.descriptionBinding.finderDescription.setTextColor(
                            configuration[param.key] as Int
                    )
                }
                HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT -> checkIfValuePresented(param) {
                    binding.hicCameraView.descriptionBinding.finderDescription.text =
                            configuration[param.key] as String
                    // The same key also becomes the camera view's default detection status text,
                    // so the hint and that status text stay identical.
                    binding.hicCameraView.detectionStatusDefaultText = configuration[param.key] as String
                }
                HealthInsuranceCardScannerConfigurationParams.CAMERA_MODULE -> checkIfValuePresented(param) {
                    binding.hicCameraView.setCameraModule(
                            configuration[param.key] as CameraModule)
                }
                HealthInsuranceCardScannerConfigurationParams.CAMERA_PREVIEW_MODE -> checkIfValuePresented(param) {
                    binding.hicCameraView.setCameraPreviewMode(
                            configuration[param.key] as CameraPreviewMode)
                }
                HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(param) {
                    val color = configuration[param.key] as Int
                    // The window comes from the camera view's context, not from the activity
                    // parameter. If that context is not an Activity, this cast throws
                    // ClassCastException. The window is nullable, hence the safe calls that
                    // follow.
                    val window: Window? = (binding.hicCameraView.context as Activity).window
                    // statusBarColor only takes effect while this flag is set on the window.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = color
                    // For example, white (0xFFFFFFFF) has luminance 1.0, which is above 0.5, so
                    // the status bar icons switch to dark; black has 0.0 and leaves the flags
                    // untouched. The assignment replaces every systemUiVisibility flag, and a dark
                    // color never clears a light flag set earlier.
                    if (ColorUtils.calculateLuminance(color) > 0.5) {
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    binding.hicCameraView.cameraBinding.cameraTopToolbar.setBackgroundColor(color)
                    binding.hicCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                }
                // Unlike the other settings, this branch always runs: a missing key falls back to
                // the accent color resource, so the buttons are recolored even with an empty
                // configuration.
                HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR -> {
                    val color = if (configuration.containsKey(param.key)) {
                        configuration[param.key] as Int
                    } else {
                        ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)
                    }
                    binding.hicCameraView.cameraBinding.flashIcon.setColorFilter(color)
                    // cancelView's setColorFilter takes two colors, and both receive the same
                    // value here.
                    binding.hicCameraView.cameraBinding.cancelView.setColorFilter(color, color)
                    binding.hicCameraView.permissionBinding.cameraPermissionDescription.setTextColor(color)
                    binding.hicCameraView.permissionBinding.enableCameraBtn.setTextColor(color)
                    binding.hicCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(color)
                }
                HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_DETECTION_TEXT -> checkIfValuePresented(param) {
                    // These status texts are only stored on the camera view; nothing in this
                    // method shows them.
                    binding.hicCameraView.detectionStatusFailedDetectionText =
                            configuration[param.key] as String
                }
                HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_VALIDATION_TEXT -> checkIfValuePresented(param) {
                    binding.hicCameraView.detectionStatusFailedValidationText =
                            configuration[param.key] as String
                }
                HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_SUCCESS_TEXT -> checkIfValuePresented(param) {
                    binding.hicCameraView.detectionStatusSuccessText =
                            configuration[param.key] as String
                }
                HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(param) {
                    binding.hicCameraView.permissionBinding.cameraPermissionDescription.text =
                            configuration[param.key] as String
                }
                HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(param) {
                    binding.hicCameraView.permissionBinding.enableCameraBtn.text =
                            configuration[param.key] as String
                }
                HealthInsuranceCardScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(param) {
                    // One flag drives both the cancel button and the enable-camera button, so they
                    // cannot be set separately through this key.
                    val allCaps = configuration[param.key] as Boolean
                    binding.hicCameraView.cameraBinding.cancelView.isAllCaps = allCaps
                    binding.hicCameraView.permissionBinding.enableCameraBtn.isAllCaps = allCaps
                }
            }
        }
    }
}
