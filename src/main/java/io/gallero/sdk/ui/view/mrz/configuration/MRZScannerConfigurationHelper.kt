/*
 * Applies a key/value map to the MRZ camera screen: applyConfiguration walks the
 * MRZScannerConfigurationParams constants in declaration order and, for each key present, runs an
 * updater object or inline lambda that reads the value back from the map, casts it and pushes it
 * into the view, the view model, the activity window or playSuccessBeep. checkIfValuePresented
 * gates each entry and hands the block only the constant true, so every updater reads the map
 * itself. The top bar buttons color is the one entry applied even when its key is absent.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.ui.mrz.R
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkActivityMrzCameraBinding
import io.gallero.sdk.ui.view.mrz.MRZCameraView
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel

/**
 * [configuration] param can contains any key/value pair.
 * If there is a need to correctly work some params together then they need to be read manually from configuration param
 * and appropriately processed with each other.
 */
class MRZScannerConfigurationHelper() {

    /**
     * Configuration map. All supported params are described at [MRZScannerConfigurationParams].
     */
    var configuration: Map<String, Any> = HashMap()
    /**
     * Defaults to true and changes only when SUCCESS_BEEP_ENABLED is present; a later call whose
     * map lacks that key does not reset it.
     */
    internal var playSuccessBeep = true

    /**
     * Configures [activity], [binding] and [viewModel] according to the [configuration] file.
     * @param [activity] that hosts MRZ view [binding]
     * @param [binding] used to bind activity to view
     * @param [viewModel] used to forward configuration related for camera.
     */
    fun applyConfiguration(
        activity: Activity,
        binding: GalleroSdkActivityMrzCameraBinding,
        viewModel: MrzCameraViewModel
    ) {
        // All view-facing updaters share this one view; the activity is used only for its window
        // and the default color lookup.
        val view: MRZCameraView = binding.mrzCameraView

        // With an empty map the only visible change is the default buttons color, and settings
        // from an earlier call stay because absent keys are skipped, not reset.
        for (params in MRZScannerConfigurationParams.values()) {
            when (params) {
                MRZScannerConfigurationParams.FLASH_ENABLED -> {
                    // Flash is the one setting routed to the view model instead of the view.
                    checkIfValuePresented(params, FlashEnabled(viewModel, this, params))
                }

                MRZScannerConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                    checkIfValuePresented(params) {
                        // A value of the wrong type throws ClassCastException here, as with every
                        // cast in this loop, and the parameters after it are then left unapplied.
                        this.playSuccessBeep = configuration[params.key] as Boolean
                    }
                }

                MRZScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                    checkIfValuePresented(params, OrientationLockMode(view, this, params))
                }

                MRZScannerConfigurationParams.CAMERA_MODULE -> {
                    checkIfValuePresented(params, CameraModule(view, this, params))
                }

                MRZScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                    checkIfValuePresented(params, CameraPreviewMode(view, this, params))
                }

                MRZScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                    checkIfValuePresented(params) {
                        val statusBarColor = configuration[params.key] as Int
                        // The window is treated as nullable, so without one the status bar steps
                        // are skipped while the toolbar and permission view are still colored.
                        val window: Window? = activity.window
                        // The platform only draws statusBarColor when this flag is set, so it is
                        // added first.
                        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window?.statusBarColor = statusBarColor
                        // light bar background needs dark status bar icons
                        if (ColorUtils.calculateLuminance(statusBarColor) > 0.5) {
                            // Luminance runs from 0 to 1: white gives 1.0 and switches the icons
                            // dark, black gives 0.0 and leaves them alone; this assignment
                            // replaces all other systemUiVisibility flags, and nothing clears it
                            // on a later call with a darker color.
                            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                        view.cameraBinding.cameraTopToolbar.setBackgroundColor(configuration[params.key] as Int)

                        // also apply this color for permission view
                        view.permissionBinding.apply {
                            cameraPermissionView.setBackgroundColor(configuration[params.key] as Int)
                        }
                    }
                }

                MRZScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR -> {
                    // This entry bypasses checkIfValuePresented: a missing key falls back to the
                    // library accent color resource, so the buttons are always tinted.
                    val buttonsColor = if (configuration.containsKey(params.key)) {
                        configuration[params.key] as Int
                    } else ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)
                    view.cameraBinding.apply {
                        flashIcon.setColorFilter(buttonsColor)
                        cancelView.setColorFilter(buttonsColor, buttonsColor)
                    }

                    // The same color also tints the permission screen's description text, button
                    // text and icon.
                    view.permissionBinding.apply {
                        cameraPermissionDescription.setTextColor(buttonsColor)
                        enableCameraBtn.setTextColor(buttonsColor)
                        cameraPermissionIcon.setColorFilter(buttonsColor)
                    }
                }

                MRZScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                    checkIfValuePresented(params, CameraOverlayColor(view, this, params))
                }

                MRZScannerConfigurationParams.FINDER_LINE_COLOR -> {
                    checkIfValuePresented(params, FinderLineColor(view, this, params))
                }

                MRZScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                    checkIfValuePresented(params, FinderTextHintColor(view, this, params))
                }

                MRZScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                    checkIfValuePresented(params, FinderStrokeWidth(view, this, params))
                }

                MRZScannerConfigurationParams.FINDER_ASPECT_RATIO -> {
                    // No params argument is needed because the updater reads FINDER_ASPECT_RATIO
                    // by name.
                    checkIfValuePresented(params, FinderAspectRatioUpdater(view, this))
                }

                MRZScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                    checkIfValuePresented(params, CancelButtonTitle(view, this, params))
                }

                MRZScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                    checkIfValuePresented(params, CancelButtonIcon(view, this, params))
                }

                MRZScannerConfigurationParams.FINDER_TEXT_HINT -> {
                    checkIfValuePresented(params, FinderTextHint(view, this, params))
                }

                MRZScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                    checkIfValuePresented(params, EnableCameraExplanationText(view, this, params))
                }

                MRZScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                    checkIfValuePresented(params, EnableCameraButtonTitle(view, this, params))
                }

                // One Boolean sets all-caps on both the permission screen's button and the cancel
                // view.
                MRZScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                    checkIfValuePresented(params) {
                        view.permissionBinding.apply {
                            enableCameraBtn.isAllCaps = configuration[params.key] as Boolean
                        }

                        view.cameraBinding.apply {
                            cancelView.isAllCaps = configuration[params.key] as Boolean
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Runs block only when the key is in configuration, passing the constant true rather than the
     * stored value, and returns true or null; applyConfiguration ignores the result.
     */
    private fun checkIfValuePresented(value: MRZScannerConfigurationParams, block: (value: Any) -> Unit): Boolean? {
        return if (configuration.containsKey(value.key)) {
            true
        } else {
            // The safe call skips also on null, which is how an absent key avoids running block.
            null
        }?.also { block(it) }
    }
}
