package fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the SDK's files. An implementation may keep them encrypted (isEncrypted); the
 * SDK's default, PlainFileIOProcessor, keeps them as they are.
 */
interface FileIOProcessor {
    fun isEncrypted(): Boolean
    fun openDecrypted(file: File): InputStream
    fun openOutputStream(file: File): OutputStream?
    fun writeEncrypted(data: ByteArray, file: File)
    fun decodeFile(file: File, options: BitmapFactory.Options?): Bitmap?
    fun loadBitmap(file: File, options: BitmapFactory.Options?): Bitmap
    fun readBitmap(file: File): Bitmap? = decodeFile(file, null)
    fun decodeBitmap(file: File): Bitmap? = decodeFile(file, null)
    fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, file: File)
}
