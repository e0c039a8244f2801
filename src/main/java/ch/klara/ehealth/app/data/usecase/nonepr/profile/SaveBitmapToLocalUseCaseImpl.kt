/*
 * Saves a bitmap as a full-quality JPEG in the app's own external Downloads directory and reports
 * the file's absolute path through a flow. The flow emits once: a path on success or a Failure on
 * an IO error. flowOn moves the disk work to the IO dispatcher, so collectors on the main thread
 * are not blocked.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.profile

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.SaveBitmapToLocalUseCase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource

class SaveBitmapToLocalUseCaseImpl(
    val context: Context,
) : SaveBitmapToLocalUseCase {
    override fun invoke(
        bitmap: Bitmap,
        fileName: String,
    ): Flow<Resource<String>> =
        flow {
            val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val file = File(directory, fileName)
            // An existing file is kept as it is; only its path is emitted.
            if (!file.exists()) {
                try {
                    // use closes the stream even when compress or flush throws, and the
                    // IOException is still caught below.
                    FileOutputStream(file).use { fOut ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                        fOut.flush()
                    }
                } catch (e: IOException) {
                    // A failed write is emitted as a Failure; no path is emitted.
                    e.printStackTrace()
                    emit(Resource.Failure(DocumentError.Local(e)))
                    return@flow
                }
            }

            // Reached after a successful write and when the file already existed, so both cases
            // emit the same path.
            emit(Resource.Success(file.absolutePath))
        }.flowOn(Dispatchers.IO)
}
