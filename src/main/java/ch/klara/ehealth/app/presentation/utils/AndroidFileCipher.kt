/*
 * Encrypts content into the app's secure folder and decrypts encrypted files into its plain files
 * folder. Both run on the IO dispatcher and share one master key alias. encryptFile reads the
 * whole source through the content resolver and writes it through an EncryptedFile. decryptFile
 * opens an EncryptedFile from a file Uri and writes plain bytes. Each returns the Uri of the
 * written file, or null once any exception is caught and printed.
 */
package ch.klara.ehealth.app.presentation.utils

import android.content.Context
import android.net.Uri
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.net.toFile

class AndroidFileCipher(val context: Context) : FileCipher {

    /**
     * getOrCreate makes the AES-256-GCM key in the Android Keystore on first use and returns the
     * same alias afterwards, so files written by one instance can be read by a later one.
     */
    private val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    override suspend fun encryptFile(
        uri: Uri,
        subDir: String,
        fileName: String,
        overwrite: Boolean
    ): Uri? =
        withContext(Dispatchers.IO) {
            try {
                val baseDir = FilesUtils.secureDirectory(context)
                val dir =
                    if (subDir.isNotEmpty()) File(baseDir, subDir) else baseDir
                if (!dir.exists()) dir.mkdirs()

                // EncryptedFile refuses to open output on a file that already exists. So either a
                // numbered free name is picked, or the old file is deleted before writing.
                val file = if (!overwrite) FilesUtils.uniqueFile(dir, fileName)
                else File(dir, fileName).apply { if (exists()) delete() }

                val encryptedFile = EncryptedFile.Builder(
                    file, context,
                    masterKeyAlias,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build()

                // Any Uri the content resolver can open is accepted here, including content Uris,
                // unlike the file-only Uri used by decryptFile.
                val inputStream = context.contentResolver?.openInputStream(uri)
                val outputStream = encryptedFile.openFileOutput()

                // When the resolver returns null, no bytes are written, yet the file's Uri is
                // still returned.
                inputStream?.let {
                    // readBytes loads the entire source into memory before a single write.
                    outputStream.use { stream ->
                        stream.write(it.readBytes())
                        stream.flush()
                    }
                    inputStream.close()
                }

                Uri.fromFile(file)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    override suspend fun decryptFile(
        uri: Uri,
        subDir: String,
        fileName: String,
        overwrite: Boolean
    ): Uri? =
        withContext(Dispatchers.IO) {
            try {
                // Decrypted output goes to the plain files folder, not the secure folder the
                // encrypted copies live in.
                val baseDir = FilesUtils.filesDirectory(context)
                val dir = if (subDir.isNotEmpty()) File(baseDir, subDir) else baseDir
                if (!dir.exists()) dir.mkdirs()

                val file = if (!overwrite) FilesUtils.uniqueFile(dir, fileName)
                else File(dir, fileName).apply { if (exists()) delete() }

                // toFile throws for any Uri scheme other than file, and that exception becomes a
                // null result.
                val encryptedFile = EncryptedFile.Builder(
                    uri.toFile(), context,
                    masterKeyAlias,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build()

                // The key alias and scheme must match those used in encryptFile, or reading fails
                // and the catch returns null.
                FileOutputStream(file).use { out ->
                    encryptedFile.openFileInput().use {
                        out.write(it.readBytes())
                        out.flush()
                    }
                }

                Uri.fromFile(file)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
}
