package ch.klara.ehealth.app.presentation.document.metadata

import java.io.Serializable

/** The loaded value sets of the metadata screens (DocumentMetadataUiModel.data). */
data class DocumentMetadataData(val metadataSet: MetadataSetModel) : Serializable
