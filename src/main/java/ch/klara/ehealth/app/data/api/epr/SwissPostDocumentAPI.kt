package ch.klara.ehealth.app.data.api.epr

import retrofit2.Response as v

import ch.klara.ehealth.app.data.api.epr.model.document.DocumentItemDTO
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentPagingResponseDTO
import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentRequestDTO
import ch.klara.ehealth.app.data.api.epr.model.document.UploadDocumentDTO

import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import retrofit2.http.Streaming as w_2
import retrofit2.http.Url as y_2

import okhttp3.RequestBody as j_2
import okhttp3.ResponseBody as n_2

interface SwissPostDocumentAPI {

    @f_2(
        "/api/mhd/v{version}/documents/{documentId}",
    )
    suspend fun getDocumentById(
        @s_2("version") version: String,
        @s_2("documentId") id: String
    ): v<DocumentItemDTO>

    @f_2(value = "/api/mhd/v{version}/documents")
    suspend fun getDocuments(
        @s_2("version") version: String,
        @t_2("limit") limit: Int,
        @t_2("offset") offset: Int
    ): v<DocumentPagingResponseDTO>

    /**
     * Same path as the overload above but with no offset argument, so only limit is sent.
     */
    @f_2(value = "/api/mhd/v{version}/documents")
    suspend fun getDocuments(
        @s_2("version") version: String,
        @t_2("limit") limit: Int,
    ): v<DocumentPagingResponseDTO>

    /**
     * Unlike the other calls, no path or version is fixed here, so the id argument must carry the
     * whole target.
     */
    @f_2
    @w_2
    suspend fun downloadDocument(
        @y_2 id: String,
    ): v<n_2>

    /**
     * Body comes first and version second here, unlike the other methods; positional callers must
     * keep this order.
     */
    @o_2("/api/mhd/v{version}/documents")
    suspend fun uploadDocument(
        @a_2 requestBody: j_2,
        @s_2("version") version: String
    ): v<UploadDocumentDTO>

    /**
     * Same path as getDocumentById; the call returns no body.
     */
    @b_2(
        "/api/mhd/v{version}/documents/{documentId}",
    )
    suspend fun deleteDocumentById(
        @s_2("version") version: String,
        @s_2("documentId") id: String
    ): v<Unit>

    @p_2(value = "/api/mhd/v{version}/documents/{documentId}")
    suspend fun updateDocument(
        @s_2("version") version: String,
        @s_2("documentId") id: String,
        @a_2 requestBody: UpdateDocumentRequestDTO
    ): v<Unit>
}
