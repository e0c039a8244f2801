package app.page

import android.app.Application
import android.preference.PreferenceManager
import app.files.FileUtils
import java.io.File

class BarcodeImageStorage(private val application: Application) {

    private val folderName = "barcode_images"

    val directory: File
        get() {
            val customPath = PreferenceManager.getDefaultSharedPreferences(application)
                .getString("CUSTOM_SDK_FILES_PATH", "")

            // When the custom path fails FileUtils.hasPath, images go under the app's gallero-sdk
            // directory. The preference is re-read on every access.
            val sdkFilesPath = if (FileUtils.hasPath(customPath)) customPath
            else FileUtils.appDirectory(application, "gallero-sdk").path

            return FileUtils.childFile(sdkFilesPath, folderName)
        }
}
