/*
 * Saves a bitmap as a JPEG inside a new subdirectory, named with a random UUID, under the
 * storage's results directory, then emits the file Uri in a cold flow. Each call makes its own
 * directory, so earlier images keep their files.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.graphics.Bitmap
import android.net.Uri
import fileio.ImageFileIOProcessor
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import app.page.NfcPassportStorage

class SaveNfcPassportImageUseCase(
    private val nfcPassportFileStorage: NfcPassportStorage,
    private val imageFileIOProcessor: ImageFileIOProcessor,
) {
    fun saveNfcPassportImage(bitmap: Bitmap): Flow<Uri> =
        flow {
            val imageDir = File(nfcPassportFileStorage.resultsDir.getPath())
            val nfcPassportDir = imageDir.resolve(UUID.randomUUID().toString())

            // A failed mkdirs is an error only if the directory still does not exist.
            if ((!nfcPassportDir.exists()) && (!nfcPassportDir.mkdirs())) {
                throw IOException("Can't create dir " + nfcPassportDir.absolutePath)
            }

            emit(compressImage(nfcPassportDir, bitmap))
        }.buffer(1)

    private fun compressImage(
        nfcPassportDir: File,
        bitmap: Bitmap,
    ): Uri {
        val image = nfcPassportDir.resolve(PHOTO_FILE_NAME)
        // Quality 100 is the highest JPEG setting.
        imageFileIOProcessor.saveImage(bitmap, Bitmap.CompressFormat.JPEG, 100, image)
        return Uri.fromFile(image)
    }

    companion object {
        const val PHOTO_FILE_NAME = "photo.jpg"
    }
}
