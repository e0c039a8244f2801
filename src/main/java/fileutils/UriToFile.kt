package fileutils

import android.net.Uri
import androidx.core.net.toFile
import java.io.File

/** The file behind a file:// uri (the copies FilesUtils makes). */
fun uriToFile(uri: Uri): File = uri.toFile()
