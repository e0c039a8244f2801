/*
 * Stand-in for the SDK's licensed payment form detector, whose engine lived in the SDK's native library, which
 * can't be had. Only a valid licence picks it (ComponentModule); it recognizes nothing.
 */
package payform

import app.blob.BlobManager

class ScanbotPayformDetector(blobManager: BlobManager) : PayformDetector {
    override fun detectFormNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int) = null
    override fun recognizeFormNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int) = null
    override fun recognizeFormImage(image: ByteArray, width: Int, height: Int, orientation: Int) = null
}
