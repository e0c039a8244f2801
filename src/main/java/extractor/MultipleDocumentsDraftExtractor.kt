/*
 * Splits a draft into single-page documents, each with its own id but all sharing the name
 * draft.name plus the extension; a negative page count gives an empty array.
 */
package extractor

import android.content.SharedPreferences
import document.Document
import document.DocumentDraft
import document.DocumentStatus
import document.DraftInput
import java.util.UUID

class MultipleDocumentsDraftExtractor(private val extension: String) : DocumentDraftExtractor {

    /**
     * The preference is read once here, so later changes do not affect an existing instance;
     * unlike the combined case, JPEG applies whatever the page count.
     */
    constructor(sharedPreferences: SharedPreferences) : this(getExtension(sharedPreferences))

    companion object {

        private fun getExtension(sharedPreferences: SharedPreferences): String {
            return if (sharedPreferences.getBoolean("SAVE_SINGLE_AS_JPEG", false)) ".jpg" else ".pdf"
        }
    }

    // One single-page document per page of the draft
    override fun extract(draft: DraftInput): Array<DocumentDraft> =
        Array(draft.pageCount().coerceAtLeast(0)) { index ->
            DocumentDraft(
                (draft.name + extension).createDocument(),
                listOf(draft.page(index))
            )
        }

    fun String.createDocument() = Document().also {
        it.id = UUID.randomUUID().toString()
        it.name = this
        it.pageCount = 1
        it.status = DocumentStatus.NOT_SCHEDULED
    }
}
