/*
 * Shows the tag editor for the history sheet, with a localized title and the tag list taken from
 * the selection state. Each add or remove sends the view model a one-element list holding that
 * single tag.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.presentation.document.edit.EditDocumentTag
import ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel
import q1.m1_2
import ch.klara.ehealth.app.R.string as AppStrings
import z2.b

internal class DocumentHistoryTagEditorContent(private val selection: m1_2, private val viewModel: HistoryDocumentViewModel) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        EditDocumentTag(title = b(AppStrings.tagsTitle), tags = listFromState(this.selection), onAddTag = { newTag ->
            this.viewModel.updateTags(tags = listOf(newTag))
        }, onRemoveTag = { tag ->
            this.viewModel.removeTags(tags = listOf(tag))
        })
    }

}
