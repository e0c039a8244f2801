/*
 * Renders one history list row as a header showing the document's formatted date and time together
 * with its id.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.domain.model.document.DocumentModel

internal class DocumentHistoryItemContent(private val model: DocumentModel) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        DocumentHistoryHeader(model.formatDateTime(true), model.id)
    }

}
