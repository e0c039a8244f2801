package com.valrelin.utilities.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.security.AppUiHelper
import java.io.File

/** Files the chat sends and opens. */
object FileUtils {
    /** The content type a picked or local file is sent with. */
    fun getMimeType(uri: Uri, context: Context): String =
        (if (uri.scheme == "content") context.contentResolver.getType(uri) else null)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase())
            ?: "application/octet-stream"

    fun getFileName(uri: Uri, context: Context): String? = LibUtilities.getFileName(uri, context).ifEmpty { null }

    /** Opens a downloaded file in another app, shared through the app's file provider. */
    fun getOpenFileIntent(file: File, context: Context, authority: String): Intent {
        val uri = FileProvider.getUriForFile(context, authority, file)
        return Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, getMimeType(Uri.fromFile(file), context))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
