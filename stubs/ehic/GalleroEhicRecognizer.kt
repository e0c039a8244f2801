/*
 * Stand-in for the SDK's licensed health insurance card (EHIC) recognizer, whose engine lived in the SDK's native library, which
 * can't be had. Only a valid licence picks it (ComponentModule); it recognizes nothing.
 */
package ehic

import app.blob.BlobManager

class GalleroEhicRecognizer(blobManager: BlobManager) : EhicRecognizer {
    override fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int) = null
}
