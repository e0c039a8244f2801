package files

import android.net.Uri
import androidx.core.net.toFile
import java.io.File

/** The file a file:// uri names; null for another scheme. */
fun getFileFromUri(uri: Uri): File? = if (uri.scheme == "file") uri.toFile() else null
