package ch.klara.ehealth.app.presentation.utils

import android.net.Uri

/** Keeps files encrypted on the device: an encrypted copy in, a readable copy out (null on failure). */
interface FileCipher {
    suspend fun encryptFile(uri: Uri, subDir: String, fileName: String, overwrite: Boolean): Uri?

    suspend fun decryptFile(uri: Uri, subDir: String, fileName: String, overwrite: Boolean): Uri?
}
