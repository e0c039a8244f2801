/*
 * Passes files straight to java.io and BitmapFactory with no encryption. The "decrypted" stream is
 * a plain FileInputStream, and writeEncrypted writes the bytes unchanged.
 */
package fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Keeps the SDK's files unencrypted. */
class PlainFileIOProcessor : FileIOProcessor {
    override fun isEncrypted() = false

    override fun openDecrypted(file: File): InputStream = FileInputStream(file)

    override fun openOutputStream(file: File): OutputStream? = FileOutputStream(file)

    override fun writeEncrypted(data: ByteArray, file: File) = file.writeBytes(data)

    override fun decodeFile(file: File, options: BitmapFactory.Options?): Bitmap? =
        BitmapFactory.decodeFile(file.path, options)

    /**
     * Turns a null decode (an unreadable or missing image) into an IOException naming the path.
     */
    override fun loadBitmap(file: File, options: BitmapFactory.Options?): Bitmap =
        decodeFile(file, options) ?: throw IOException("Can't decode image ${file.path}")

    override fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, file: File) {
        // use closes the stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
    }
}
