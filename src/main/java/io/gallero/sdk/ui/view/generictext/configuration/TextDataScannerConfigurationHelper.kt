/*
 * Maps entries of a key-to-value configuration map onto a text scanner screen, its camera view
 * model and a generic text recognizer. A caller first stores the map with setConfiguration. It
 * then calls applyConfigurationValue once per parameter, and each call looks up the stored entry
 * for that parameter and pushes it into the matching view, binding or recognizer setter. Most
 * parameters are skipped when the map has no entry for them. The top bar button colors are the
 * exception: they are always applied, falling back to resource colors.
 */
package io.gallero.sdk.ui.view.generictext.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.generictext.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.TextDataCameraView
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel
import document.Language
import io.gallero.textrecognition.GenericTextRecognizer

/**
 * Holds no state beyond the last map passed to setConfiguration, so one instance can serve one
 * screen's configuration at a time.
 */
class TextDataScannerConfigurationHelper {

    /**
     * Starts empty, so before setConfiguration is called every guarded parameter is a no-op and
     * only the button colors (resource defaults) take effect.
     */
    private var configuration: Map<String, Any> = HashMap()

    // Runs the block only when the configuration holds a value for the given parameter.
    private fun checkIfValuePresented(value: TextDataScannerConfigurationParams, block: Any.() -> Unit): Boolean? =
            configuration.containsKey(value.key).takeIf { it }?.apply(block)

    /**
     * Resolves a theme attribute to a resource id through a TypedArray, recycling it in finally
     * even if the lookup throws, then loads that id's color via ContextCompat.
     */
    @ColorInt
    private fun Context.getColor(@AttrRes styleAttr: Int): Int =
            obtainStyledAttributes(intArrayOf(styleAttr)).run {
                try {
                    getResourceId(0, 0)
                } finally {
                    recycle()
                }
            }.let { resId ->
                ContextCompat.getColor(this, resId)
            }

