/*
 * Removes the app's downloaded and generated document files in a background coroutine. It clears
 * the external Downloads directory, then the cache, preview, shared and merged folders under
 * FilesUtils.baseDirectory, and the secure directory only on request.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.content.Context
import android.os.Environment
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import usecase.DeleteAllDocumentFileUseCase

class DeleteAllDocumentFileUseCaseImpl(val context: Context):
    DeleteAllDocumentFileUseCase {
    override fun invoke(deleteSecureFiles: Boolean) {
        // With GlobalScope, invoke returns at once and the deletion is bound to no lifecycle, so
        // callers cannot wait for it or learn whether it finished.
        GlobalScope.launch(Dispatchers.IO){
            val fileDelete = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            // getExternalFilesDir may return null when external storage is unavailable, and then
            // this step is skipped; deleteRecursively results are ignored here and below.
            fileDelete?.deleteRecursively()
            File(FilesUtils.baseDirectory(context), FilesUtils.cacheDirName).deleteRecursively()
            File(FilesUtils.baseDirectory(context), FilesUtils.previewDirName).deleteRecursively()
            File(FilesUtils.baseDirectory(context), FilesUtils.sharedDirName).deleteRecursively()
            File(FilesUtils.baseDirectory(context), FilesUtils.mergedDirName).deleteRecursively()
            // the secure files are only removed when requested
            if(deleteSecureFiles)
                FilesUtils.secureDirectory(context).deleteRecursively()
        }
    }
}
