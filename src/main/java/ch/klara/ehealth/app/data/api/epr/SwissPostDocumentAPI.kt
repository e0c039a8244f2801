/*
 * Retrofit interface for document records under /api/mhd/v{version}/documents. It covers reading
 * one document or a page of them, streaming file content, uploading, updating and deleting. Each
 * call is a suspend function returning a raw Response, so status and error bodies reach the caller
 * unchanged. Only downloadDocument bypasses the versioned path and takes a complete URL.
 */
package ch.klara.ehealth.app.data.api.epr

import retrofit2.Response

import ch.klara.ehealth.app.data.api.epr.model.document.DocumentItemDTO
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentPagingResponseDTO
import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentRequestDTO
import ch.klara.ehealth.app.data.api.epr.model.document.UploadDocumentDTO

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import okhttp3.RequestBody
import okhttp3.ResponseBody

interface SwissPostDocumentAPI {

    @GET(
        "/api/mhd/v{version}/documents/{documentId}",
    )
    suspend fun getDocumentById(
        @Path("version") version: String,
        @Path("documentId") id: String
    ): Response<DocumentItemDTO>

    /**
     * Paging uses limit and offset, so limit 20 with offset 40 asks for the third page of twenty.
     */
    @GET(value = "/api/mhd/v{version}/documents")
    suspend fun getDocuments(
        @Path("version") version: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<DocumentPagingResponseDTO>

    /**
     * This overload sends no offset query parameter, so the server's default starting position
     * applies.
     */
    @GET(value = "/api/mhd/v{version}/documents")
    suspend fun getDocuments(
        @Path("version") version: String,
        @Query("limit") limit: Int,
    ): Response<DocumentPagingResponseDTO>

    @GET
    @Streaming
    suspend fun downloadDocument(
        @Url id: String,
    ): Response<ResponseBody>

    /**
     * The caller builds the RequestBody, including its content type. Retrofit matches parameters
     * by annotation, so the body being listed before version does not matter.
     */
    @POST("/api/mhd/v{version}/documents")
    suspend fun uploadDocument(
        @Body requestBody: RequestBody,
        @Path("version") version: String
    ): Response<UploadDocumentDTO>

    /**
     * Response<Unit> discards any body, so only the status code signals the outcome.
     */
    @DELETE(
        "/api/mhd/v{version}/documents/{documentId}",
    )
    suspend fun deleteDocumentById(
        @Path("version") version: String,
        @Path("documentId") id: String
    ): Response<Unit>

    @PUT(value = "/api/mhd/v{version}/documents/{documentId}")
    suspend fun updateDocument(
        @Path("version") version: String,
        @Path("documentId") id: String,
        @Body requestBody: UpdateDocumentRequestDTO
    ): Response<Unit>
}
