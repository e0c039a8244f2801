/*
 * Stores a caller-supplied key/value map and applies one recognizer parameter at a time to the
 * camera view model, the camera view, the field list view and a shared screen configuration
 * object. setConfiguration must run before applyConfigurationValue, because most branches act only
 * when their key is in the map and otherwise leave the targets unchanged. The top-bar button
 * colors and the three details colors still apply values when their keys are missing, falling back
 * to color resources or theme attributes. Each branch casts the stored value to the type its
 * target expects, so a value of another type throws ClassCastException when that parameter is
 * applied.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraView
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentViewConfiguration
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
/**
 * Holds no views itself; every target is passed into applyConfigurationValue on each call, so one
 * instance can configure whatever views the caller hands it.
 */
class GenericDocumentConfigurationHelper {

    companion object {
        /**
         * Alpha out of 255 for the disabled submit button text, about 39% opacity.
         */
        private const val DISABLED_SUBMIT_ALPHA = 100
    }

    /**
     * Starts empty, so applying any key-guarded parameter before setConfiguration does nothing;
     * keys are the key strings of the parameter enum.
     */
    private var configuration: Map<String, Any> = HashMap()

    // Runs the block only when the configuration holds a value for the given parameter
    private fun checkIfValuePresented(
        value: GenericDocumentRecognizerConfigurationParams,
        block: (Any) -> Unit
    ) = configuration.containsKey(value.key).takeIf { it }?.also { block(it) }

    /**
     * Resolves a theme attribute in two steps: first to the resource id it references, then to
     * that color, so the attribute must point at a color resource in the context's theme.
     */
    @ColorInt
    private fun getColor(context: Context, @AttrRes attrColor: Int): Int {
        val typedArray = context.obtainStyledAttributes(intArrayOf(attrColor))
        // If the attribute is absent or not a resource reference, getResourceId returns the
        // default 0, and ContextCompat.getColor is then asked for resource 0.
        val attrId = try {
            typedArray.getResourceId(0, 0)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the id throws.
            typedArray.recycle()
        }
        return ContextCompat.getColor(context, attrId)
    }

    /**
     * Handles only the single parameter given in value; callers that want the whole configuration
     * must call it once per parameter.
     */
    @Suppress("LongMethod", "ComplexMethod", "UNCHECKED_CAST")
    internal fun applyConfigurationValue(
        value: GenericDocumentRecognizerConfigurationParams,
        cameraViewModel: GenericDocumentCameraViewModel,
        cameraView: GenericDocumentCameraView,
        fieldListView: GenericDocumentFieldListView,
        screenConfiguration: GenericDocumentViewConfiguration,
        context: Context,
    ) {
        // Camera-screen views come from binding, while the camera permission screen is reached
        // separately through cameraView.permissionBinding.
        val binding = cameraView.binding
        // The block passed to checkIfValuePresented receives the Boolean true, not the stored
        // value, so each branch reads the map again by its own key.
        when (value) {
            GenericDocumentRecognizerConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(value) {
                    cameraViewModel.setFlashEnabled(this.configuration[value.key] as Boolean)
                }
            }

            GenericDocumentRecognizerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(value) {
                    cameraView.setCameraOrientationMode(
                        this.configuration[value.key] as CameraOrientationMode)
                }
            }

            GenericDocumentRecognizerConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(value) {
                    cameraView.setCameraModule(this.configuration[value.key] as CameraModule)
                }
            }

            GenericDocumentRecognizerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(value) {
                    cameraView.setCameraPreviewMode(this.configuration[value.key] as CameraPreviewMode)
                }
            }

            GenericDocumentRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    val topBarBackgroundColor = this.configuration[value.key] as Int
                    (context as Activity).window?.apply {
                        // This window flag is what lets the statusBarColor set next be drawn by
                        // the app.
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = topBarBackgroundColor
                        // Example: white has luminance 1.0, so dark status bar icons are
                        // requested; black has 0.0 and the visibility flags are left as they are.
                        if (ColorUtils.calculateLuminance(topBarBackgroundColor) > 0.5) {
                            // Assigning systemUiVisibility replaces all other visibility flags
                            // with this one.
                            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                    // The toolbar and the whole permission screen background share the status bar
                    // color.
                    binding.cameraTopToolbar.setBackgroundColor(topBarBackgroundColor)
                    cameraView.permissionBinding.root.setBackgroundColor(topBarBackgroundColor)
                }
            }

            // Runs without a presence check, so applying either key recomputes both colors from
            // the current map and resets them to the resource defaults if neither key is present.
            GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                @ColorInt
                val topBarButtonColor = if (this.configuration.containsKey(GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key))
                    this.configuration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                else ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                @ColorInt
                val topBarButtonInactiveColor = if (this.configuration.containsKey(GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key))
                    this.configuration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                else ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                // A ColorStateList uses the first state set that matches: pressed gives the active
                // color, checked gives the active color, and unchecked gives the inactive one; a
                // checked flash icon therefore shows the active color.
                val colorStates = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(topBarButtonColor, topBarButtonColor, topBarButtonInactiveColor)
                )
                binding.flashIcon.setColorFilter(colorStates)
                // Unlike the flash icon, the cancel view also receives the plain active color as a
                // separate second argument.
                binding.cancelView.setColorFilter(
                    colorStates,
                    topBarButtonColor
                )
                // The permission screen has no checked state, so its text, button and icon use
                // only the active color.
                cameraView.permissionBinding.cameraPermissionDescription.setTextColor(topBarButtonColor)
                cameraView.permissionBinding.enableCameraBtn.setTextColor(topBarButtonColor)
                cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(topBarButtonColor)
            }

            GenericDocumentRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.setOverlayColor(this.configuration[value.key] as Int)
                }
            }

            GenericDocumentRecognizerConfigurationParams.FINDER_LINE_COLOR -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.setStrokeColor(this.configuration[value.key] as Int)
                }
            }

            GenericDocumentRecognizerConfigurationParams.FINDER_LINE_WIDTH -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.setStrokeWidth(this.configuration[value.key] as Int)
                }
            }

            GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    binding.cancelView.text = this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_ICON -> {
                checkIfValuePresented(value) {
                    binding.cancelView.setImageDrawableResource(this.configuration[value.key] as Int)
                }
            }

            GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(value) {
                    cameraView.permissionBinding.cameraPermissionDescription.text =
                        this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    cameraView.permissionBinding.enableCameraBtn.text =
                        this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.CLEAR_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    fieldListView.binding.genericDocumentClearButton.text =
                        this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.START_SCANNING_TITLE -> {
                checkIfValuePresented(value) {
                    screenConfiguration.startScanningTitle = this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.SUBMIT_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    fieldListView.binding.genericDocumentSubmitButton.text =
                        this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.DETAILS_BACKGROUND_COLOR -> {
                // Not guarded by checkIfValuePresented: a missing key reads null, the nullable
                // cast accepts it, and the theme attribute supplies the color, so this property is
                // always assigned.
                val backgroundColorValue = this.configuration[value.key] as Int?
                fieldListView.bottomSheetBackgroundColor = backgroundColorValue
                    ?: this.getColor(context, R.attr.details_color_background)
            }

            GenericDocumentRecognizerConfigurationParams.DETAILS_PRIMARY_COLOR -> {
                // Follows the same rule as the background color: the stored value if present,
                // otherwise the details_color_primary theme attribute.
                val primaryColorValue = this.configuration[value.key] as Int?
                fieldListView.bottomSheetPrimaryColor = primaryColorValue
                    ?: this.getColor(context, R.attr.details_color_primary)
            }

            GenericDocumentRecognizerConfigurationParams.DETAILS_ACTION_COLOR -> {
                // The resolved action color feeds only the submit button text below; a missing key
                // falls back to the details_color_accent theme attribute.
                val actionColorValue = this.configuration[value.key] as Int?
                val actionColor = actionColorValue ?: this.getColor(
                    context,
                    R.attr.details_color_accent
                )
                // The disabled state set comes first, and the empty state set matches every other
                // state. Example: action color 0xFF2196F3 keeps its RGB and takes alpha 100
                // (0x64), giving 0x642196F3 when the button is disabled.
                fieldListView.binding.genericDocumentSubmitButton.setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(-android.R.attr.state_enabled),
                            IntArray(0)
                        ),
                        intArrayOf(
                            Color.argb(
                                DISABLED_SUBMIT_ALPHA,
                                Color.red(actionColor),
                                Color.green(actionColor),
                                Color.blue(actionColor)
                            ),
                            actionColor
                        )
                    )
                )
            }

            GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    // Most of the following branches only copy values into screenConfiguration;
                    // they change nothing on screen until code that reads that object runs.
                    screenConfiguration.fieldsCountTextColor = this.configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_HIGH_COLOR -> {
                checkIfValuePresented(value) {
                    screenConfiguration.fieldConfidenceHighColor =
                        this.configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_MODERATE_COLOR -> {
                checkIfValuePresented(value) {
                    screenConfiguration.fieldConfidenceModerateColor =
                        this.configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_LOW_COLOR -> {
                checkIfValuePresented(value) {
                    screenConfiguration.fieldConfidenceLowColor = this.configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    screenConfiguration.fieldConfidenceTextColor =
                        this.configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.TIP_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    screenConfiguration.tipTextColor = this.configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.TIP_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    screenConfiguration.tipBackgroundColor = this.configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT -> {
                checkIfValuePresented(value) {
                    screenConfiguration.fieldsCountText = this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.CONFIDENCE_VALUE -> {
                checkIfValuePresented(value) {
                    screenConfiguration.confidenceValue = this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.SCAN_BACK_SIDE_TITLE -> {
                checkIfValuePresented(value) {
                    screenConfiguration.scanBackSideTitle = this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.SCAN_FRONT_SIDE_TITLE -> {
                checkIfValuePresented(value) {
                    screenConfiguration.scanFrontSideTitle = this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.SCANNED_EVERYTHING_TITLE -> {
                checkIfValuePresented(value) {
                    screenConfiguration.scannedEverythingTitle =
                        this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.IMAGE_TITLE -> {
                checkIfValuePresented(value) {
                    screenConfiguration.imageTitle = this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.NO_DATA_TITLE -> {
                checkIfValuePresented(value) {
                    screenConfiguration.noDataTitle = this.configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.ACCEPTED_DOCUMENT_TYPES -> {
                checkIfValuePresented(value) {
                    // Generic types are erased at runtime, so this cast checks only that the value
                    // is an ArrayList; an element of another type fails only when it is later used
                    // as a RootDocumentType.
                    val acceptedTypes = this.configuration[value.key] as ArrayList<RootDocumentType>
                    cameraViewModel.setAcceptedDocumentTypes(acceptedTypes)
                }
            }

            GenericDocumentRecognizerConfigurationParams.SHARPNESS_ACCEPTANCE_FACTOR -> {
                checkIfValuePresented(value) {
                    // The value must be stored as a Float; a Double or Int in the map fails this
                    // cast.
                    val sharpnessAcceptanceFactor = this.configuration[value.key] as Float
                    cameraViewModel.setSharpnessAcceptanceFactor(sharpnessAcceptanceFactor)
                }
            }

            GenericDocumentRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(value) {
                    // One flag sets the all-caps style on the clear, submit, enable-camera and
                    // cancel buttons together.
                    val useButtonsAllCaps = this.configuration[value.key] as Boolean
                    fieldListView.binding.genericDocumentClearButton.isAllCaps =
                        useButtonsAllCaps
                    fieldListView.binding.genericDocumentSubmitButton.isAllCaps =
                        useButtonsAllCaps
                    cameraView.permissionBinding.enableCameraBtn.isAllCaps =
                        useButtonsAllCaps
                    binding.cancelView.isAllCaps = useButtonsAllCaps
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELDS_DISPLAY_CONFIGURATION -> {
                checkIfValuePresented(value) {
                    val fieldConfiguration = this.configuration[
                        value.key
                    ] as HashMap<String, FieldProperties>
                    // putAll merges into the existing map: incoming entries overwrite those with
                    // the same key, and entries under other keys are kept.
                    screenConfiguration.fieldsDisplayMap.putAll(fieldConfiguration)
                }
            }

            GenericDocumentRecognizerConfigurationParams.DOCUMENTS_DISPLAY_CONFIGURATION -> {
                checkIfValuePresented(value) {
                    val documentConfiguration = this.configuration[
                        value.key
                    ] as HashMap<String, DocumentProperties>
                    // Document display entries merge the same way as the field entries above.
                    screenConfiguration.documentDisplayMap.putAll(documentConfiguration)
                }
            }

            GenericDocumentRecognizerConfigurationParams.EXCLUDED_FIELD_TYPES -> {
                checkIfValuePresented(value) {
                    // As with the list above, erasure means only the HashSet type is checked here,
                    // not its elements.
                    val excludedFieldTypes = this.configuration[value.key] as HashSet<String>
                    // The same set object is handed to the scanner and to the screen
                    // configuration, so scanning and display see the same excluded types.
                    cameraViewModel.scanner.setExcludedFieldTypes(excludedFieldTypes)
                    screenConfiguration.excludedFields = excludedFieldTypes
                }
            }
        }
    }

    /**
     * Replaces the whole map without merging, and nothing already applied is undone; values from
     * the new map take effect only when applyConfigurationValue runs again.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }
}
