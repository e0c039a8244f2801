/*
 * Applies a caller-supplied key/value map to the medical certificate camera screen.
 * setConfiguration stores the map, and each later applyConfigurationValue call handles one
 * parameter: it reads that parameter's entry, casts it to the expected type and writes it into the
 * view model, the camera view and its bindings, the activity window or the error dialog config.
 * Parameters with no entry are skipped, except the top-bar button colors, which fall back to
 * resource colors. Turning off the finder overlay rearranges the layout through hideFinderView.
 */
package io.gallero.sdk.ui.view.mc.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import app.brariren.McRecognizer
import io.gallero.sdk.ui.mc.R
import io.gallero.sdk.ui.mc.databinding.GalleroSdkMcCameraViewBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraView
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfigurationParams.*
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogConfig
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
class MedicalCertificateRecognizerConfigurationHelper {

  /**
   * Starts empty, so every presence-gated branch does nothing until setConfiguration is called.
   * Values are cast with `as`, so an entry of the wrong type throws ClassCastException when it is
   * applied.
   */
  private var configuration: Map<String, Any> = HashMap()

  /**
   * Replaces the whole map rather than merging into it. Values are read only when
   * applyConfigurationValue runs, so this must be called first.
   */
  fun setConfiguration(map: Map<String, Any>) {
    configuration = map
  }

