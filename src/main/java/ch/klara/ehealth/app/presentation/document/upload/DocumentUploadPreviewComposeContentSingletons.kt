/*
 * Keeps one shared lambda that composes DocumentUploadPreviewHeader as a lazy-list item.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object DocumentUploadPreviewComposeContentSingletons {
    val previewItemLambda: @Composable LazyItemScope.() -> Unit = { DocumentUploadPreviewHeader() }
}
