// Stand-in for the Matisse media picker library (github.leavesczy.matisse), which no registry here
// serves. It keeps the calls the chat screens make (pick pictures from the gallery, take a photo)
// and hands them to the system's own picker and camera through the same result contracts.
package github.leavesczy.matisse

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

enum class MimeType(val type: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp");

    companion object {
        fun ofImage(): Set<MimeType> = values().toSet()
    }
}

interface MediaFilter {
    val mimeTypeSet: Set<MimeType>
}

class DefaultMediaFilter(override val mimeTypeSet: Set<MimeType>) : MediaFilter

/** Loads the pictures the picker shows. */
interface ImageEngine

interface CaptureStrategy

/** Photos are written where the system camera puts them (the media store). */
class MediaStoreCaptureStrategy : CaptureStrategy

/** What to pick: at most maxSelectable pictures of the filter's types. */
class Matisse(
    val maxSelectable: Int,
    val mediaFilter: MediaFilter,
    val imageEngine: ImageEngine,
    val singleMediaType: Boolean = false,
    val captureStrategy: CaptureStrategy? = null,
)

class MatisseCapture(val strategy: CaptureStrategy)

/** A picked or taken picture. */
class MediaResource(val uri: Uri, val mimeType: String?, val name: String?)

/** Picks pictures; null when nothing was picked. */
class MatisseContract : ActivityResultContract<Matisse, List<MediaResource>?>() {
    private var mimeType = "image/*"

    override fun createIntent(context: Context, input: Matisse): Intent {
        mimeType = input.mediaFilter.mimeTypeSet.singleOrNull()?.type ?: "image/*"
        return Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.maxSelectable > 1)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<MediaResource>? {
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) return null
        val clips = intent.clipData
        val uris = if (clips != null) (0 until clips.itemCount).map { clips.getItemAt(it).uri } else listOfNotNull(intent.data)
        return uris.map { MediaResource(it, intent.type ?: mimeType, it.lastPathSegment) }
    }
}

/** Takes a photo with the camera; null when none was taken. */
class MatisseCaptureContract : ActivityResultContract<MatisseCapture, MediaResource?>() {
    override fun createIntent(context: Context, input: MatisseCapture): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    override fun parseResult(resultCode: Int, intent: Intent?): MediaResource? {
        val uri = intent?.data ?: return null
        return if (resultCode == android.app.Activity.RESULT_OK) MediaResource(uri, "image/jpeg", uri.lastPathSegment) else null
    }
}
