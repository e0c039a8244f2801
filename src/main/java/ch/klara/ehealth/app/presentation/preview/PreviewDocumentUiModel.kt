package ch.klara.ehealth.app.presentation.preview

import java.io.Serializable
import ch.klara.ehealth.core.domain.DocumentError
import rb.PreviewDocumentData

/**
 * Represents the UI state of the document preview.
 *
 * @param data A reference to the currently loaded [PreviewDocumentData], if any.
 * @param previewSupported Whether or not the document can be previewed.
 * @param isLoading Whether or not the data is currently being loaded.
 * @param error The error that occurred during loading, if any.
 */
data class PreviewDocumentUiModel(
    val data: PreviewDocumentData? = null,
    val previewSupported: Boolean = false,
    val isLoading: Boolean = false,
    val error: DocumentError? = null
) : Serializable
