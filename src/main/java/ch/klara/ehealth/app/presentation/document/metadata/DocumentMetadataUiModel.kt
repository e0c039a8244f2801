/*
 * Metadata screen state: optional data, a loading flag and an optional message id, all empty by
 * default.
 */
package ch.klara.ehealth.app.presentation.document.metadata

import java.io.Serializable

data class DocumentMetadataUiModel(
    val data: DocumentMetadataData? = null,
    val isLoading : Boolean = false,
    val messageId : Int? = null

) : Serializable
