/*
 * Sends one document's update request to the document API under the current configuration's tenant
 * id and returns that call's result unchanged.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentRequestDTO
import config.AppConfig

suspend fun DocumentRepositoryImpl.changeLevelJobResult(documentId: String,updateDocumentRequestDTO: UpdateDocumentRequestDTO)= swissPostDocumentApi.updateDocument(
    tenantId = AppConfig.current().tenantId,
    documentId = documentId,
    updateDocumentRequestDTO = updateDocumentRequestDTO
)
