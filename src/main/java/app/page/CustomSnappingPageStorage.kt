/*
 * Resolves the snapping-page root as the snapping_pages folder under the CUSTOM_SDK_FILES_PATH
 * preference, reading the preference again each time rootDirectory is read.
 */
package app.page

import android.app.Application
import android.preference.PreferenceManager
import app.files.FileUtils
import io.gallero.sdk.exceptions.files.FileAccessException
import java.io.File

/**
 * Stores snapping pages into CUSTOM_SDK_FILES_PATH / snapping_pages / <PAGE ID> dir
 */
class CustomSnappingPageStorage(
    private val application: Application,
    pageStorageSettings: PageStorageSettings
) : BasePageStorage(pageStorageSettings) {

    private val folderName = "snapping_pages"

    override val rootDirectory: File
        get() {
            val customPath = PreferenceManager.getDefaultSharedPreferences(application)
                .getString("CUSTOM_SDK_FILES_PATH", "")

            // No default directory is substituted: when the custom path fails FileUtils.hasPath,
            // the getter throws the SDK's FileAccessException instead.
            if (!FileUtils.hasPath(customPath)) {
                throw FileAccessException("Custom SDK files path cannot be empty.")
            }

            return FileUtils.childFile(customPath, folderName)
        }
}
