package ch.klara.ehealth.app.data.repository.epr.document

import retrofit2.Response

import ch.klara.ehealth.app.data.api.epr.model.document.UploadDocumentDTO

import config.AppConfig

import okhttp3.RequestBody

/**
 * Uploading document
 */
suspend fun DocumentRepositoryImpl.uploadDocumentResult(body: RequestBody): Response<UploadDocumentDTO> =
    swissPostDocumentAPI.uploadDocument(body, AppConfig.current().tenantId())
