package fileio

import android.graphics.Bitmap
import java.io.File

/** Saves the SDK's images through its FileIOProcessor. */
class ImageFileIOProcessor(private val fileIOProcessor: FileIOProcessor) {
    fun saveImage(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, file: File) {
        fileIOProcessor.saveBitmap(bitmap, format, quality, file)
    }
}
