/*
 * Applies stored barcode scanner settings to a camera view, its view model and the host activity's
 * window. A caller first stores a map from parameter keys to values with setConfiguration, then
 * calls applyConfigurationValue once per parameter; each call looks up that parameter's key, casts
 * the stored value to the type its branch expects and passes it to the matching setter. Scanner
 * and decoding options go to the view model, while colors, texts and finder options go to the
 * view's bindings. Most branches do nothing when their key is missing, but the top bar button
 * colors branch always runs and uses resource colors as defaults.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.barcode.BarcodeFilter as IBarcodeFilter
import barcode2.CodeDensity as BarcodeDensity
import barcode2.DocumentFormat as BarcodeDocumentFormat
import barcode2.BarcodeFormat
import barcode2.EngineMode
import barcode2.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.SelectionOverlayConfiguration
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.util.EnumSet

class BarcodeCameraConfigurationHelper {

    /**
     * Holds settings keyed by each parameter's key string, with values of mixed types; every
     * branch below casts to one fixed type, so a value of another type throws ClassCastException
     * when that parameter is applied.
     */
    internal var barcodeCameraConfiguration: Map<String, Any> = hashMapOf()
    /**
     * Starts as true and changes only when SUCCESS_BEEP_ENABLED is applied; the helper itself
     * plays no sound and only reports this flag through isPlaySuccessBeep.
     */
    private var playSuccessBeep: Boolean = true

    /**
     * Handles exactly one parameter per call and only reads the map stored at that moment, so
     * values added by setConfiguration later take effect only when this method is called again for
     * them.
     */
    fun applyConfigurationValue(value: BarcodeScannerConfigurationParams,
                                barcodeCameraViewModel: BarcodeCameraViewModel,
                                barcodeCameraView: BarcodeCameraView,
                                context: Context) {

        // Keeps the camera binding in a local, since several branches below reach the toolbar,
        // flash icon and cancel view through it.
        val bindingRef = barcodeCameraView.cameraBinding

        when(value) {
            BarcodeScannerConfigurationParams.BARCODE_FILTER -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setBarcodeFilter(barcodeCameraConfiguration[value.key] as IBarcodeFilter)
                }
            }
            BarcodeScannerConfigurationParams.BARCODE_FORMATS_FILTER -> {
                checkIfValuePresented(value) {
                    // Because of type erasure, this cast checks only that the value is an
                    // ArrayList and not the type of its elements.
                    barcodeCameraViewModel.setBarcodeFormatsFilter(barcodeCameraConfiguration[value.key] as ArrayList<BarcodeFormat>)
                }
            }
            BarcodeScannerConfigurationParams.ACCEPTED_DOCUMENT_FORMATS -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setAcceptedDocumentFormats(barcodeCameraConfiguration[value.key] as ArrayList<BarcodeDocumentFormat>)
                }
            }
            BarcodeScannerConfigurationParams.BARCODE_IMAGE_GENERATION_TYPE -> {
                checkIfValuePresented(value) {
                    // The same generation type goes to both the view and the view model, so both
                    // always hold the same setting.
                    val type = barcodeCameraConfiguration[value.key] as BarcodeImageGenerationType
                    barcodeCameraView.setBarcodeImageGenerationType(type)
                    barcodeCameraViewModel.setBarcodeImageGenerationType(type)
                }
            }
            BarcodeScannerConfigurationParams.ENGINE_MODE -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setEngineMode(barcodeCameraConfiguration[value.key] as EngineMode)
                }
            }
            BarcodeScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS -> {
                checkIfValuePresented(value) {
                    // Changes the scanner view's camera configuration object in place instead of
                    // going through the view model.
                    val cameraConfiguration = barcodeCameraView.cameraBinding.barcodeScannerView.cameraConfiguration
                    cameraConfiguration.delayAfterFocusCompleteMs = barcodeCameraConfiguration[value.key] as Long
                }
            }
            BarcodeScannerConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setFlashEnabled(barcodeCameraConfiguration[value.key] as Boolean)
                }
            }

            BarcodeScannerConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                checkIfValuePresented(value) {
                    // Only updates the flag returned by isPlaySuccessBeep; nothing else in this
                    // class reads it.
                    playSuccessBeep = (barcodeCameraConfiguration[value.key] as Boolean)
                }
            }

            BarcodeScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(value) {
                    barcodeCameraView.setCameraOrientationMode(barcodeCameraConfiguration[value.key] as CameraOrientationMode)
                }
            }

            BarcodeScannerConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(value) {
                    barcodeCameraView.setCameraModule(barcodeCameraConfiguration[value.key] as CameraModule)
                }
            }

            BarcodeScannerConfigurationParams.CAMERA_ZOOM_FACTOR -> {
                checkIfValuePresented(value) {
                    barcodeCameraView.setCameraZoomFactor(barcodeCameraConfiguration[value.key] as Float)
                }
            }

            BarcodeScannerConfigurationParams.CAMERA_ZOOM_RANGE -> {
                checkIfValuePresented(value) {
                    barcodeCameraView.setCameraZoomRange(barcodeCameraConfiguration[value.key] as ZoomRange)
                }
            }

            BarcodeScannerConfigurationParams.LOCK_MIN_FOCUS_DISTANCE -> {
                checkIfValuePresented(value) {
                    barcodeCameraView.lockMinFocusDistance(barcodeCameraConfiguration[value.key] as Boolean)
                }
            }

            BarcodeScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(value) {
                    barcodeCameraView.setCameraPreviewMode(barcodeCameraConfiguration[value.key] as CameraPreviewMode)
                }
            }
            BarcodeScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {

                    val color = barcodeCameraConfiguration[value.key] as Int

                    // Requires the context to be an Activity: for any other Context this cast
                    // throws, and the safe calls below only guard against the window being null.
                    val window = (context as Activity?)?.run { window }
                    // The status bar color set on the next line is drawn only while the window has
                    // this flag, so the flag is added first.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = color

                    // Luminance runs from 0 for black to 1 for white, so white (0xFFFFFFFF,
                    // luminance 1.0) switches the status bar to dark icons, while black (luminance
                    // 0) leaves the current visibility flags unchanged.
                    if (ColorUtils.calculateLuminance(color) > 0.5) {
                        // Assigning this value replaces every other system UI visibility flag on
                        // the decor view instead of adding to them.
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }

                    bindingRef.cameraTopToolbar.setBackgroundColor(color)
                    // The permission screen gets the same background as the toolbar, so the two
                    // stay matched when camera access is missing.
                    barcodeCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(color)

                }
            }
            // Both color keys share one branch because the state list needs both colors; applying
            // either parameter rebuilds the same result from whatever the map holds at that
            // moment.
            BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {

                // Unlike the other branches, this one does not use checkIfValuePresented, so the
                // tint is applied even when neither key is set, using the accent color as the
                // default.
                val activeColor = if (barcodeCameraConfiguration.containsKey(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                    barcodeCameraConfiguration[BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                }

                val inactiveColor = if (barcodeCameraConfiguration.containsKey(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                    barcodeCameraConfiguration[BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                }

                // A ColorStateList uses the first entry whose states match, so a pressed or
                // checked button gets the active color and an unchecked one the inactive color;
                // for example, a checked flash icon shows activeColor.
                val colorStates = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(
                        activeColor,
                        activeColor,
                        inactiveColor
                    )
                )

                bindingRef.flashIcon.setColorFilter(colorStates)
                // The cancel view receives the state list together with the active color as a
                // second, separate argument.
                bindingRef.cancelView.setColorFilter(colorStates, activeColor)
                // The permission screen's description, button and icon use only the active color,
                // with no pressed or checked states.
                barcodeCameraView.permissionBinding.cameraPermissionDescription.setTextColor(activeColor)
                barcodeCameraView.permissionBinding.enableCameraBtn.setTextColor(activeColor)
                barcodeCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(activeColor)

            }
            BarcodeScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                checkIfValuePresented(value) {
                    val finderViewController =
                        barcodeCameraView.cameraBinding.barcodeScannerView.finderViewController
                    // Sets the color of the overlay drawn around the finder, passing the stored
                    // color int to the finder view controller without conversion.
                    finderViewController.setOverlayColor((barcodeCameraConfiguration[value.key] as Int))
                }
            }
            BarcodeScannerConfigurationParams.FINDER_LINE_COLOR -> {
                checkIfValuePresented(value) {
                    val finderViewController =
                        barcodeCameraView.cameraBinding.barcodeScannerView.finderViewController
                    finderViewController.setStrokeColor((barcodeCameraConfiguration[value.key] as Int))
                }
            }
            BarcodeScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                checkIfValuePresented(value) {
                    val finderDescription = barcodeCameraView.descriptionBinding.finderDescription
                    finderDescription.setTextColor((barcodeCameraConfiguration[value.key] as Int))
                }
            }
            BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO -> {
                checkIfValuePresented(value) {
                    val finderViewController =
                        barcodeCameraView.cameraBinding.barcodeScannerView.finderViewController
                    val ratio =
                        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO.key] as FinderAspectRatio
                    finderViewController.setRequiredAspectRatios(listOf(ratio))
                }
            }
            BarcodeScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                checkIfValuePresented(value) {
                    val finderViewController =
                        barcodeCameraView.cameraBinding.barcodeScannerView.finderViewController
                    // Passes the stored Int to the controller as the stroke width with no unit
                    // conversion in this class.
                    finderViewController.setStrokeWidth((barcodeCameraConfiguration[value.key] as Int))
                }
            }
            BarcodeScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    bindingRef.cancelView.setText(barcodeCameraConfiguration[value.key] as String)
                }
            }
            BarcodeScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                checkIfValuePresented(value) {
                    // Here the Int is read as a drawable resource id, unlike the color branches,
                    // where an Int is a color value.
                    bindingRef.cancelView.setImageDrawableResource(barcodeCameraConfiguration[value.key] as Int)
                }
            }
            BarcodeScannerConfigurationParams.FINDER_TEXT_HINT -> {
                checkIfValuePresented(value) {
                    val finderDescription = barcodeCameraView.descriptionBinding.finderDescription
                    finderDescription.text = barcodeCameraConfiguration[value.key] as String
                }
            }
            BarcodeScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(value) {
                    val cameraPermissionDescription =
                        barcodeCameraView.permissionBinding.cameraPermissionDescription
                    cameraPermissionDescription.text = barcodeCameraConfiguration[value.key] as String
                }
            }
            BarcodeScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    val enableCameraBtn = barcodeCameraView.permissionBinding.enableCameraBtn
                    enableCameraBtn.text = barcodeCameraConfiguration[value.key] as String
                }
            }
            BarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(value) {
                    // This local shadows the parameter named value, so from here on value means
                    // the stored Boolean and not the parameter enum.
                    val value = barcodeCameraConfiguration[value.key] as Boolean
                    // The cancel view and the permission screen's enable button always receive the
                    // same all-caps setting.
                    bindingRef.cancelView.setAllCaps(value)
                    barcodeCameraView.permissionBinding.enableCameraBtn.setAllCaps(value)
                }
            }
            BarcodeScannerConfigurationParams.AUTO_CANCEL_TIMEOUT -> {
                checkIfValuePresented(value) {
                    // Timeouts and text length limits are handed to the view model unchanged; this
                    // class does not check their ranges or whether the minimum is below the
                    // maximum.
                    barcodeCameraViewModel.setAutoCancelTimeout(barcodeCameraConfiguration[value.key] as Int)
                }
            }
            BarcodeScannerConfigurationParams.INITIAL_SCAN_TIMEOUT -> {
                checkIfValuePresented(value) {
                    // The delays must be stored as Long, and a value stored as Int throws
                    // ClassCastException here, while AUTO_CANCEL_TIMEOUT above expects an Int
                    // instead.
                    barcodeCameraViewModel.setInitialScanDelayMs(barcodeCameraConfiguration[value.key] as Long)
                }
            }
            BarcodeScannerConfigurationParams.DELAY_AFTER_SCAN -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setDelayAfterScanMs(barcodeCameraConfiguration[value.key] as Long)
                }
            }
            BarcodeScannerConfigurationParams.MINIMUM_TEXT_LENGTH -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setMinimumTextLength(barcodeCameraConfiguration[value.key] as Int)
                }
            }

            BarcodeScannerConfigurationParams.MAXIMUM_TEXT_LENGTH -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setMaximumTextLength(barcodeCameraConfiguration[value.key] as Int)
                }
            }

            BarcodeScannerConfigurationParams.MINIMUM_1D_QUIET_ZONE_SIZE -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setMinimum1DQuietZoneSize(barcodeCameraConfiguration[value.key] as Int)
                }
            }

            BarcodeScannerConfigurationParams.GS1_DECODING_ENABLED -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setGs1DecodingEnabled(barcodeCameraConfiguration[value.key] as Boolean)
                }
            }

            BarcodeScannerConfigurationParams.MSI_PLESSEY_CHECKSUM_ALGORITHMS -> {
                checkIfValuePresented(value) {
                    // The cast checks only that the value is an EnumSet, so its element type must
                    // match MSIPlesseyChecksumAlgorithm for the view model to use it.
                    barcodeCameraViewModel.setMsiPlesseyChecksumAlgorithms(barcodeCameraConfiguration[value.key] as EnumSet<MSIPlesseyChecksumAlgorithm>)
                }
            }

            BarcodeScannerConfigurationParams.STRIP_CHECK_DIGITS -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setStripCheckDigits(barcodeCameraConfiguration[value.key] as Boolean)
                }
            }

            BarcodeScannerConfigurationParams.LOW_POWER_MODE -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setLowPowerMode(barcodeCameraConfiguration[value.key] as Boolean)
                }
            }

            BarcodeScannerConfigurationParams.CODE_DENSITY -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setCodeDensity(barcodeCameraConfiguration[value.key] as BarcodeDensity)
                }
            }

            BarcodeScannerConfigurationParams.DECODE_STACKS_1D -> {
                checkIfValuePresented(value) {
                    barcodeCameraViewModel.setDecodeStacks1D(barcodeCameraConfiguration[value.key] as Int)
                }
            }

            BarcodeScannerConfigurationParams.BARCODE_SELECTION_OVERLAY_CONFIGURATION -> {
                // Looks up the same key through the enum constant, which here is the same
                // parameter as value.
                checkIfValuePresented(BarcodeScannerConfigurationParams.BARCODE_SELECTION_OVERLAY_CONFIGURATION) {
                    if(barcodeCameraConfiguration.containsKey((value.key))) {
                        val config = barcodeCameraConfiguration[value.key] as SelectionOverlayConfiguration
                        barcodeCameraView.setSelectionOverlayEnabled(config.overlayEnabled)
                        // Automatic stop on success is the opposite of the overlay flag: with the
                        // overlay enabled, scanning keeps running so the user can pick a code, and
                        // with it disabled scanning stops after the first success.
                        barcodeCameraViewModel.setAutoStopOnSuccess(!config.overlayEnabled)

                        if (config.overlayEnabled) {
                            // When the overlay is on, the successful detection interval is set to
                            // 0; when it is off, the interval is left as it was.
                            barcodeCameraView.setSuccessfulDetectionInterval(0)
                        }

                        barcodeCameraView.setSelectionOverlayTextColor(config.textColor)
                        barcodeCameraView.setSelectionOverlayTextFormat(config.textFormat)

                        barcodeCameraView.setSelectionOverlayTextContainerColor(config.textContainerColor)
                        barcodeCameraView.setSelectionOverlayPolygonColor(config.polygonColor)

                        // The three highlighted colors are optional: each is set only when it is
                        // non-null, so a null value keeps the view's current highlight color.
                        config.highlightedTextColor?.let {barcodeCameraView.setSelectionOverlayHighlightedTextColor(it)}
                        config.highlightedTextContainerColor?.let {barcodeCameraView.setSelectionOverlayHighlightedTextContainerColor(it)}
                        config.highlightedPolygonColor?.let {barcodeCameraView.setSelectionOverlayHighlightedPolygonColor(it)}
                    } else {
                        barcodeCameraViewModel.setAutoStopOnSuccess(true)
                    }
                }
            }
            else -> {}
        }
    }

    // Runs the block only when the configuration holds a value for the given parameter
    private fun checkIfValuePresented(value: BarcodeScannerConfigurationParams, block: Any.() -> Unit): Boolean? {
        return (barcodeCameraConfiguration.containsKey(value.key)).takeIf { it }?.also {
            block(it)
        }
    }

    /**
     * Returns the map that is currently stored, the same reference given to setConfiguration, not
     * a copy made here.
     */
    fun getConfiguration(): Map<String, Any> = this.barcodeCameraConfiguration

    /**
     * Replaces the whole map instead of merging into it, so keys missing from the new map are
     * treated as unset by later calls to applyConfigurationValue.
     */
    fun setConfiguration(map: Map<String, Any>) {
        barcodeCameraConfiguration = map
    }

    /**
     * Reports whether a success beep should play, which is true unless SUCCESS_BEEP_ENABLED has
     * been applied with false.
     */
    fun isPlaySuccessBeep() = playSuccessBeep

}
