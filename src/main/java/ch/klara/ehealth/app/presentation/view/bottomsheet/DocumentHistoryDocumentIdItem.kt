/*
 * Builds the document-ID entry of the history list: a full-width column with a secondary-coloured
 * label above the ID, spaced by the small app dimension. The ID row appears only when the document
 * has an ID; otherwise only the label is shown.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.view.CopyableText
import theme.AppDimens
import theme.AppTheme
import ch.klara.ehealth.app.R.string as AppStrings

class DocumentHistoryDocumentIdItem(private val document: DocumentModel) {
    @Composable
    fun renderDocumentId(item: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppDimens.small)
        ) {
            Text(
                text = stringResource(AppStrings.documentId),
                color = AppTheme.colors.secondary,
                style = AppTheme.typography.body
            )
            // Read into a local val so the null check smart-casts it to a non-null String for both
            // the clipboard text and the display lambda.
            val currentDocumentId = document.documentId
            if (currentDocumentId != null) {
                // The same ID is both the clipboard text and the shown text.
                CopyableText(
                    modifier = Modifier,
                    clipboardText = currentDocumentId,
                    enabled = false,
                    displayText = {
                        DocumentHistoryCopyableText(currentDocumentId).renderCopyableText(this)
                    }
                )
            }
        }
    }
}
