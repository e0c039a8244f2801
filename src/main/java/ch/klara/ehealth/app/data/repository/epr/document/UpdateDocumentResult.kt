package ch.klara.ehealth.app.data.repository.epr.document

import retrofit2.Response

import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentRequestDTO

import kotlin.Unit

import config.AppConfig

/**
 * Sends a document update to the Swiss Post document api
 */
suspend fun DocumentRepositoryImpl.updateDocumentResult(
    documentId: String,
    updateDocumentRequestDTO: UpdateDocumentRequestDTO
): Response<Unit> =
    swissPostDocumentAPI.updateDocument(
        AppConfig.current().tenantId(),
        documentId,
        updateDocumentRequestDTO
    )
