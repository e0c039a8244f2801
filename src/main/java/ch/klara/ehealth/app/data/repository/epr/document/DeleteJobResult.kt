/*
 * Deletes a document by its id through the document API, scoped to the current configuration's
 * tenant id.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import config.AppConfig

suspend fun DocumentRepositoryImpl.deleteJobResult(document: DocumentModel)=
    swissPostDocumentApi.deleteDocumentById(
        tenantId = AppConfig.current().tenantId,
        documentId = document.id
    )
