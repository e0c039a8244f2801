/*
 * Stand-in for the SDK's licensed machine readable zone (MRZ) recognizer, whose engine lived in the SDK's native library, which
 * can't be had. Only a valid licence picks it (ComponentModule); it recognizes nothing.
 */
package mrz

import android.graphics.Rect
import app.blob.BlobManager

class ScanbotMrzRecognizer(blobManager: BlobManager) : MrzRecognizer {
    override fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int) = null
    override fun recognizeNv21InRect(nv21: ByteArray, width: Int, height: Int, orientation: Int, rect: Rect, rectIsUpright: Boolean) = null
    override fun recognizeImage(image: ByteArray, width: Int, height: Int, orientation: Int) = null
    override fun recognizeImageInRect(image: ByteArray, width: Int, height: Int, orientation: Int, rect: Rect, rectIsUpright: Boolean) = null
}
