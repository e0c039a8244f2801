/*
 * Adapts the detail action bar for the history sheet: share, edit and delete callbacks pass
 * straight through, editability comes from the model, and the more button asks the caller to open
 * the document option sheet.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BottomSheetType

internal class DocumentHistoryBottomActions(private val onShare: () -> Unit,
                                            private val onEdit: () -> Unit,
                                            private val onDelete: () -> Unit,
                                            private val model: DocumentModel,
                                            private val onSelect: Function1<BottomSheetType, Unit>) {

    @Composable
    operator fun invoke() {
        // Keying remember on onSelect keeps one lambda across recompositions until onSelect itself
        // changes.
        DocumentDetailBottomActionBar(onShare = onShare, onEdit = onEdit, onDelete = onDelete, isEditable = model.isEditable(), onOpenMore = remember(onSelect) {
            {
                onSelect(BottomSheetType.DOCUMENT_OPTION)
            }
        })
    }

}
