/*
 * Holds a string-keyed map of caller-supplied settings and pushes each value into the MRZ camera
 * view bindings, the NFC view's configuration, the view model, or its own beep flag.
 * setConfiguration stores the map, and applyConfiguration then walks every
 * NfcPassportConfigurationParams entry through one dispatch method. Most entries change something
 * only when their key is present. The top-bar button colours are applied on every pass, falling
 * back to resource colours. Each value is cast to the type its target expects, so a value of the
 * wrong type throws while the configuration is being applied.
 */
package io.gallero.sdk.ui.view.nfc

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.MRZCameraView
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfigurationParams

class NfcPassportConfigHelper {

    /**
     * Starts as true and is overwritten only when SUCCESS_BEEP_ENABLED is present during
     * applyConfiguration. Reading it before that call gives the default.
     */
    var playSuccessBeep: Boolean = true

    /**
     * Raw values keyed by each param's key string. Every branch below reads from it and casts on
     * the spot, so the map's value types must match what each branch casts to.
     */
    internal var nfcPassportConfiguration: Map<String, Any> = hashMapOf()

    /**
     * Applies one parameter. Each branch reads the value under param.key and hands it to the
     * single target view or field for that parameter. Parameters with no branch, such as the
     * photo-save callback, fall to the empty else branch and are read elsewhere.
     */
    private fun applyConfigurationValue(param: NfcPassportConfigurationParams, nfcPassportViewModel: NfcPassportViewModel, mrzCameraView: MRZCameraView, nfcPassportView: NfcPassportView, context: Context) {
        // Captured once because many branches below write into the same camera binding.
        val cameraBinding = mrzCameraView.cameraBinding
        when (param) {
            NfcPassportConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(param) {
                    nfcPassportViewModel.setFlashEnabled(nfcPassportConfiguration[param.key] as Boolean)
                }
            }
            NfcPassportConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                checkIfValuePresented(param) {
                    playSuccessBeep = nfcPassportConfiguration[param.key] as Boolean
                }
            }
            NfcPassportConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(param) {
                    mrzCameraView.setCameraOrientationMode(nfcPassportConfiguration[param.key] as CameraOrientationMode)
                }
            }
            NfcPassportConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(param) {
                    mrzCameraView.setCameraModule(nfcPassportConfiguration[param.key] as CameraModule)
                }
            }
            NfcPassportConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(param) {
                    // The same colour goes to the toolbar, the camera-permission screen background
                    // and the stored view configuration, so these three always match after this
                    // branch runs.
                    cameraBinding.cameraTopToolbar.setBackgroundColor(nfcPassportConfiguration[param.key] as Int)
                    mrzCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(nfcPassportConfiguration[param.key] as Int)
                    nfcPassportView.configuration.toolbarColor = nfcPassportConfiguration[param.key] as Int
                }
            }
            // This branch is shared by both button-colour params and has no presence check. It
            // therefore runs twice per applyConfiguration, with the same result, and it runs even
            // when neither key is set.
            NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR, NfcPassportConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                // A missing key falls back to the accent colour resource, so setting only the
                // inactive colour still gives a full pair.
                val topBarButtonsColorActive = if (nfcPassportConfiguration.containsKey(NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                    nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                }
                val topBarButtonsColorInactive = if (nfcPassportConfiguration.containsKey(NfcPassportConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                    nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                }

                // ColorStateList picks the first row whose states match the view. A pressed button
                // gets the active colour, a checked one gets the active colour, and an unchecked,
                // unpressed one gets the inactive colour. A checked-and-pressed button matches the
                // first row and is also active.
                val statesActive = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
                val colorsActive = intArrayOf(topBarButtonsColorActive, topBarButtonsColorActive, topBarButtonsColorInactive)
                val colorStateList = ColorStateList(statesActive, colorsActive)
                cameraBinding.flashIcon.setColorFilter(colorStateList)
                // cancelView takes the state list plus the active colour as a second argument.
                cameraBinding.cancelView.setColorFilter(colorStateList, topBarButtonsColorActive)

                // The permission screen has no checked state, so only the active colour is applied
                // there.
                mrzCameraView.permissionBinding.cameraPermissionDescription.setTextColor(topBarButtonsColorActive)
                mrzCameraView.permissionBinding.enableCameraBtn.setTextColor(topBarButtonsColorActive)
                mrzCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(topBarButtonsColorActive)
                // Only the active colour is stored in the view configuration. The inactive colour
                // lives only in the state list set above.
                nfcPassportView.configuration.toolbarButtonColor = topBarButtonsColorActive
            }
            NfcPassportConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                checkIfValuePresented(param) {
                    cameraBinding.finderOverlay.setOverlayColor(nfcPassportConfiguration[param.key] as Int)
                }
            }
            NfcPassportConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(param) {
                    mrzCameraView.setCameraPreviewMode(nfcPassportConfiguration[param.key] as CameraPreviewMode)
                }
            }
            NfcPassportConfigurationParams.FINDER_LINE_COLOR -> {
                checkIfValuePresented(param) {
                    val finderLineColor = nfcPassportConfiguration[param.key] as Int
                    cameraBinding.finderOverlay.setStrokeColor(finderLineColor)

                    // The document finder icon's outline is recoloured to match the overlay
                    // stroke.
                    val documentIconDrawable = mrzCameraView.findViewById<ImageView>(R.id.mrz_nfc_document_finder).drawable
                    // Only a GradientDrawable exposes setStroke, so any other drawable type keeps
                    // its own colour.
                    if (documentIconDrawable is GradientDrawable) {
                        // The stroke width comes from a dimension resource, not from
                        // FINDER_LINE_WIDTH. That param affects only the overlay.
                        documentIconDrawable.setStroke(context.resources.getDimensionPixelSize(R.dimen.mrz_nfc_finder_document_stroke_width), finderLineColor)
                    }
                }
            }
            NfcPassportConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                checkIfValuePresented(param) {
                    mrzCameraView.descriptionBinding.finderDescription.setTextColor(nfcPassportConfiguration[param.key] as Int)
                }
            }
            NfcPassportConfigurationParams.FINDER_LINE_WIDTH -> {
                checkIfValuePresented(param) {
                    cameraBinding.finderOverlay.setStrokeWidth(nfcPassportConfiguration[param.key] as Int)
                }
            }
            NfcPassportConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(param) {
                    cameraBinding.cancelView.setText(nfcPassportConfiguration[param.key] as String)
                }
            }
            NfcPassportConfigurationParams.CANCEL_BUTTON_ICON -> {
                checkIfValuePresented(param) {
                    // The value is a drawable resource id, not a drawable, hence the Int cast.
                    cameraBinding.cancelView.setImageDrawableResource(nfcPassportConfiguration[param.key] as Int)
                }
            }
            NfcPassportConfigurationParams.FINDER_TEXT_HINT -> {
                checkIfValuePresented(param) {
                    mrzCameraView.descriptionBinding.finderDescription.text = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(param) {
                    mrzCameraView.permissionBinding.cameraPermissionDescription.text = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(param) {
                    mrzCameraView.permissionBinding.enableCameraBtn.text = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.SCAN_PASSPORT_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.scanPassportTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            // HOLD_OVER_THE_CHIP_TITLE is stored in downloadDataTitle.
            NfcPassportConfigurationParams.HOLD_OVER_THE_CHIP_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.downloadDataTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.DOWNLOADING_DATA_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.downloadingDataTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.DOWNLOAD_ERROR_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.downloadErrorTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.AUTH_ERROR_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.authErrorTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.CHIP_DISABLED_ERROR_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.chipDisabledErrorTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.NO_CHIP_ERROR_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.noChipErrorTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.RETRY_BUTTON_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.retryButtonTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.PROGRESS_BAR_COLOR -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.progressBarColor = nfcPassportConfiguration[param.key] as Int
                }
            }
            NfcPassportConfigurationParams.SHOULD_SAVE_PHOTO_IMAGE_IN_STORAGE -> {
                checkIfValuePresented(param) {
                    // The view model is changed directly here, so this flag is in place before any
                    // later step of the same pass.
                    nfcPassportViewModel.savePhotoImageAllowed = nfcPassportConfiguration[param.key] as Boolean
                }
            }
            NfcPassportConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(param) {
                    // One flag drives both permission and cancel buttons and the stored view
                    // configuration, so all buttons share one caps setting.
                    val allCaps = nfcPassportConfiguration[param.key] as Boolean
                    mrzCameraView.permissionBinding.enableCameraBtn.setAllCaps(allCaps)
                    mrzCameraView.cameraBinding.cancelView.setAllCaps(allCaps)
                    nfcPassportView.configuration.isButtonsAllCaps = allCaps
                }
            }
            else -> {}
        }
    }

    /**
     * Runs block only when the key exists, whatever its value is. The argument passed to block is
     * the presence flag (true), not the value, so every block reads the map itself. The return is
     * true when block ran and null otherwise, and no caller here uses it.
     */
    private fun checkIfValuePresented(value: NfcPassportConfigurationParams, block: (Any) -> Unit): Boolean? {
        val checkV = nfcPassportConfiguration.containsKey(value.key)
        if (checkV) {
            block(checkV)
            return checkV
        }
        return null
    }

    /**
     * Visits every enum constant in declaration order, so a later param's writes override an
     * earlier one's where they touch the same view. setConfiguration must come first and the views
     * must already be inflated, since branches reach into their bindings. Calling it again
     * reapplies every present key.
     */
    internal fun applyConfiguration(nfcPassportViewModel: NfcPassportViewModel, mrzCameraView: MRZCameraView, nfcPassportView: NfcPassportView, context: Context) {
        NfcPassportConfigurationParams.values().forEach {
            applyConfigurationValue(it, nfcPassportViewModel, mrzCameraView, nfcPassportView, context)
        }
    }

    /**
     * This key has no branch in applyConfigurationValue and is read only through this getter. The
     * safe cast yields null when the key is absent or its value is not a Class.
     */
    fun getPassportPhotoSaveCallbackClass(): Class<out PassportPhotoSaveCallback>? {
        return nfcPassportConfiguration[NfcPassportConfigurationParams.PASSPORT_PHOTO_SAVE_CALLBACK.key] as? Class<out PassportPhotoSaveCallback>?
    }

    /**
     * Replaces the whole map rather than merging, so keys from an earlier call are gone. Nothing
     * reaches the views until applyConfiguration runs.
     */
    fun setConfiguration(map: Map<String, Any>) {
        nfcPassportConfiguration = map
    }
}
