/*
 * Declares the app's file operations on Uris, MIME-type checks, a byte-size formatter, and a
 * companion that names and creates the app's folder tree. It extends FileCipher, so every
 * implementor also encrypts and decrypts. The MIME checks are plain substring tests, so one string
 * can match several kinds, and isSupported accepts only images and videos. Folders under
 * filesDir/eHealth are created on each lookup, while the record folder lives under the external
 * files directory.
 */
package ch.klara.ehealth.app.presentation.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import androidx.core.net.toFile

interface FilesUtils : FileCipher {
    fun getFileExtension(uri: Uri): String?
    fun getFileName(uri: Uri): String?
    fun getFileSize(uri: Uri): Long
    fun getLastModified(uri: Uri): Long?
    fun isVideo(mimeType: String): Boolean {
        // Matching on "mp4" makes "audio/mp4" count as video too.
        return mimeType.contains("video") || mimeType.contains("mp4")
    }

    fun isPdf(mimeType: String): Boolean {
        return mimeType.contains("pdf")
    }

    fun isImage(mimeType: String): Boolean {
        // The extra substrings also catch extension-like strings such as "jpg" that do not start
        // with "image".
        return mimeType.startsWith("image")
                || mimeType.contains("jpg")
                || mimeType.contains("jpeg")
                || mimeType.contains("png")
                || mimeType.contains("gif")
                || mimeType.contains("bmp")
                || mimeType.contains("webp")
                || mimeType.contains("jfif")
    }

    fun isAudio(mimeType: String): Boolean {
        // "mpeg" also matches "video/mpeg", so that type passes both isVideo and isAudio.
        return mimeType.contains("audio") || mimeType.contains("m4a")
                || mimeType.contains("mp3") || mimeType.contains("mpeg")
    }

    fun isText(mimeType: String): Boolean = mimeType.startsWith("text/")

    fun isSupported(mimeType: String): Boolean {
        return isImage(mimeType) || isVideo(mimeType)
    }
    fun resolveFile(uri: Uri, fileName: String?, type: FileType): File?

    suspend fun clearCache()

    suspend fun copyToCache(
        uri: Uri
    ): Uri?

    /** Copies the file at [uri] into [directory] (a folder of the app's files) as [fileName]. */
    suspend fun copyToDirectory(uri: Uri, directory: String, fileName: String): Uri?

    suspend fun deleteFile(
        filePath: String
    )

    enum class FileType { PDF, JPEG, VIDEO, AUDIO }

    suspend fun saveFile(
        fileContent: String,
        directory: String,
        fileLabel: String
    ): Uri?

    val unitBase: Double get() = 1024.0
    /**
     * Picks the unit from the base-1024 logarithm. For example, 1536 gives log10(1536)/log10(1024)
     * ≈ 1.06, which truncates to 1, and 1536/1024 formats as "1.5KB", with no space. DecimalFormat
     * uses the default locale's grouping and decimal signs.
     */
    fun formatFileSize(sizeInBytes: Long): String {
        // This also keeps log10 from seeing zero or a negative size.
        if (sizeInBytes <= 0) return "0"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups =
            (log10(sizeInBytes.toDouble()) / log10(unitBase)).toInt()

        return DecimalFormat("#,##0.#").format(
            sizeInBytes / unitBase.pow(digitGroups.toDouble())
        ) + units[digitGroups]
    }

    suspend fun mergeFiles(
        inputs: List<Uri>,
        fileName: String
    ): Uri?

    companion object {
        // These are folder names only. Full paths are built from them by the directory functions
        // below.
        private val appDir = "eHealth"
        private val secureDir = "secure"
        private val filesDir = "files"
        private val recordDir = "record"
        private val cacheDir = "cache"
        private val previewDir = "preview"
        private val profilePictureDir = "profile-picture"
        private val sharedDir = "shared"
        private val mergedDir = "merged"
        val mergedDirName get() = mergedDir
        val cacheDirName get() = cacheDir
        val previewDirName get() = previewDir
        val profilePictureDirName get() = profilePictureDir
        val sharedDirName get() = sharedDir
        val recordDirName get() = recordDir
        /** The working folder of files being shared, and the folder of readable copies. */
        fun defaultDirectory() = filesDir
        // Returns only the name "cache", while getCacheDirectory builds and creates the actual
        // path.
        fun cacheDirectory() = cacheDir
        // mkdirs runs on each call when the folder is missing, so callers never need to create it
        // themselves.
        fun baseDirectory(context: Context): File =
            File(context.filesDir, appDir).apply { if (!exists()) mkdirs() }

        fun filesDirectory(context: Context): File =
            File(baseDirectory(context), filesDir).apply { if (!exists()) mkdirs() }

        fun secureDirectory(context: Context): File =
            File(baseDirectory(context), secureDir).apply { if (!exists()) mkdirs() }

        fun externalBaseDirectory(context: Context): File =
            File(context.getExternalFilesDir(null), appDir).apply { if (!exists()) mkdirs() }

        // toFile throws IllegalArgumentException for any Uri that does not use the file scheme.
        fun fileNameOf(uri: Uri): String = uri.toFile().name

        fun getCacheDirectory(context: Context): File =
            File(baseDirectory(context), cacheDir).apply { if (!exists()) mkdirs() }

        // createNewFile leaves an existing file untouched and only returns false, so the returned
        // File may hold old content.
        fun createFile(dir: File, fileName: String): File = File(dir, fileName).apply { createNewFile() }

        fun mergedDirectory(context: Context): File =
            File(baseDirectory(context), mergedDir).apply { if (!exists()) mkdirs() }

        fun recordDirectory(context: Context): File =
            File(
                externalBaseDirectory(context),
                recordDir
            ).apply { if (!exists()) mkdirs() }

        // Adds or bumps a numeric "-N" suffix until no file with that name exists.
        fun uniqueFile(dir: File, baseFileName: String): File {
            var file = File(dir, baseFileName)
            while (file.exists()) {
                var name = file.nameWithoutExtension
                val extension = file.extension
                val parts = name.split("-")
                // A trailing number is bumped and replaced. "scan.pdf" becomes "scan-1.pdf", then
                // "scan-1" splits into "scan" and 1, which yields "scan-2.pdf". A non-numeric last
                // part is kept, so "my-scan.pdf" becomes "my-scan-1.pdf".
                val number = if (parts.size > 1) parts.lastOrNull()?.toIntOrNull() ?: 0 else 0
                if (parts.size > 1 && parts.lastOrNull()?.toIntOrNull() != null) name = parts.dropLast(1).joinToString("-")
                file = File(dir, "$name-${number + 1}.$extension")
            }

            return file
        }
    }
}
