package ch.klara.rustX.libraries.mediaupload.api

import android.net.Uri
import ch.klara.rustX.libraries.matrix.api.core.ProgressCallback
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoom
import java.io.File

/** A file ready to be uploaded, with its mime type. */
data class MediaUploadInfo(val file: File, val mimeType: String, val fileName: String) {
    val isImage: Boolean get() = mimeType.startsWith("image/")
}

interface MediaPreProcessor {
    suspend fun process(uri: Uri, mimeType: String, compressIfPossible: Boolean): Result<MediaUploadInfo>
}

/** Prepares a picked file and sends it to the room as an image or a file message. */
class MediaSender(private val preProcessor: MediaPreProcessor, private val room: MatrixRoom) {
    suspend fun sendMedia(
        uri: Uri,
        mimeType: String,
        compressIfPossible: Boolean,
        fileName: String? = null,
        caption: String? = null,
        progressCallback: ProgressCallback? = null,
    ): Result<Unit> = preProcessor.process(uri, mimeType, compressIfPossible).mapCatching { info ->
        val named = if (fileName != null) info.copy(fileName = fileName) else info
        room.sendMedia(named, caption, progressCallback).getOrThrow()
    }
}
