/*
 * Resolves the root directory for draft pages as the draft folder beneath the
 * CUSTOM_SDK_FILES_PATH preference, which is read again on every access.
 */
package app.page

import android.app.Application
import android.preference.PreferenceManager
import app.files.FileUtils
import java.io.File
import java.io.IOException

/**
 * Stores draft snapping pages into CUSTOM_SDK_FILES_PATH / draft_snapping_pages / <PAGE ID> dir
 */
class CustomPathDraftPageStorage(
        application: Application,
        pageStorageSettings: PageStorageSettings
) : DraftPageStorage(application, pageStorageSettings) {

    override val rootDirectory: File
        get() {
            val customPath = PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", "")
            // There is no fallback here: a path that fails FileUtils.hasPath makes every read of
            // rootDirectory throw IOException.
            if (!FileUtils.hasPath(customPath)) {
                throw IOException("Custom SDK files path cannot be empty.")
            }
            return FileUtils.childFile(customPath, folderName)
        }
}
