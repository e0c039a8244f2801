/*
 * Pushes a key-value configuration onto a cropping screen's views, window and orientation.
 * setConfiguration stores the map, and applyConfiguration then walks every
 * CroppingConfigurationParams constant in declaration order. For each constant whose key is in the
 * map, it casts the value to the type that constant expects and applies it. Most values go to the
 * polygon view's binding; the background goes to the root binding, and orientation and status bar
 * settings go to the activity. The button-colour branches read the SWAP_TOP_BOTTOM_BUTTONS value
 * straight from the map, so which buttons get which colour does not depend on the order of the
 * constants.
 */
package io.gallero.sdk.ui.view.edit.configuration

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCroppingBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode as OrientationMode
import io.gallero.sdk.ui.view.edit.BaseCroppingActivity

class CroppingConfigurationHelper {
    /**
     * Starts empty, so calling applyConfiguration before setConfiguration changes nothing.
     */
    private var configuration: Map<String, Any> = hashMapOf()

    /*
     * checks if passed attribute is set then execute block
     */
    private fun CroppingConfigurationParams.checkIfValuePresented(block: Any.() -> Unit): Boolean? {
        // containsKey gives true or false, and takeIf turns false into null. The block therefore
        // runs with the Boolean true as its receiver, not the configured value, so each branch
        // reads its value from configuration itself. The result is true when the key is present
        // and null otherwise, never false.
        return configuration.containsKey(this.key).takeIf { it }?.also { it.block() }
    }

    private fun prepareAccessibilityDescription(label: String, hint: String): String {
        // The label and hint are joined with a newline; for example, "Cancel" and "Closes the
        // screen" become "Cancel\nCloses the screen".
        return "$label\n$hint"
    }

