/*
 * Reads the OCR blobs location from preferences as a Uri, falling back to "ocr_blobs" when the key
 * is unset.
 */
package ocrconfig

import android.content.SharedPreferences
import android.net.Uri

class OcrBlobsConfig(preferences: SharedPreferences) {
    val ocrBlobsUri: Uri = Uri.parse(preferences.getString("GALLERO_SDK_OCR_BLOBS_PATH", "ocr_blobs"))
}
