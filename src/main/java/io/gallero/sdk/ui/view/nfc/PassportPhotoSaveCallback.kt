package io.gallero.sdk.ui.view.nfc

import android.graphics.Bitmap

/**
 * An app's hook for the holder's photo read from the passport chip (DG2); the screen makes it from
 * the class given in its configuration, so it needs a public no-argument constructor.
 */
interface PassportPhotoSaveCallback {
    fun onImageRetrieved(image: Bitmap?)
}
