/*
 * Maps a document's nullable fields to the display strings DocumentHistoryDetails expects, using
 * DisplayDefaults.placeholder() for each missing value.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import theme.DisplayDefaults

class DocumentHistoryMetadataItem(
    private val document: DocumentModel,
    private val fileUtils: FilesUtils
) {
    @Composable
    fun renderMetadata(item: LazyItemScope) {
        // contentType alone falls back to an empty string instead of the placeholder, and title
        // comes from getTitleOrDescription with no fallback. The size is formatted through
        // fileUtils only when both attachment and size are present; for example, a null attachment
        // gives the placeholder for file type, size and language.
        DocumentHistoryDetails(
            title = document.getTitleOrDescription(),
            version = document.version ?: DisplayDefaults.placeholder(),
            fileType = document.attachment?.contentSubtype ?: DisplayDefaults.placeholder(),
            contentType = document.contentType.orEmpty(),
            formattedSize = document.attachment?.size?.let(fileUtils::formatFileSize)
                ?: DisplayDefaults.placeholder(),
            documentType = document.type?.displayName ?: DisplayDefaults.placeholder(),
            category = document.category?.displayName ?: DisplayDefaults.placeholder(),
            language = document.attachment?.language ?: DisplayDefaults.placeholder(),
            facilityCode = document.facilityCode ?: DisplayDefaults.placeholder(),
            practiceCode = document.practiceCode ?: DisplayDefaults.placeholder()
        )
    }
}