  /**
   * Handles exactly one parameter per call. Every branch runs only if its key is present, except
   * the shared top-bar button colors branch, which always runs.
   */
  internal fun applyConfigurationValue(
      value: MedicalCertificateRecognizerConfigurationParams,
      viewModel: MedicalCertificateCameraViewModel,
      view: MedicalCertificateCameraView,
      medicalCertificateRecognizer: McRecognizer,
      context: Context,
      medicalCertificateErrorDialogConfig: MedicalCertificateErrorDialogConfig
  ) {
    val binding = view.binding
    when (value) {
      FLASH_ENABLED -> checkIfValuePresented(value) {
        viewModel.flashEnabled = configuration[value.key] as Boolean
      }
      ORIENTATION_LOCK_MODE -> checkIfValuePresented(value) {
        view.cameraOrientationMode = configuration[value.key] as CameraOrientationMode
      }
      CAMERA_MODULE -> checkIfValuePresented(value) {
        view.cameraModule = configuration[value.key] as CameraModule
      }
      CAMERA_PREVIEW_MODE -> checkIfValuePresented(value) {
        view.cameraPreviewMode = configuration[value.key] as CameraPreviewMode
      }
      CANCEL_BUTTON_TITLE -> checkIfValuePresented(value) {
        binding.cancelBtn.text = configuration[value.key] as String
      }
      ENABLE_CAMERA_EXPLANATION_TEXT ->
        checkIfValuePresented(value) {
          view.permissionBinding.cameraPermissionDescription.text =
              configuration[value.key] as String
        }
      ENABLE_CAMERA_BUTTON_TITLE ->
        checkIfValuePresented(value) {
          view.permissionBinding.enableCameraBtn.text = configuration[value.key] as String
        }
      USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(value) {
        val useCapsLock = configuration[value.key] as Boolean
        view.permissionBinding.enableCameraBtn.isAllCaps = useCapsLock
        binding.cancelBtn.isAllCaps = useCapsLock
      }
      RECOGNISE_PATIENT_INFO -> checkIfValuePresented(value) {
        viewModel.setRecognizePatientInfo(configuration[value.key] as Boolean)
      }
      RETURN_CROPPED_DOCUMENT_IMAGE -> checkIfValuePresented(value) {
        viewModel.returnCroppedDocument = configuration[value.key] as Boolean
      }
      TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(value) {
        val color = configuration[value.key] as Int
        // The context must be an Activity, or the cast throws. The window calls are null-safe.
        val window = (context as Activity).window
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = color
        // Luminance above 0.5 means a light color. White gives 1.0 and sets the light-status-bar
        // flag for dark icons; black gives 0 and leaves the flags unchanged. The assignment
        // overwrites any other systemUiVisibility flags.
        if (ColorUtils.calculateLuminance(color) > 0.5) {
          window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding.cameraTopToolbar.setBackgroundColor(color)
        view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
      }
      // Both keys lead to the same work, and each missing key falls back to a resource color. If
      // both parameters are applied, the same colors are simply set twice.
      TOP_BAR_BUTTONS_COLOR, TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
        val activeColor =
            if (configuration.containsKey(TOP_BAR_BUTTONS_COLOR.key)) {
              configuration[TOP_BAR_BUTTONS_COLOR.key] as Int
            } else {
              ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
            }
        val inactiveColor =
            if (configuration.containsKey(TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
              configuration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
            } else {
              ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
            }

        // The first matching state row wins. A pressed, unchecked icon matches the pressed row and
        // gets the active color; an unpressed, checked icon gets the active color; an unpressed,
        // unchecked icon gets the inactive color.
        val buttonsColor = ColorStateList(arrayOf(intArrayOf(
            android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        ), intArrayOf(activeColor, activeColor, inactiveColor))

        // Only the flash icon uses the state list. The cancel button and the permission views get
        // the plain active color.
        binding.flashIcon.setColorFilter(buttonsColor)
        binding.cancelBtn.setTextColor(activeColor)

        view.permissionBinding.cameraPermissionDescription.setTextColor(activeColor)
        view.permissionBinding.enableCameraBtn.setTextColor(activeColor)
        view.permissionBinding.cameraPermissionIcon.setColorFilter(activeColor)
      }
      CAMERA_OVERLAY_COLOR -> checkIfValuePresented(value) {
        binding.finderOverlay.setOverlayColor(configuration[value.key] as Int)
      }
      FINDER_LINE_COLOR -> checkIfValuePresented(value) {
        val strokeColor = configuration[value.key] as Int
        binding.finderOverlay.setStrokeColor(configuration[value.key] as Int)

        // Tints the inner finder image with the same color as the overlay stroke, so the two
        // match. If the drawable cannot be loaded, the stroke color is still applied.
        val background = ContextCompat.getDrawable(context, R.drawable.gallero_sdk_mc_background)
        background?.let {
          val innerFinderBackground = DrawableCompat.wrap(it)
          innerFinderBackground?.let { colorFilter ->
            DrawableCompat.setTint(colorFilter, strokeColor)
            binding.innerFinder.setImageDrawable(background)
          }
        }
      }
      FINDER_LINE_WIDTH -> checkIfValuePresented(value) {
        binding.finderOverlay.setStrokeWidth(configuration[value.key] as Int)
      }
      SHOW_FINDER_OVERLAY -> checkIfValuePresented(value) {
        // Only an explicit false changes the layout; true leaves it as it is.
        if (!(configuration[value.key] as Boolean)) {
          hideFinderView(binding)
        }
      }
      USER_GUIDANCE_STRING_VALUES -> checkIfValuePresented(value) {
        // Any null field falls back to its localized default string, so the caller may supply only
        // some of the four strings.
        val config = configuration[value.key] as MedicalCertificateUserGuidanceStrings
        viewModel.setHintValues(
            MedicalCertificateUserGuidanceStrings(
                startScanning = config.startScanning
                    ?: context.getString(R.string.gallero_sdk_mc_start_scanning),
                scanning = config.scanning
                    ?: context.getString(R.string.gallero_sdk_mc_scanning),
                processing = config.processing
                    ?: context.getString(R.string.gallero_sdk_mc_processing),
                capturing = config.capturing ?: context.getString(R.string.gallero_sdk_mc_capturing)
            )
        )
      }
      USER_GUIDANCE_BACKGROUND_COLOR -> checkIfValuePresented(value) {
        // backgroundTintList tints the hint's existing background rather than replacing it.
        view.binding.hint.backgroundTintList = ColorStateList.valueOf(configuration[USER_GUIDANCE_BACKGROUND_COLOR.key] as Int)
      }
      USER_GUIDANCE_TEXT_COLOR -> checkIfValuePresented(value) {
        view.binding.hint.setTextColor(ColorStateList.valueOf(configuration[USER_GUIDANCE_TEXT_COLOR.key] as Int))
      }
      ERROR_DIALOG_ACCENT_COLOR -> checkIfValuePresented(value) {
        // These branches only fill the dialog config object; nothing is shown here.
        medicalCertificateErrorDialogConfig.accentColor = configuration[ERROR_DIALOG_ACCENT_COLOR.key] as Int
      }
      ERROR_DIALOG_OK_BUTTON_FILLED -> checkIfValuePresented(value) {
        medicalCertificateErrorDialogConfig.isButtonFilled = configuration[ERROR_DIALOG_OK_BUTTON_FILLED.key] as Boolean
      }
      ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR -> checkIfValuePresented(value) {
        medicalCertificateErrorDialogConfig.filledButtonTextColor = configuration[ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR.key] as Int
      }
      ERROR_DIALOG_TITLE -> checkIfValuePresented(value){
        medicalCertificateErrorDialogConfig.dialogTitle = configuration[ERROR_DIALOG_TITLE.key] as String
      }
      ERROR_DIALOG_MESSAGE -> checkIfValuePresented(value){
        medicalCertificateErrorDialogConfig.dialogMessage = configuration[ERROR_DIALOG_MESSAGE.key] as String
      }
      ERROR_DIALOG_OK_BUTTON -> checkIfValuePresented(value) {
        medicalCertificateErrorDialogConfig.okButtonText = configuration[ERROR_DIALOG_OK_BUTTON.key] as String
      }
    }
  }

  // Runs the block only when the key is set; returns true then, null otherwise.
  private fun checkIfValuePresented(value: MedicalCertificateRecognizerConfigurationParams, block: Any.() -> Unit): Boolean? {
    // When the key is present, containsKey gives true, takeIf keeps it, the block runs with true
    // as its receiver, and the result is true. When the key is absent, takeIf yields null and the
    // block is skipped.
    return configuration.containsKey(value.key).takeIf { it }?.also { block(it) }
  }

  /**
   * Resolves a theme attribute to a color resource, then to a color. The TypedArray is recycled in
   * finally even if the lookup throws. If the attribute is unset, the id is 0 and
   * ContextCompat.getColor throws Resources.NotFoundException.
   */
  private fun getColor(context: Context, attr: Int): Int {
    val attrs = intArrayOf(attr)
    val ta = context.obtainStyledAttributes(attrs)
    val drawableResId = try {
      ta.getResourceId(0, 0)
    } finally {
      ta.recycle()
    }
    return ContextCompat.getColor(context, drawableResId)
  }

  /**
   * Removes the finder overlay and re-parents the hint into the root ConstraintLayout. There the
   * hint is centered horizontally, placed 90% of the way down, and given equal side margins.
   */
  private fun hideFinderView(binding: GalleroSdkMcCameraViewBinding) {
    val lp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    // Converts the dp margin to pixels. At density 2.0, 32dp becomes 64px.
    val horizontalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        HINT_SIDE_MARGIN, binding.finderOverlay.resources.displayMetrics)

    // Constraining all four sides to the parent lets verticalBias set the vertical position. 0.5
    // would center the hint; 0.9 sits near the bottom.
    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    lp.verticalBias = HINT_VERTICAL_BIAS
    lp.marginStart = horizontalMargin.toInt()
    lp.marginEnd = horizontalMargin.toInt()

    // The hint must leave its current parent before addView, because adding a view that still has
    // a parent throws IllegalStateException.
    binding.finderCenterPlaceholder.removeView(binding.hint)
    // Removes the overlay from whichever parent holds it, not from a fixed container.
    binding.finderOverlay.parent.let { (it as ViewGroup).removeView(binding.finderOverlay) }

    binding.cameraRootLayout.addView(binding.hint, lp)
  }

  /**
   * HINT_SIDE_MARGIN is in dp and HINT_VERTICAL_BIAS is a fraction from 0 (top) to 1 (bottom).
   * Both are used only by hideFinderView.
   */
  companion object {
    const val HINT_VERTICAL_BIAS = 0.9f
    const val HINT_SIDE_MARGIN = 32f
  }
}
