/*
 * Renders the author section of the document history list by handing the document's author and the
 * held Android context to DocumentHistoryAuthor.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.domain.model.document.DocumentModel

class DocumentHistoryAuthorItem(
    private val document: DocumentModel,
    private val context: Context
) {
    @Composable
    fun renderPreview(item: LazyItemScope) {
        DocumentHistoryAuthor(document.author, context)
    }
}
