/*
 * Maps document ids to folders under a snapping_documents directory. That directory sits in the
 * CUSTOM_SDK_FILES_PATH value from the injected preferences, or in the app's gallero-sdk directory
 * when that value is null or empty. Every path comes from baseDocsDir, which re-reads the
 * preference on each access, so a changed value moves later lookups. listDocumentFiles scans one
 * level of document folders for .jpg and .pdf files. uniqueFileName checks a proposed name against
 * that listing and adds or raises a "(n)" counter until no clash remains.
 */
package app.page

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.files.FileUtils
import logging.LoggerFactory
import io.gallero.sdk.util.log.Logger
import java.io.File
import java.io.FilenameFilter
import java.io.IOException

class DocumentStorage(
        private val context: Context,
        private val preferences: SharedPreferences
) {

    private val logger: Logger = LoggerFactory.getLogger()

    fun createDocumentDir(docId: String) {
        val file = getDocumentDir(docId)
        // The exists check comes first because mkdirs returns false for a directory that is
        // already there, which would otherwise raise the exception.
        if (!file.exists() && !file.mkdirs()) throw IOException("Unable to create document dir")
    }

    fun getThumbnailFile(docId: String): File {
        return baseDocsDir.resolve(docId).resolve("thumbnail")
    }

    fun deleteThumbnail(docId: String) {
        try {
            val thumbnailFile = getThumbnailFile(docId)
            thumbnailFile.delete()
        } catch (e: IOException) {
            logger.logException(e)
        }
    }

    fun getDocumentDir(docId: String): File {
        return FileUtils.childFile(baseDocsDir.path, docId)
    }

    fun getDocumentFile(docId: String, name: String): File {
        return getDocumentDir(docId).resolve(name)
    }

    val baseDocsDir: File
        get() {
            val customPath: String? = preferences.getString("CUSTOM_SDK_FILES_PATH", "");
            // A null or empty custom path falls back to the app's gallero-sdk directory.
            val baseDir: String = if (customPath.isNullOrEmpty()) {
                FileUtils.appDirectory(context, "gallero-sdk").path
            } else {
                customPath
            };
            return FileUtils.childFile(baseDir, "snapping_documents");
        }

    /**
     * Lists matching files one level down, inside each entry of baseDocsDir; an entry whose
     * listFiles returns null, such as a plain file, adds nothing.
     */
    fun listDocumentFiles(): List<File> {
        val files = mutableListOf<File>();
        baseDocsDir.listFiles()?.forEach { file ->
            file.listFiles(FilenameFilter { dir, filename -> acceptDocumentFile(dir, filename) })?.let { files.addAll(it.asList()) };
        }

        return files;
    }

    fun uniqueFileName(newName: String): String {
        var nameWithCounter = newName;
        while(true) {
            val file = File(nameWithCounter)
            val ext = file.extension
            var extWithDot = ext
            if (!TextUtils.isEmpty(ext)) {
                extWithDot = ".$ext" // prepend with . (dot)
            }
            var fileNameWithoutExtension = file.nameWithoutExtension
            var fileBaseName = fileNameWithoutExtension
            // Counter and base name come from the first "(" and the first ")". For "scan (2)" this
            // gives counter 2 and base "scan"; text between them that is not a number keeps
            // counter 0 and the whole name as base.
            var counter = 0
            val leftPars = fileNameWithoutExtension.indexOf("(")
            val rightPars = fileNameWithoutExtension.indexOf(")")
            if (leftPars >= 0 && rightPars >= 0 && rightPars > leftPars) {
                try {
                    counter = Integer.valueOf(fileNameWithoutExtension.substring(leftPars + 1, rightPars))
                    // removeSuffix drops the space that the renaming below writes before "(".
                    fileBaseName = fileNameWithoutExtension.substring(0, leftPars).removeSuffix(" ")
                } catch (ignored: NumberFormatException) {

                }
            }
            try {
                var nameChanged = false;
                val allFiles = listDocumentFiles()
                for (createdFile in allFiles) {
                    val createdFileName = createdFile.nameWithoutExtension
                    // Names are compared without extensions, so "scan.jpg" clashes with an
                    // existing "scan.pdf". If "scan (1).pdf" is also present, "scan.jpg" becomes
                    // "scan (1).jpg" and then "scan (2).jpg".
                    if (createdFileName == fileNameWithoutExtension) {
                        nameWithCounter = fileBaseName + " (" + (counter + 1) + ")" + extWithDot
                        nameChanged = true;
                        break;
                    }
                }

                if (!nameChanged) {
                    break;
                } else {
                    // maybe again we have a file with the same name, so repeat again.
                    continue;
                }
            } catch (e: IOException) {
                logger.logException(e)
                break
            }
        }
        // Only the last path segment is returned, so any directory part in newName is dropped.
        return File(nameWithCounter).name
    }

    companion object {
        fun acceptDocumentFile(file: File?, filename: String): Boolean {
            // The suffix check is case-sensitive and does not use the directory argument.
            return filename.endsWith(".jpg") || filename.endsWith(".pdf");
        }
    }
}
