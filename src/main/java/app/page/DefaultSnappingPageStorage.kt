package app.page

import android.app.Application
import app.files.FileUtils
import java.io.File

/**
 * Stores snapping pages into <APP DIR> / gallero-sdk / snapping_pages / <PAGE ID> dir
 */
class DefaultSnappingPageStorage(
    private val application: Application,
    pageStorageSettings: PageStorageSettings
) : BasePageStorage(pageStorageSettings) {

    private val folderName = "snapping_pages"

    /**
     * Ignores the custom path preference. CustomSnappingPageStorage uses the same folder name
     * under the custom root.
     */
    override val rootDirectory: File
        get() = FileUtils.childFile(
                FileUtils.appDirectory(application, "gallero-sdk").path,
                folderName
        )
}
