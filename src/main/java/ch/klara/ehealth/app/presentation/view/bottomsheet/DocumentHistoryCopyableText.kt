/*
 * Shows a fixed string as themed body text; DocumentHistoryDocumentIdItem supplies it as the
 * visible content inside CopyableText.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppTheme

class DocumentHistoryCopyableText(private val text: String) {
    @Composable
    fun renderCopyableText(receiver: BoxScope) {
        Text(
            text = text,
            color = AppTheme.colors.text,
            style = AppTheme.typography.body
        )
    }
}
