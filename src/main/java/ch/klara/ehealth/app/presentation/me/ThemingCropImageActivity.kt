/*
 * Subclasses the cropper library's CropImageActivity without adding or overriding anything.
 */
package ch.klara.ehealth.app.presentation.me

import com.canhub.cropper.CropImageActivity

class ThemingCropImageActivity : CropImageActivity()