    /**
     * Lint is suppressed because the orientation branch may lock the activity to portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun applyConfiguration(binding: GalleroSdkActivityCroppingBinding, activity: BaseCroppingActivity) {
        // Every value is read with an unchecked as cast, so a value of the wrong type throws
        // ClassCastException and stops the rest of the constants from being applied.
        CroppingConfigurationParams.values().forEach { param ->

            val polygonViewBinding = binding.polygonView.binding
            param.checkIfValuePresented {
                when (param) {
                    CroppingConfigurationParams.ORIENTATION_LOCK_MODE -> {
                        // Only PORTRAIT and LANDSCAPE change requestedOrientation, both in their
                        // sensor variants so the screen can still flip 180 degrees; any other mode
                        // leaves the current orientation in place.
                        when (configuration[param.key] as OrientationMode) {
                            OrientationMode.PORTRAIT -> activity.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                            OrientationMode.LANDSCAPE -> activity.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            else -> {
                                // doing nothing
                            }
                        }
                    }
                    // A PAGE key is accepted but has no effect on the views.
                    CroppingConfigurationParams.PAGE -> {

                    }
                    CroppingConfigurationParams.POLYGON_COLOR -> {
                        polygonViewBinding.image.setEdgeColor(configuration[param.key] as Int)
                    }
                    CroppingConfigurationParams.ANCHOR_POINTS_COLOR -> {
                        polygonViewBinding.image.setAnchorPointsColor(configuration[param.key] as Int)
                    }
                    CroppingConfigurationParams.POLYGON_COLOR_MAGNETIC -> {
                        polygonViewBinding.image.setEdgeColorOnLine(configuration[param.key] as Int)
                    }
                    CroppingConfigurationParams.POLYGON_LINE_WIDTH -> {
                        // The width is configured as an Int and converted to Float for the polygon
                        // image.
                        polygonViewBinding.image.setEdgeWidth((configuration[param.key] as Int).toFloat())
                    }
                    CroppingConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                        val color = configuration[param.key] as Int
                        val window = activity.window
                        // Android applies statusBarColor only while the window draws the system
                        // bar backgrounds, so the flag is added first.
                        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window?.statusBarColor = color
                        // Colours brighter than half luminance switch the status bar icons to
                        // dark. For example, white has luminance 1.0 and sets the flag, while
                        // black has 0.0 and leaves it unset. The assignment replaces the whole
                        // systemUiVisibility value rather than adding a bit, and a dark colour
                        // does not clear an earlier light flag.
                        if (ColorUtils.calculateLuminance(color) > 0.5) {
                            window?.decorView?.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }

                        // set top bar color
                        polygonViewBinding.topBar.setBackgroundColor(color)
                    }
                    CroppingConfigurationParams.TOP_BAR_BUTTONS_COLOR -> {
                        // Only a stored Boolean true matches the first branch; a missing key or
                        // false falls to else. By default, the top bar colour goes to cancel and
                        // done. After a swap, it goes to progress, rotate, reset and detect, which
                        // have then moved to the top.
                        when (configuration[CroppingConfigurationParams.SWAP_TOP_BOTTOM_BUTTONS.key]) {
                            true -> {
                                // The progress indicator is tinted with SRC_IN, so its shape keeps
                                // its alpha but takes the configured colour.
                                polygonViewBinding.progress.indeterminateDrawable.setColorFilter(
                                    configuration[param.key] as Int,
                                    PorterDuff.Mode.SRC_IN
                                )
                                polygonViewBinding.rotate.setTextColor(configuration[param.key] as Int)
                                polygonViewBinding.reset.setTextColor(configuration[param.key] as Int)
                                polygonViewBinding.detect.setTextColor(configuration[param.key] as Int)
                            }
                            else -> {
                                polygonViewBinding.cancel.setTextColor(configuration[param.key] as Int)
                                polygonViewBinding.done.setTextColor(configuration[param.key] as Int)
                            }
                        }
                    }
                    CroppingConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> {
                        polygonViewBinding.bottomBar.setBackgroundColor(configuration[param.key] as Int)
                    }
                    CroppingConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR -> {
                        // This mirrors the top bar branch: without a swap, the bottom bar colour
                        // goes to progress, rotate, reset and detect; with a swap, it goes to
                        // cancel and done.
                        when (configuration[CroppingConfigurationParams.SWAP_TOP_BOTTOM_BUTTONS.key]) {
                            true -> {
                                polygonViewBinding.cancel.setTextColor(configuration[param.key] as Int)
                                polygonViewBinding.done.setTextColor(configuration[param.key] as Int)
                            }
                            else -> {
                                polygonViewBinding.progress.indeterminateDrawable.setColorFilter(
                                    configuration[param.key] as Int,
                                    PorterDuff.Mode.SRC_IN
                                )
                                polygonViewBinding.rotate.setTextColor(configuration[param.key] as Int)
                                polygonViewBinding.reset.setTextColor(configuration[param.key] as Int)
                                polygonViewBinding.detect.setTextColor(configuration[param.key] as Int)
                            }
                        }

                    }
                    CroppingConfigurationParams.BACKGROUND_COLOR -> {
                        // The background colour is applied to the root binding's backgroundView,
                        // not inside the polygon view.
                        binding.backgroundView.setBackgroundColor(configuration[param.key] as Int)
                    }
                    CroppingConfigurationParams.CANCEL_BUTTON_TITLE -> {
                        polygonViewBinding.cancel.text = (configuration[param.key] as String)
                    }
                    CroppingConfigurationParams.ROTATE_BUTTON_TITLE -> {
                        polygonViewBinding.rotate.text = (configuration[param.key] as String)
                    }
                    CroppingConfigurationParams.ROTATE_BUTTON_HIDDEN -> {
                        // The stored flag means hidden, so it is inverted to get visibility.
                        polygonViewBinding.rotate.isVisible =
                            !(configuration[param.key] as Boolean)
                    }
                    CroppingConfigurationParams.DETECT_RESET_BUTTON_HIDDEN -> {
                        // When true, detect and reset are both hidden and disabled. When false,
                        // only detect is made visible, reset is set hidden, and neither isEnabled
                        // is touched.
                        if ((configuration[param.key] as Boolean)) {
                            polygonViewBinding.detect.isVisible = false
                            polygonViewBinding.detect.isEnabled = false

                            polygonViewBinding.reset.isVisible = false
                            polygonViewBinding.reset.isEnabled = false
                        } else {
                            polygonViewBinding.detect.isVisible = true
                            polygonViewBinding.reset.isVisible = false
                        }
                    }
                    CroppingConfigurationParams.RESET_BUTTON_TITLE -> {
                        polygonViewBinding.reset.text = (configuration[param.key] as String)
                    }
                    CroppingConfigurationParams.DETECT_BUTTON_TITLE -> {
                        polygonViewBinding.detect.text =
                            (configuration[param.key] as String)
                    }
                    CroppingConfigurationParams.DONE_BUTTON_TITLE -> {
                        polygonViewBinding.done.text = (configuration[param.key] as String)
                    }
                    CroppingConfigurationParams.HINT_TITLE -> {
                        val hintText =
                            configuration[param.key] as String
                        // An empty hint hides the text view, but the empty text is still assigned
                        // below.
                        polygonViewBinding.hintTextView.isVisible = hintText.isNotEmpty()
                        polygonViewBinding.hintTextView.text = hintText
                    }
                    CroppingConfigurationParams.HINT_TITLE_COLOR -> {
                        polygonViewBinding.hintTextView.setTextColor(configuration[param.key] as Int)
                    }
                    CroppingConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                        val isAllCaps = configuration[param.key] as Boolean
                        // The same all-caps setting is applied to all five buttons, so they cannot
                        // differ.
                        polygonViewBinding.run {
                            cancel.isAllCaps = isAllCaps
                            reset.isAllCaps = isAllCaps
                            detect.isAllCaps = isAllCaps
                            done.isAllCaps = isAllCaps
                            rotate.isAllCaps = isAllCaps
                        }
                    }
                    // Each of the five buttons gets its contentDescription built from its own
                    // label and hint pair.
                    CroppingConfigurationParams.ACCESSIBILITY_CONFIGURATION -> {
                        (configuration[param.key] as CroppingAccessibilityConfiguration).let {
                            polygonViewBinding.cancel.contentDescription =
                                prepareAccessibilityDescription(
                                    it.cancelButtonAccessibilityLabel,
                                    it.cancelButtonAccessibilityHint
                                )
                            polygonViewBinding.reset.contentDescription =
                                prepareAccessibilityDescription(
                                    it.resetButtonAccessibilityLabel,
                                    it.resetButtonAccessibilityHint
                                )
                            polygonViewBinding.detect.contentDescription =
                                prepareAccessibilityDescription(
                                    it.detectButtonAccessibilityLabel,
                                    it.detectButtonAccessibilityHint
                                )
                            polygonViewBinding.done.contentDescription =
                                prepareAccessibilityDescription(
                                    it.doneButtonAccessibilityLabel,
                                    it.doneButtonAccessibilityHint
                                )
                            polygonViewBinding.rotate.contentDescription =
                                prepareAccessibilityDescription(
                                    it.rotateButtonAccessibilityLabel,
                                    it.rotateButtonAccessibilityHint
                                )
                        }
                    }
                    CroppingConfigurationParams.SWAP_TOP_BOTTOM_BUTTONS -> {
                        // swapButtons runs only when the stored flag is true; false leaves the
                        // layout as it is.
                        if ((configuration[param.key] as Boolean)) {
                            binding.polygonView.swapButtons()
                        }
                    }
                }
            }
        }
    }

    fun setConfiguration(map: Map<String, Any>) {
        // The new map replaces the old one entirely and only takes effect on the next
        // applyConfiguration call; views already configured are not reverted.
        configuration = map
    }

}
