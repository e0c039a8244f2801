package ch.klara.ehealth.app.data.repository.epr.document

import retrofit2.Response as v

import ch.klara.ehealth.app.data.api.epr.model.document.UploadDocumentDTO

import config.AppConfig

import okhttp3.RequestBody as j_2

/**
 * Uploading document
 */
suspend fun DocumentRepositoryImpl.uploadDocumentResult(body: j_2): v<UploadDocumentDTO> =
    swissPostDocumentAPI.uploadDocument(body, AppConfig.current().tenantId())
