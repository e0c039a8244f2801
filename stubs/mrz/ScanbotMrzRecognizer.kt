/*
 * Stand-in for the SDK's licensed machine readable zone (MRZ) recognizer, whose engine lived in the SDK's native library, which
 * can't be had. Only a valid licence picks it (ComponentModule); it recognizes nothing.
 */
package mrz

import app.blob.BlobManager

class ScanbotMrzRecognizer(blobManager: BlobManager) : MrzRecognizer {
    override fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int) = null
}
