/*
 * Gives Android code one place to read metadata from content or file URIs and to create, copy,
 * convert, zip and delete files in app storage. Content URIs go through the ContentResolver, using
 * queries or streams, and other URIs are treated as filesystem paths. The suspend methods switch
 * to Dispatchers.IO, while resolveFile and getFileSize do their I/O on the caller's thread. Output
 * locations are built from FilesUtils.baseDirectory plus named subdirectories. Encryption is
 * passed to fileCipher, and the type checks and size formatting forward to the defaults in
 * FilesUtils.
 */
package ch.klara.ehealth.app.presentation.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.arthenica.ffmpegkit.FFmpegKit
import androidx.core.net.toFile as uriToFile
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FilesUtilsImpl(val context: Context,private val fileCipher: FileCipher) : FilesUtils {

    /**
     * These overrides only call the default implementations in FilesUtils, so their behaviour is
     * defined there.
     */
    override fun isImage(mimeType: String) = super.isImage(mimeType)

    override fun isSupported(mimeType: String) = super.isSupported(mimeType)

    override fun isPdf(mimeType: String) = super.isPdf(mimeType)

    override fun isVideo(mimeType: String) = super.isVideo(mimeType)

    override fun isAudio(mimeType: String) = super.isAudio(mimeType)

    override val unitBase get() = super.unitBase

    override fun formatFileSize(size: Long): String = super.formatFileSize(size)

    /**
     * For content URIs, the resolver's MIME type is mapped back to an extension, for example
     * "application/pdf" gives "pdf", or null if the type is unknown. Other URIs read the extension
     * from the path, for example "/x/report.pdf" gives "pdf". A URI with no path throws here.
     */
    override fun getFileExtension(uri: Uri) =
        if(uri.scheme == ContentResolver.SCHEME_CONTENT){
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        }else{
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path!!)).toString())
        }

    override fun getFileName(uri: Uri): String? {
        return if(uri.scheme == ContentResolver.SCHEME_CONTENT){
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // A provider without a DISPLAY_NAME column yields null instead of throwing.
                if (index == -1) return@use null
                // The moveToFirst result is not checked. On an empty cursor, getString throws, and
                // runCatching turns that into null.
                cursor.moveToFirst()
                runCatching {
                    cursor.getString(index)
                }.getOrNull()
            }
        }else{
            // Non-content URIs use the last path segment, for example "/a/b/c.jpg" gives "c.jpg".
            // A null path yields null.
            runCatching {
                uri.path?.let {
                    File(it).name
                }
            }.getOrNull()
        }
    }

    override fun getLastModified(uri: Uri): Long? {
        // toFile throws for any scheme other than "file", so content URIs always end up in the
        // resolver fallback. A file URI whose file is missing returns null without querying.
        return runCatching {
            uri.uriToFile().let { file ->
                if(file.exists()) {
                    file.lastModified()
                }else{
                    null
                }
            }
        }.getOrElse {
            // A null cursor, a missing "last_modified" column or an empty cursor all end as null.
            context.contentResolver.query(uri, null, null, null, null)?.use {
                try {
                    val dateIndex: Int =
                        it.getColumnIndexOrThrow("last_modified")
                    it.moveToFirst()
                    it.getLong(dateIndex)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    /**
     * Size is resolved in two passes, with -1 as the "unknown" sentinel between them.
     */
    override fun getFileSize(uri: Uri): Long {
        val resolver = context.contentResolver
        var fileSize = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // A null descriptor gives -1. statSize itself can also be -1 when the provider does
            // not report a size.
            resolver.openFileDescriptor(uri, "r").use { it?.statSize ?: -1L }
        } else if (uri.scheme == ContentResolver.SCHEME_FILE) {
            // File.length returns 0 for a missing file, so this branch never triggers the fallback
            // below.
            File(uri.path!!).length()
        } else {
            -1L
        }

        // Only content URIs get the second attempt through the OpenableColumns.SIZE column. Other
        // schemes keep -1.
        if (fileSize == -1L) {
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                    val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (index == -1) return@use null
                    cursor.moveToFirst()
                    runCatching {
                        cursor.getLong(index)
                    }.getOrNull()
                }?.let { fileSize = it }
            }
        }

        return fileSize
    }

    override fun resolveFile(uri: Uri, fileName: String?, fileType:FilesUtils.FileType): File? {
        return if(uri.scheme == ContentResolver.SCHEME_CONTENT){
            // The timestamp serves as the base name only when no fileName is given.
            val time: String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss-SSSSSSSS"))
            // The extension comes from the requested fileType, not from the source data. For
            // example, AUDIO always gets ".mpeg".
            val extension = when(fileType) {
                FilesUtils.FileType.PDF -> ".pdf"
                FilesUtils.FileType.JPEG -> ".jpeg"
                FilesUtils.FileType.VIDEO -> ".mp4"
                FilesUtils.FileType.AUDIO -> ".mpeg"
            }

            // File(it).name strips directory parts. For example, fileName "a/b/scan" with PDF
            // becomes "scan.pdf" directly in the external files directory.
            val baseName = fileName?.let { File(it).name } ?: time
            val file = File(context.getExternalFilesDir(null), "$baseName$extension")
            // An existing file with the same name is replaced.
            if (file.exists()) {
                file.delete()
            }
            try {
                // The whole source is read into memory before writing. A null input stream throws
                // and ends in the catch, returning null.
                FileOutputStream(file.path).use { outputStream ->
                    context.contentResolver?.openInputStream(uri).use { inputStream ->
                        val buf: ByteArray = inputStream!!.readBytes()
                        outputStream.write(buf)
                    }
                }
            } catch (e: Exception) {
                Timber.e("Convert URI to File", "Somethings wrong", e)
                return null
            }

            file
        }else{
            // Non-file schemes throw here, and fileName and fileType are ignored on this path.
            uri.uriToFile()
        }
    }

    /**
     * Writes content as UTF-8 to "<fileName>.json" in the base directory or in a subdirectory
     * created on demand. Any exception gives null.
     */
    override suspend fun saveFile(content: String, subDirectory: String, fileName: String): Uri? {
        return withContext(Dispatchers.IO){
           return@withContext try {
                val extDir = FilesUtils.baseDirectory(context)
                val file = if(subDirectory.isNotEmpty()){
                    val dir = File(extDir, subDirectory)
                    if(!dir.exists()){
                        dir.mkdirs()
                    }
                    File(dir, "$fileName.json")
                } else {
                    File(extDir, "$fileName.json")
                }
                // An earlier file with the same name is replaced.
                if(file.exists()){
                    file.delete()
                }

                val outputStream = FileOutputStream(file)
                val buffer = content.toByteArray(Charsets.UTF_8)
                outputStream.write(buffer)

                outputStream.close()
                return@withContext Uri.fromFile(file)
            } catch (e: Exception) {
                Timber.e("Write to file", "Somethings wrong", e)
                null
            }
        }
    }

    /**
     * Transcodes the source to MP3 with libmp3lame into the record directory as
     * "AUD_<millis>.mp3". The source must be a file URI, because toFile throws otherwise and that
     * exception is not caught here.
     */
    override suspend fun copyToCache(uri: Uri): Uri? {
        return withContext(Dispatchers.IO) {
            val dir = File(FilesUtils.baseDirectory(context), FilesUtils.recordDirName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val outFile = File(dir, "AUD_" + System.currentTimeMillis() + ".mp3")

            val ffmpegArguments = arrayOf("-i", uri.uriToFile().absolutePath, "-c:a", "libmp3lame", outFile.absolutePath)
            // executeWithArguments runs synchronously, so the IO thread blocks until FFmpeg
            // finishes. A non-success return code gives null.
            val session = FFmpegKit.executeWithArguments(ffmpegArguments)
            if (session.returnCode.isValueSuccess) {
                Uri.fromFile(outFile)
            }else{
                null
            }
        }
    }

    /**
     * Packs the given URIs into "<zipName>.zip" in the shared directory. Any failure deletes the
     * partial archive and returns null.
     */
    override suspend fun mergeFiles(list: List<Uri>, zipName: String): Uri? {
        return withContext(Dispatchers.IO) {
            val zipFileName = "$zipName.zip"
            try {
                val extDir = FilesUtils.baseDirectory(context)
                val zipFolder = FilesUtils.sharedDirName
                val file = File(extDir, zipFolder)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val output = File(file, zipFileName)

                val outputStream = ZipOutputStream(BufferedOutputStream(FileOutputStream(output)))
                val data = ByteArray(1024)
                // Holds URI strings already written, so repeats are skipped. For example, [a, b,
                // a] gives two entries.
                val random = HashSet<String>()
                try {
                    outputStream.use {
                        list.forEach { fileUri ->
                            if (random.add(fileUri.toString())) {
                                val filePath = fileUri.toString()
                                val stream = context.contentResolver?.openInputStream(fileUri)
                                BufferedInputStream(stream, 1024).use { inputStream ->
                                    val splitter = filePath.lastIndexOf("/")
                                    val fileName =
                                        filePath.substring(splitter + 1)
                                    val entry = ZipEntry(fileName)

                                    outputStream.putNextEntry(entry)
                                    var count: Int
                                    // The 1024-byte buffer is reused, and count is the number of
                                    // bytes actually read in each pass.
                                    while (inputStream.read(data, 0, 1024).also { count = it } != -1) {
                                        outputStream.write(data, 0, count)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The incomplete zip is removed before the exception reaches the outer catch,
                    // which prints it and falls through to null.
                    output.delete()
                    throw e
                }

                return@withContext Uri.fromFile(output)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            null
        }
    }

    override suspend fun deleteFile(fileName: String) {
        withContext(Dispatchers.IO) {
            // fileName is relative to the base directory and may name a directory, which is
            // removed with its contents.
            val file = File(FilesUtils.baseDirectory(context), fileName)
            if(file.exists()) {
                deleteRecursive(file)
            }
        }
    }

    override suspend fun copyToDirectory(uri: Uri, directory: String, fileName: String): Uri? = withContext(Dispatchers.IO) {
        runCatching {
            // The directory is created if needed, and an existing file with the same name is
            // overwritten. A null stream or any I/O error gives null.
            val file = File(File(FilesUtils.baseDirectory(context), directory).apply { mkdirs() }, fileName)
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            Uri.fromFile(file)
        }.getOrNull()
    }

    /**
     * Both cipher operations are delegated unchanged to fileCipher.
     */
    override suspend fun encryptFile(uri: Uri, subDir: String, fileName: String, overwrite: Boolean) = fileCipher.encryptFile(uri, subDir, fileName, overwrite)

    override suspend fun decryptFile(uri: Uri, subDir: String, fileName: String, overwrite: Boolean) = fileCipher.decryptFile(uri, subDir, fileName, overwrite)

    override suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            // Removes the merged directory and everything inside it.
            val dir = File(FilesUtils.baseDirectory(context), FilesUtils.mergedDirName)
            if (dir.exists()) {
                deleteRecursive(dir)
            }
        }
    }

    // Deletes the children of a directory first, then the file or directory itself
    private fun deleteRecursive(file: File) {
        if (file.isDirectory) {
            // listFiles returns null for an unreadable directory. Its children are then left in
            // place, and deleting the non-empty directory fails.
            file.listFiles()?.forEach {
                deleteRecursive(it)
            }
        }
        file.delete()
    }
}
