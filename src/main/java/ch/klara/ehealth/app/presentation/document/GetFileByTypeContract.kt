/*
 * Opens the system picker for one or more openable files and turns the returned intent into a list
 * of content URIs. The MIME types come in as the launch input, and an empty array falls back to
 * the constructor's default set, which is built from the nested enum.
 */
package ch.klara.ehealth.app.presentation.document

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class GetFileByTypeContract(
    private val mimeTypes: Array<String> = arrayOf(
        FileType.IMAGE.type,
        FileType.PDF.type,
        FileType.VIDEO.type,
        FileType.AUDIO.type,
    ),
) : ActivityResultContract<Array<String>, MutableList<Uri>?>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        val types = input.ifEmpty { mimeTypes }
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(types.joinToString("|"))
            .putExtra(Intent.EXTRA_MIME_TYPES, types)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MutableList<Uri>? {
        // Returns null when the user cancels or no intent comes back. An empty list can still be
        // returned when the intent holds neither clipData nor data.
        if (intent == null || resultCode != Activity.RESULT_OK) return null
        val uris = mutableListOf<Uri>()
        // Multi-select results arrive in clipData, so it is checked first. A single pick may only
        // set data.
        if (intent.clipData != null) {
            for (i in 0 until (intent.clipData?.itemCount ?: 0)) {
                intent.clipData?.getItemAt(i)?.uri?.let {
                    uris.add(it)
                }
            }
        } else if (intent.data != null) {
            intent.data?.let { uris.add(it) }
        }
        return uris
    }

    enum class FileType(val type: String) {
        ANY("*/*"), IMAGE("image/*"), PDF("application/pdf"), VIDEO("video/mp4"), AUDIO("audio/*")
    }
}
