/*
 * Turns a whole draft into one document holding all its pages, named from the draft and made
 * unique by the document storage.
 */
package extractor

import android.content.SharedPreferences
import app.page.DocumentStorage
import document.Document
import document.DocumentDraft
import document.DocumentStatus
import document.DraftInput
import java.util.UUID

class CombinedDocumentDraftExtractor(
    private val documentStoreStrategy: DocumentStorage,
    private val sharedPreferences: SharedPreferences
) :
    DocumentDraftExtractor {

    override fun extract(draft: DraftInput): Array<DocumentDraft> {
        // JPEG is chosen only when the preference is on and the draft has exactly one page; the
        // preference on with three pages still gives ".pdf".
        val extension = sharedPreferences.takeIf {
            it.getBoolean("SAVE_SINGLE_AS_JPEG", false) && draft.pageCount() == 1
        }?.let {
            ".jpg"
        } ?: ".pdf"
        return arrayOf(
            DocumentDraft(
                documentStoreStrategy.uniqueFileName(draft.name + extension).createDocument(draft.pageCount()),
                draft.pages()
            )
        )
    }

    /**
     * Each document gets a fresh random id and starts as NOT_SCHEDULED.
     */
    fun String.createDocument(size: Int) = Document().also {
        it.id = UUID.randomUUID().toString()
        it.name = this
        it.pageCount = size
        it.status = DocumentStatus.NOT_SCHEDULED
    }
}
