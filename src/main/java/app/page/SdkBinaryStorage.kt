/*
 * Locates SDK binary files in a binaries folder under the CUSTOM_SDK_FILES_PATH preference, or
 * under the app's gallero-sdk directory when that value is null or empty.
 */
package app.page

import android.app.Application
import android.content.SharedPreferences
import app.blob.BlobType
import app.files.FileUtils
import java.io.File

class SdkBinaryStorage(
        private val application: Application,
        private val preferences: SharedPreferences) {

    private val sdkFilesDir: File
        get() {
            val customPath = preferences.getString("CUSTOM_SDK_FILES_PATH", "")
            // A null or empty custom path falls back to the app's gallero-sdk directory.
            val baseDir = if (customPath.isNullOrEmpty()) {
                FileUtils.appDirectory(application, "gallero-sdk").path
            } else {
                customPath
            }
            return FileUtils.childFile(baseDir, "binaries")
        }

    fun blobFile(blobType: BlobType): File {
        // OCR blobs go in binaries/tessdata and all other blobs go directly in binaries. With an
        // empty custom path, a non-OCR blob resolves to the gallero-sdk app directory, then
        // binaries, then the blob's filename.
        return (if (blobType.isOcrBlob) tessdataDir else sdkFilesDir).resolve(blobType.filename)
    }

    val tessdataDir: File
        get() = sdkFilesDir.resolve("tessdata")
}