    /**
     * Dispatches on a single parameter, and values are read from the map at call time, so the map
     * must be set first. Each value is force-cast to the type its setter expects, and an entry of
     * the wrong type throws ClassCastException.
     */
    internal fun applyConfigurationValue(value: TextDataScannerConfigurationParams, viewModel: TextDataScannerCameraViewModel, view: TextDataCameraView, genericTextRecognizer: GenericTextRecognizer, context : Context) {
        val binding = view.binding
        when (value) {
            TextDataScannerConfigurationParams.FLASH_ENABLED ->
                checkIfValuePresented(value) {
                    viewModel.setFlashEnabled(configuration[value.key] as Boolean)
                }
            TextDataScannerConfigurationParams.ORIENTATION_LOCK_MODE ->
                checkIfValuePresented(value) {
                    view.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                }
            TextDataScannerConfigurationParams.CAMERA_MODULE ->
                checkIfValuePresented(value) {
                    view.setCameraModule(configuration[value.key] as CameraModule)
                }
            TextDataScannerConfigurationParams.CAMERA_PREVIEW_MODE ->
                checkIfValuePresented(value) {
                    view.setCameraPreviewMode(configuration[value.key] as CameraPreviewMode)
                }
            TextDataScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR ->
                checkIfValuePresented(value) {

                    // Reaching here requires that the context is an Activity, otherwise the cast
                    // below throws; a null window just skips the window-level changes.
                    val intValue = configuration[value.key] as Int

                    val window = (context as Activity).window
                    // The status bar color only takes effect while the window draws the system bar
                    // backgrounds, hence the flag before setting it.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                    window?.statusBarColor = intValue

                    // Luminance runs from 0 to 1: white gives 1.0 and switches to dark status bar
                    // icons, black gives 0.0 and leaves the flags alone. The assignment replaces
                    // the whole visibility flag set with this one flag.
                    if (ColorUtils.calculateLuminance(intValue) > 0.5) {
                        val decor = window?.decorView
                        decor?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    // The same color also backs the camera permission view so both screens share
                    // one top color.
                    binding.cameraTopToolbar.setBackgroundColor(intValue)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(intValue)
                }
            TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                // Both colors are applied together; a missing one falls back to its resource default.
                val activeColor = if (configuration.containsKey(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key))
                    configuration[TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                else
                    ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)

                // Example: with only TOP_BAR_BUTTONS_COLOR set to red, active is red and inactive
                // is the resource default.
                val inactiveColor = if (configuration.containsKey(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key))
                    configuration[TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                else
                    ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)

                // State rows match first-wins: pressed gives active, then checked gives active,
                // then unchecked gives inactive. A pressed but unchecked button therefore shows
                // the active color, because the pressed row comes first.
                val colorStates = ColorStateList(
                        arrayOf(
                                intArrayOf(android.R.attr.state_pressed),
                                intArrayOf(android.R.attr.state_checked),
                                intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(activeColor, activeColor, inactiveColor)
                )
                binding.run {
                    flashIcon.setColorFilter(colorStates)
                    // The cancel view gets both the state list and the plain active color, while
                    // the permission views below only use the active color.
                    cancelView.setColorFilter(colorStates, activeColor)
                }
                view.permissionBinding.run {
                    cameraPermissionDescription.setTextColor(activeColor)
                    enableCameraBtn.setTextColor(activeColor)
                    cameraPermissionIcon.setColorFilter(activeColor)
                }
            }
            TextDataScannerConfigurationParams.CAMERA_OVERLAY_COLOR ->
                checkIfValuePresented(value) {
                    binding.finderOverlay.setOverlayColor(configuration[value.key] as Int)
                }
            TextDataScannerConfigurationParams.FINDER_LINE_COLOR ->
                checkIfValuePresented(value) {
                    binding.finderOverlay.setStrokeColor(configuration[value.key] as Int)
                }
            TextDataScannerConfigurationParams.FINDER_TEXT_HINT_COLOR ->
                checkIfValuePresented(value) {
                    view.descriptionBinding.finderDescription.setTextColor((configuration[value.key] as Int))
                }
            TextDataScannerConfigurationParams.FINDER_LINE_WIDTH ->
                checkIfValuePresented(value) {
                    binding.finderOverlay.setStrokeWidth(configuration[value.key] as Int)
                }
            TextDataScannerConfigurationParams.CANCEL_BUTTON_TITLE ->
                checkIfValuePresented(value) {
                    binding.cancelView.text = configuration[value.key] as String
                }
            TextDataScannerConfigurationParams.CANCEL_BUTTON_ICON ->
                checkIfValuePresented(value) {
                    binding.cancelView.setImageDrawableResource(configuration[value.key] as Int)
                }
            TextDataScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT ->
                checkIfValuePresented(value) {
                    view.permissionBinding.cameraPermissionDescription.text = configuration[value.key] as String
                }
            TextDataScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE ->
                checkIfValuePresented(value) {
                    view.permissionBinding.enableCameraBtn.text = configuration[value.key] as String
                }
            TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_COLOR ->
                checkIfValuePresented(value) {
                    binding.wordboxPreview.setColor(configuration[value.key] as Int)
                }
            TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_ENABLED ->
                checkIfValuePresented(value) {
                    val enabled = configuration[value.key] as Boolean
                    // Disabling uses GONE rather than INVISIBLE, so the preview also gives up its
                    // layout space.
                    binding.wordboxPreview.visibility = if (enabled) View.VISIBLE else View.GONE
                }

            TextDataScannerConfigurationParams.MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT ->
                checkIfValuePresented(value) {
                    // The stored Int is passed straight to the recognizer; no range check happens
                    // here.
                    genericTextRecognizer.setPageSegMode(configuration[value.key] as Int)
                }
            TextDataScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES ->
               checkIfValuePresented(value) {
                   genericTextRecognizer.setMaxWordLength(configuration[value.key] as Int)
                }
            TextDataScannerConfigurationParams.SUPPORTED_LANGUAGES -> {
                checkIfValuePresented(value) {
                    // Each string is converted with Language.fromCode, and the !! makes any code
                    // for which it returns null throw. Duplicate codes collapse when the list
                    // becomes a set.
                    val languages = (configuration[value.key] as Array<String>)
                        .map { Language.fromCode(it)!! }
                    genericTextRecognizer.setLanguages(languages.toSet())
                }
            }
            TextDataScannerConfigurationParams.OCR_RESOLUTION_LIMIT -> {
                checkIfValuePresented(value) {
                    genericTextRecognizer.setMinWordHeight(configuration[value.key] as Int)
                }
            }
            TextDataScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(value) {
                    val allCaps = configuration[value.key] as Boolean
                    // The same flag drives both the permission button and the cancel view, keeping
                    // their capitalization consistent.
                    view.permissionBinding.enableCameraBtn.isAllCaps = allCaps
                    binding.cancelView.isAllCaps = allCaps
                }
            }
            else -> {
            }
        }
    }

    /**
     * Replaces the stored reference outright rather than merging, so keys from an earlier map are
     * dropped. Later calls to applyConfigurationValue read whatever this map holds at that moment.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }
}
