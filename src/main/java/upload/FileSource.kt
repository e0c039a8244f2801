package upload

import android.net.Uri

/** Where the content of an uploaded file comes from. */
sealed class FileSource {
    data class FromUri(val uri: Uri) : FileSource()
}
