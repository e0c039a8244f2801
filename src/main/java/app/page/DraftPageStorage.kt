package app.page

import android.app.Application

/**
 * Base class that contains a root directory for all draft snapping pages
 * ROOT PATH / draft_snapping_pages / <PAGE ID> dir.
 *
 * Whether root directory is custom or a default dir is defined by subclasses
 */
abstract class DraftPageStorage(
        protected val application: Application,
        pageStorageSettings: PageStorageSettings
) : BasePageStorage(pageStorageSettings) {

    /**
     * Shared by all subclasses, so draft pages use the same folder under any root.
     */
    protected val folderName = "draft_snapping_pages"
}
