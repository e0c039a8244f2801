package app.page

import android.app.Application
import app.files.FileUtils
import java.io.File

/**
 * Stores draft snapping pages into <APP DIR> / gallero-sdk / draft_snapping_pages / <PAGE ID> dir
 */
class GalleroSdkPageStorage(
        application: Application,
        pageStorageSettings: PageStorageSettings
) : DraftPageStorage(application, pageStorageSettings) {

    /**
     * Always the app's gallero-sdk directory; the custom path preference is never consulted here.
     */
    override val rootDirectory: File
        get() = FileUtils.childFile(
                FileUtils.appDirectory(application, "gallero-sdk").path,
                folderName
        )
}
