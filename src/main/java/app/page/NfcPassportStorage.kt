package app.page

import android.app.Application
import android.preference.PreferenceManager
import app.files.FileUtils
import java.io.File

class NfcPassportStorage(private val application: Application) {

    val resultsDir: File
        get() {
            val customPath = PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", "")
            // Falls back to the app's gallero-sdk directory when the custom path fails
            // FileUtils.hasPath. Re-read on each access.
            val baseDir = if (!FileUtils.hasPath(customPath)) FileUtils.appDirectory(application, "gallero-sdk").path else customPath
            return FileUtils.childFile(baseDir, "nfc_passport_scan_results")
        }

}
