/*
 * Declares the Retrofit endpoints for documents: counting, paged listing, history, metadata and
 * privacy-level updates, deletion, and two multipart uploads that go to different server paths.
 * Most paths carry a {version} segment filled from the version argument, so the caller picks the
 * API version on each call. Every method suspends and returns Response, which leaves status and
 * error-body handling to the caller.
 */
package ch.klara.ehealth.app.data.api.nonepr

import retrofit2.Response

import ch.klara.ehealth.app.data.api.epr.model.document.DeleteDocumentResponseDTO
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentItemDTO
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentPagingResponseDTO
import ch.klara.ehealth.app.data.api.epr.model.document.UpdatePrivacyLevelRequestDto
import ch.klara.ehealth.app.data.api.epr.model.document.UpdatePrivacyLevelResponseDto
import ch.klara.ehealth.app.domain.model.document.DocumentModel

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import okhttp3.RequestBody

import java.util.ArrayList

interface DocumentAPI {
    /**
     * The count comes back as a bare number in the body and is selected by the user-id query.
     */
    @GET("/eh_swisshealth_service/api/v{version}/documents/count")
    suspend fun getDocumentCount(
        @Path("version") version: String,
        @Query("user-id") userId: Int,
    ): Response<Int>

    /**
     * Paging is set by limit and offset; Retrofit omits a query parameter whose value is null, so
     * passing null sends the request without it. The body type is nullable, so even a successful
     * response may yield no page.
     */
    @GET("/eh_swisshealth_service/api/v{version}/documents")
    suspend fun getDocuments(
        @Path("version") version: String,
        @Query("author-id") authorId: Int,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("patient-id") patientId: Int,
        @Query("sort-by") sortBy: String,
        @Query("sort-direction") sortDirection: String,
        @Query("title") title: String,
        @Query("type-code") typeCode: String,
    ): Response<DocumentPagingResponseDTO?>

    /**
     * History entries arrive as untyped objects, so the caller has to check each element's runtime
     * type.
     */
    @GET("/eh_swisshealth_service/api/v{version}/documents/history/{uuid}")
    suspend fun getListHistoryDocument(
        @Path("version") version: String,
        @Path("uuid") uuid: String
    ): Response<ArrayList<Any>>

    @PUT("/eh_swisshealth_service/api/v{version}/documents/{id}")
    suspend fun updateMetaDataItemDocument(
        @Path("version") version: String,
        @Path("id") id: String,
        @Body request: DocumentModel
    ): Response<DocumentItemDTO>


    @PUT("/eh_swisshealth_service/api/v{version}/documents/multiple-partial-metadata")
    suspend fun updatePrivacyLevel(
        @Path("version") version: String,
        @Body request: UpdatePrivacyLevelRequestDto
    ): Response<UpdatePrivacyLevelResponseDto>

    @DELETE
    suspend fun deleteDocumentByUuid(
        @Url url: String
    ): Response<DeleteDocumentResponseDTO>


    /**
     * The two uploadDocument overloads differ in their parts and their server path, and Kotlin
     * picks one from the arguments given. This one sends every field, including the author fields
     * with dotted part names, as its own RequestBody part.
     */
    @Multipart
    @POST("/api/mhd/v{version}/documents")
    suspend fun uploadDocument(
        @Path("version") version: String,
        @Part("Facility") facility: RequestBody,
        @Part("FormatCode") formatCode: RequestBody,
        @Part("Culture") culture: RequestBody,
        @Part("Procedure") procedure: RequestBody,
        @Part("SecurityLabel") securityLabel: RequestBody,
        @Part("Title") title: RequestBody,
        @Part("Type") type: RequestBody,
        @Part("Practice") practice: RequestBody,
        @Part("File") file: RequestBody,
        @Part("Description") description: RequestBody,
        @Part("Category") category: RequestBody,
        @Part("Comment") comment: RequestBody,
        @Part("Author.FirstName") authorFirstName: RequestBody,
        @Part("Author.LastName") authorLastName: RequestBody,
        @Part("Author.Institution") authorInstitution: RequestBody,
        @Part("Author.Role") authorRole: RequestBody,
        @Part("Author.Speciality") authorSpeciality: RequestBody,
    ): Response<String>

    /**
     * This overload posts to the versioned service path and sends the author as a single part.
     */
    @Multipart
    @POST("/eh_swisshealth_service/api/v{version}/documents")
    suspend fun uploadDocument(
        @Path("version") version: String,
        @Part("file") file: RequestBody,
        @Part("title") title: RequestBody,
        @Part("typeCode") documentType: RequestBody,
        @Part("facilityTypeCode") facilityType: RequestBody,
        @Part("categoryCode") areaOfExpertise: RequestBody,
        @Part("securityCode") privacyLevel: RequestBody,
        @Part("author") author: RequestBody,
        @Part("patientId") patientId: RequestBody,
        @Part("documentDate") documentDate: RequestBody,
    ): Response<String>
}
