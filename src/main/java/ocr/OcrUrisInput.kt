/*
 * OCR input made of image file URIs, plus whether those files are encrypted.
 */
package ocr

import android.net.Uri

data class OcrUrisInput(val uris: List<Uri>, val encryptedInput: Boolean) : OcrInput() {
    override fun pageCount(): Int = uris.size
}
